package de.melvelor.commons.collections.roundrobin;

import java.util.Iterator;

/**
 * Iterator für Objekte in einer {@link java.util.List}-Implementation. Jedes
 * Listen-Element kann nur genau einmal mit dem Iterator durchlaufen werden, so
 * als handele es sich um eine normale Liste. Es wird kein RoundRobin-Verhalten
 * unterstützt, d.h. es ist nicht möglich, automatisch mehr als einmal die Liste
 * zu durchlaufen.
 * <p>
 * Es wird davon ausgegangen, dass die Implementation der {@link RoundRobinList}
 * einen Index beginnend mit 0 hat.
 */
class RoundRobinIterator<E> implements Iterator<E> {

	/**
	 * All indices start at -1 so that the first next() call advances to index 0.
	 */
	int currentIndex = -1;
	int startIndex = -1;
	int lastIndex = -1;
	boolean isLastElement = false;

	private final RoundRobinList<E> list;

	/**
	 * Konstruktor des Iterator für eine existierende {@link RoundRobinList}.
	 * Ist die Liste voll, wird deren zuletzt geänderter Index zurückgesetzt.
	 * 
	 * @see RoundRobinList#iterator()
	 */
	RoundRobinIterator(final RoundRobinList<E> list) {
		this.list = list;

		// On a full list the list's own lastIndex is reset to -1; the iterator's fields end up at
		// -1 in every branch.
		if (list.count > 0) {
			if (list.count == list.maxEntries) {
				list.lastIndex = -1;

			} else {
				lastIndex = currentIndex;
			}

			currentIndex = -1;
			startIndex = -1;
			lastIndex = -1;
			isLastElement = false;
		}
	}

	/**
	 * Liefert {@code true}, falls der Iterator noch weitere Objekte enthält,
	 * {@code false} sonst.
	 */
	@Override
	public boolean hasNext() {
		// Only the count bounds iteration, so each element is visited once and there is never a
		// wrap-around to the start.
		return list.count > (currentIndex + 1);
	}

	/**
	 * Liefert das nächste Element des Iterators, falls es ein weiteres gibt.
	 * 
	 * @return {@code E}, das nächste Element, null, sonst
	 */
	@Override
	public E next() {
		E obj = null;
		// Calling next() past the end returns null rather than throwing, because get() returns
		// null for an out-of-range index.
		if (list.count > 0) {
			currentIndex++;
			obj = list.get(currentIndex);
		}
		return obj;
	}

	/**
	 * Entfernt das aktuelle Element.
	 * 
	 */
	@Override
	public void remove() {
		// Removes the element that next() returned last, by its position, and steps back, so the
		// following next() gives the element after it.
		this.list.remove(currentIndex);
		currentIndex--;
	}

} /* class RoundRobinIterator */

/* EOF */
