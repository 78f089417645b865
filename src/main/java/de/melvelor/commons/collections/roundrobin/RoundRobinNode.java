package de.melvelor.commons.collections.roundrobin;

/**
 * Interner Knoten für die {@link RoundRobinList} mit Vor- und Nachfolgknoten.
 */
class RoundRobinNode<E> {

	/**
	 * All three fields are null until the owning list sets them; inside a ring, next and previous
	 * are never null.
	 */
	private E value;
	private RoundRobinNode<E> next;
	private RoundRobinNode<E> previous;

	/**
	 * Standardkonstruktor, der die drei Hauptkomponentenvariablen auf {@code null}
	 * setzt.
	 */
	RoundRobinNode() {
		this.value = null;
		this.next = null;
		this.previous = null;
	}

	/**
	 * Getter für das Nachfolger-Element.
	 */
	RoundRobinNode<E> getNext() {
		return next;
	}

	/**
	 * Setter für das Nachfolger-Element.
	 */
	void setNext(RoundRobinNode<E> next) {
		// Only one direction is set here; callers must update the matching previous link of the
		// neighbour themselves to keep the ring consistent.
		this.next = next;
	}

	/**
	 * Getter für das Objekt.
	 */
	E getValue() {
		return value;
	}

	/**
	 * Setter für das Objekt.
	 */
	void setValue(E value) {
		this.value = value;
	}

	/**
	 * Getter für das Vorgänger-Element.
	 */
	RoundRobinNode<E> getPrevious() {
		return previous;
	}

	/**
	 * Setter für das Vorgänger-Element.
	 */
	void setPrevious(RoundRobinNode<E> previous) {
		this.previous = previous;
	}

} /* class RoundRobinNode */
