package de.melvelor.commons.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

import de.melvelor.commons.collections.roundrobin.RoundRobinList;

public class RoundRobinListTest {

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
		assertEquals("B", it.next());
	}

	@Test
	public void retainAllKeepsOnlyTheGivenElements() {
		RoundRobinList<String> list = list(5, "A", "B", "C");
		assertTrue(list.retainAll(Collections.singleton("C")));
		assertArrayEquals(new Object[] { "C" }, list.toArray());
	}
}
