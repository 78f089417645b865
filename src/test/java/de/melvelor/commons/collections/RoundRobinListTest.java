/*
 * Pins down a fixed-capacity list that drops its oldest element when add goes past capacity.
 * Covers removal through the iterator and list iterator, insertion at an index, an inclusive
 * subList end, and null for reads out of range. The last test covers a separate collection that
 * reports whether all of its added values are equal.
 */
package de.melvelor.commons.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;

import org.junit.Test;

import de.melvelor.commons.collections.roundrobin.RoundRobinList;
import de.melvelor.commons.collections.unique.UniqueContentCollection;

public class RoundRobinListTest {

	/**
	 * Builds a list of the given capacity, filled in order through addAll.
	 */
	private static RoundRobinList<String> list(int capacity, String... values) {
		RoundRobinList<String> list = new RoundRobinList<>(capacity);
		list.addAll(Arrays.asList(values));
		return list;
	}

	@Test
	public void iteratorRemoveRemovesTheElementNextReturned() {
		RoundRobinList<String> list = list(5, "A", "B", "C");
		Iterator<String> it = list.iterator();
		assertEquals("A", it.next());
		it.remove();
		assertArrayEquals(new Object[] { "B", "C" }, list.toArray());
		// After A is removed, next continues with B, so the removal skips no element.
		assertEquals("B", it.next());
	}

	@Test
	public void retainAllKeepsOnlyTheGivenElements() {
		RoundRobinList<String> list = list(5, "A", "B", "C");
		assertTrue(list.retainAll(Collections.singleton("C")));
		assertArrayEquals(new Object[] { "C" }, list.toArray());
	}

	@Test
	public void overwritesTheOldestAtCapacity() {
		RoundRobinList<String> list = list(3, "A", "B", "C");
		list.add("D");
		// Adding a fourth element at capacity 3 drops A, and index 0 now holds the oldest
		// remaining element, B.
		assertArrayEquals(new Object[] { "B", "C", "D" }, list.toArray());
		assertEquals("B", list.get(0));
		// Reading past the end returns null instead of throwing.
		assertNull(list.get(3));
		// addAll never overwrites
		assertFalse(list.addAll(Arrays.asList("E")));
	}

	@Test
	public void supportsTheListOperations() {
		RoundRobinList<String> list = list(10, "A", "B", "C");
		assertEquals(1, list.indexOf("B"));
		assertTrue(list.contains("C"));
		assertFalse(list.contains("X"));
		// Insertion shifts later elements to the right: X goes before B, and S before A.
		list.add(1, "X");
		list.add(0, "S");
		assertArrayEquals(new Object[] { "S", "A", "X", "B", "C" }, list.toArray());
		assertEquals("X", list.set(2, "Y"));
		assertTrue(list.remove("A"));
		// Removing by index returns the removed element; once A is gone, Y sits at index 1.
		assertEquals("Y", list.remove(1));
		assertArrayEquals(new String[] { "S", "B", "C" }, list.toArray(new String[0]));
		// toIndex is inclusive
		assertArrayEquals(new Object[] { "B", "C" }, list.subList(1, 2).toArray());
		// With three elements, an end index of 3 is out of range and gives null.
		assertNull(list.subList(1, 3));
	}

	@Test
	public void iteratesForwardAndBack() {
		RoundRobinList<String> list = list(5, "A", "B", "C");
		StringBuilder seen = new StringBuilder();
		for (String s : list) {
			seen.append(s);
		}
		assertEquals("ABC", seen.toString());

		ListIterator<String> it = list.listIterator();
		assertEquals("A", it.next());
		assertEquals("B", it.next());
		// previous after two calls to next returns B again and moves nextIndex back to 1, so set
		// replaces B.
		assertEquals("B", it.previous());
		assertEquals(1, it.nextIndex());
		it.set("b");
		assertEquals("b", list.get(1));
		it = list.listIterator();
		it.next();
		it.remove();
		assertArrayEquals(new Object[] { "b", "C" }, list.toArray());
		// After A is removed the iterator continues with b, the new first element.
		assertEquals("b", it.next());
		// A start index beyond the size of 2 throws.
		assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(5));
	}

	@Test
	public void nextAfterPreviousGivesTheSameElement() {
		ListIterator<String> it = list(5, "A", "B", "C").listIterator();
		it.next();
		it.next();
		it.previous();
		// Next after previous returns the same element and moves nextIndex on to 2, as
		// java.util.ListIterator does.
		assertEquals("B", it.next());
		assertEquals(2, it.nextIndex());
	}

	@Test
	public void removeAfterPreviousKeepsTheIndex() {
		RoundRobinList<String> list = list(5, "A", "B", "C");
		ListIterator<String> it = list.listIterator();
		it.next();
		it.next();
		it.previous();
		it.remove();
		assertArrayEquals(new Object[] { "A", "C" }, list.toArray());
		// Removing B, the element previous returned, leaves the cursor at index 1, which now
		// points at C.
		assertEquals(1, it.nextIndex());
		assertEquals("C", it.next());
		assertFalse(it.hasNext());
	}

	@Test
	public void removeAllRemovesEveryOccurrence() {
		RoundRobinList<String> list = list(5, "x", "B", "C", "B");
		assertTrue(list.removeAll(Collections.singleton("B")));
		assertArrayEquals(new Object[] { "x", "C" }, list.toArray());
	}

	@Test
	public void removeByIndexOrIteratorRemovesThatOneOfEqualElements() {
		RoundRobinList<String> list = list(5, "A", "B", "A");
		// Index 2 names the last A, not the first equal one, so the list keeps A, B.
		assertEquals("A", list.remove(2));
		assertArrayEquals(new Object[] { "A", "B" }, list.toArray());
		list.add("A");
		ListIterator<String> it = list.listIterator();
		it.next();
		it.next();
		it.next();
		// Removal through the list iterator here, and through the plain iterator below, also takes
		// the third element, the one last returned, not the first A.
		it.remove();
		assertArrayEquals(new Object[] { "A", "B" }, list.toArray());
		list.add("A");
		Iterator<String> iter = list.iterator();
		iter.next();
		iter.next();
		iter.next();
		iter.remove();
		assertArrayEquals(new Object[] { "A", "B" }, list.toArray());
	}

	@Test
	public void addAtAnIndexWhenFullDropsTheOldest() {
		RoundRobinList<String> list = list(3, "A", "B", "C");
		list.add(1, "X");
		// At capacity the oldest element, A, is dropped first, and X then goes in at index 1 of
		// the remaining B, C.
		assertArrayEquals(new Object[] { "B", "X", "C" }, list.toArray());
		list.add(5, "Y");
		// An index beyond the size appends: B is dropped and Y goes last.
		assertArrayEquals(new Object[] { "X", "C", "Y" }, list.toArray());
	}

	@Test
	public void uniqueContentCollectionNeedsExactlyOneDistinctValue() {
		UniqueContentCollection<String> unique = new UniqueContentCollection<>();
		// An empty collection has no unique content, so getContentIfUnique throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, unique::getContentIfUnique);
		unique.addToContent("x");
		unique.addToContent("x");
		// Adding the same value twice still counts as unique.
		assertEquals("x", unique.getContentIfUnique());
		unique.addToContent("y");
		assertFalse(unique.isContentUnique());
		assertThrows(IllegalStateException.class, unique::getContentIfUnique);
	}
}
