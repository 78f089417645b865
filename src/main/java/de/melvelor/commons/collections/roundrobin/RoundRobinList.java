package de.melvelor.commons.collections.roundrobin;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Round-Robin-Liste für Objekte beliebigen Typs. Ihr Inhalt ist wie bei einer
 * normalen Liste ungeordnet (es existiert nur intern eine zyklisch angesortnete
 * Listenstruktur), jedoch kann sie naturgemäss nur bis zum Wert der statischen
 * Konstante {@link #DEFAULT_MAX_LIST_SIZE} Elemente aufnehmen. Wird ein
 * Hinzufügen eines neuen Elements versucht, wobei bereits die maximale Anzahl
 * von Objekt in der Liste vorhanden ist, so wird (wie bei einer ringförmigen
 * Struktur als Puffer üblich) das am längsten dort vorhandene Objekt
 * überschrieben.
 * <p>
 * Eigentlich sollte bei der Indizierung bzw. der Suche nach einem Index die
 * interne Verschiebung kompensiert werden, jedoch gibt es dann Probleme mit dem
 * {@link Iterator}, so dass dies nicht gleichzeitig passend ist. Deshalb bleibt
 * es beim nicht-rekursiven Ablauf mit entsprechenden Manipulationen bei
 * Indizierungen und Entfernen von Objekten.
 * <p>
 * Diese Kollektion ist nicht Thread-sicher, da im Fall des Überschreibens von
 * Objekten keine Sperrung durchgeführt wird. Daher ist Threads bei mehreren
 * Zugriffen entsprechende Sicherungen einzubauen.
 * <p>
 * <strong>Achtung</strong>: dies ist nur eine einfache Probeimplementierung, so
 * dass zum Beispiel {@code subList()} noch nicht gemäss Beschreibung
 * funktioniert.
 */
public class RoundRobinList<E> implements List<E> {

	/** Maximale Anzahl von Einträgen bis zum Überschreiben durch neue Objekte. */
	public static final int DEFAULT_MAX_LIST_SIZE = 250;

	/** Zeiger auf das Ende der Ringliste bzw. das letzte Element */
	protected RoundRobinNode<E> tail;

	/** Anzahl von Einträgen in der Liste. Der Wert muss ganzzahlig sein. */
	protected int count;

	/** Maximale Anzahl von Einträgen bis zum Überschreiben durch neue Objekte. */
	protected int maxEntries = DEFAULT_MAX_LIST_SIZE;

	/** Indexierung für zuletzt geänderten Eintrag - muss nicht immer mit Count.-1 übereinstimmen! */
	protected int lastIndex = 0;

	/**
	 * Standard-Konstruktor für eine Liste mit {@link #DEFAULT_MAX_LIST_SIZE}
	 * Objekten als maximaler Anzahl in der Liste. Anschliessend wird
	 * überschrieben.
	 */
	public RoundRobinList() {
		this.tail = null;
		this.count = 0;
	}

	/**
	 * Konstruktor mit Setzen der maximalen Länge der Liste.
	 * 
	 * @param maxLength Maximale Anzahl von Objekten, die in diesem Objekt
	 *        verwaltet werden sollen. Sie muss grösser als 0 sein.
	 */
	public RoundRobinList(final int maxLength) {
		this.tail = null;
		this.count = 0;
		this.maxEntries = maxLength;
	}

	/**
	 * Liefert die Anzahl von Objekten, die in der Liste enthalten sind.
	 */
	@Override
	public int size() {
		return count;
	}

	/**
	 * Liefert einen booleschen Wert, ob die Liste noch leer ist.
	 * 
	 * @return {@code true} wenn die Liste leer ist, {@code false} sonst.
	 */
	@Override
	public boolean isEmpty() {
		return (size() == 0);
	}

	/**
	 * Löscht alle Objekte in der Liste.
	 */
	@Override
	public void clear() {
		tail = null;
		this.count = 0;
	}

	/**
	 * Prüft, ob ein bestimmter Wert in der Kollektion enthalten ist.
	 * 
	 * @param anObject Zu prüfendes Objekt. Falls null übergeeben wird, ist das
	 *        Resultat immer <code>false</code>! Zum Vergleich wird
	 *        {@code equals} verwendet.
	 */
	@Override
	public boolean contains(final Object anObject) {
		boolean result = false;

		if (tail != null) {
			if (anObject != null) {

				RoundRobinNode<?> cursor = tail.getNext();
				// The walk starts at the head (tail.getNext()) and stops at the tail, so every
				// node is compared once; the final equals decides whether the tail itself matched.
				while (cursor != tail && !cursor.getValue().equals(anObject)) {
					cursor = cursor.getNext();
				}
				result = cursor.getValue().equals(anObject);
			}
		}
		return result;
	} /* contains() */

	/**
	 * Fügt ein neues Objekt am Ende der Liste an. Enthält die Liste bereits die
	 * maximale Anzahl von Objekten, so wird das am längsten dort enthaltene
	 * Objekt überschrieben.
	 * 
	 * @param anObject Neu hinzuzufügendes Objekt.Der Wert darf bei dieser
	 *        Implementation nicht null sein!
	 */
	@Override
	public boolean add(final E anObject) {

		boolean result = false;
		if (anObject != null) {
			// Below capacity the element is appended; at capacity the head node (index 0) is
			// overwritten and becomes the new tail, so the oldest value is dropped. Null is
			// ignored in both cases.
			if (count < maxEntries) {
				addToTail(anObject);
				result = true;
			} else {
				// The overwrite path leaves result false, so add() reports false even though the
				// list changed.
				replace(0, anObject);
			}
		}

		return result;
	} /* add() */



	/**
	 * Ersetzt das Objekt an der spezifizierten Stelle durch ein neues.
	 * 
	 * @param anObject Neu hinzuzufügendes Objekt.Der Wert darf bei dieser
	 *        Implementation nicht null sein!
	 */
	private void replace(final int index, final E anObject) {
		final RoundRobinNode<E> node = getNode(index);

		if (node != null) {
			node.setValue(anObject);
			// Making the overwritten head the tail rotates the ring by one; the former second node
			// becomes the head. For example, with capacity 3 holding A,B,C, adding D gives B,C,D.
			tail = node;
			// lastIndex cycles modulo count, for example 2 -> 0 with count 3, and tracks the slot
			// last written rather than a list position.
			lastIndex = (lastIndex + 1) % count;
		}
	} /* replace() */



	/**
	 * Entfernt ein bestimmtes Element aus der Liste.
	 */
	@Override
	public boolean remove(final Object anObject) {
		return remove(anObject, 0);
	}

	/**
	 * Entfernt das erste gleiche Element ab der angegebenen Position.
	 */
	private boolean remove(final Object anObject, final int fromIndex) {

		boolean removed = false;

		if (!isEmpty()) {
			for (int i = fromIndex; i < count; i++) {
				RoundRobinNode<E> currentNode = getNode(i);

				// Elements are fetched by position with getNode(i), which walks from the head each
				// time, so the search is quadratic in the list size.
				if (currentNode.getValue().equals(anObject)) {
					// The only node links to itself, so unlinking it would leave a dangling tail;
					// the list is reset instead.
					if (count == 1) {
						clear();
						lastIndex = 0;
						count = 0;
						currentNode = null;
						removed = true;
						break;
					}

					final RoundRobinNode<E> nextNode = currentNode.getNext();
					final RoundRobinNode<E> previousNode = currentNode.getPrevious();

					previousNode.setNext(nextNode);
					nextNode.setPrevious(previousNode);

					// If the tail is removed, its predecessor becomes the new tail so the head
					// (tail.getNext()) stays the same.
					if (currentNode == tail)
						tail = previousNode;

					currentNode = null;
					count--;

					// count has already been decremented and is at least 1 here, so the modulo
					// cannot divide by zero. For example, i=0, lastIndex=1, count=2 gives
					// realIndex 0, and lastIndex drops to 0.
					final int realIndex = (i + lastIndex + 1) % count;
					if (realIndex <= lastIndex) {
						lastIndex--;
					}

					removed = true;
					break;
				}
			}
		}

		return removed;
	} /* remove() */



	/**
	 * Entfernt ein Element am Kopf der Liste und liefert dieses gleichzeitig
	 * zurück. Existiert kein Element bzw. ist die Liste leer, so wird
	 * {@code null} zurückgegeben
	 */
	public Object removeFromHead() {

		Object obj = null;

		if (count > 0) {
			obj = this.tail.getNext().getValue();
			// Removal goes by value, so the first equal element from the head is removed, and that
			// is the head itself.
			remove(obj);
		}

		return obj;
	} /* removeFromHead() */

	/**
	 * Liefert das Objekt am Kopf der Liste zurück. Existiert kein Element bzw.
	 * ist die Liste leer, so wird {@code null} zurückgegeben.
	 * 
	 * @return Objekt am Kopf der Liste (das, was in der Ring-Scheibe am weitesten
	 *         zur nächsten Position wandern muss), falls das Capacity grösser 0
	 *         ist oder <code>null</code>.
	 */
	public Object firstElement() {

		if (!isEmpty()) {
			return this.tail.getNext().getValue();
		} else {
			return null;
		}
	} /* firstElement() */

	/**
	 * Liefert das Objekt am Ende der Liste zurück. Existiert kein Element bzw. ist
	 * die Liste leer, so wird {@code null} zurückgegeben.
	 * 
	 * @return Objekt am Ende der Liste, falls das Capacity grösser 0 ist oder
	 *         <code>null</code>.
	 */
	public Object lastElement() {

		if (!isEmpty()) {
			return this.tail.getValue();
		} else {
			return null;
		}
	} /* lastElement() */



	/**
	 * Fügt ein neues Objekt am Ende der Liste an.
	 * 
	 * @param anObject Neu hinzuzufügendes Objekt. Der Wert darf bei dieser
	 *        Implementation nicht null sein!
	 */
	public void addToTail(final E anObject) {

		if (anObject != null) {

			final RoundRobinNode<E> node = new RoundRobinNode<E>();
			node.setValue(anObject);

			// The first node links to itself in both directions, which forms a one-element ring.
			if (count == 0) {
				node.setNext(node);
				node.setPrevious(node);
				tail = node;
				lastIndex = 0;
			} else {
				// The new node is spliced between the current tail and the head, then becomes the
				// tail, so the head stays unchanged.
				final RoundRobinNode<E> firstNode = tail.getNext();
				node.setNext(firstNode);
				node.setPrevious(tail);
				firstNode.setPrevious(node);
				tail.setNext(node);
				tail = node;
				lastIndex = count;
			}

			count++;

		}
	} /* addToTail() */



	/**
	 * Fügt ein Objekt an einem spezifizierten Index in der Liste ein. Falls dieser
	 * nicht kleiner als die Anzahl enthaltener Objekte ist, wird es am Ende der Liste
	 * eingefügt. Es wird intern nicht gemäss obigen Beschreibungen weitergerechnet!
	 * <p>
	 * <strong>Achtung</strong>: ist ev. Abweichung zu Javadoc!!!
	 * 
	 * @param index Index an dem das Objekt eingefügt werden soll. Der Wert muss
	 *        grösser oder gleich 0 sein und darf nicht grösser als die aktuelle Anzahl von
	 *        Objekten in der Liste sein, da sie sonst at the end eingefügt wird.
	 * @param element Objekt, das eingefügt werden soll. Der Wert darf nicht null
	 *        sein!
	 */
	@Override
	public void add(final int index, final E element) {

		// When full, the oldest element (the head) is dropped, as in add(): at index 0 the head is
		// overwritten in place and becomes the tail; at any other index the head is removed and the
		// element is then inserted, or appended for an index at or past the end.
		if (count == maxEntries) {
			if (index == 0) {
				replace(0, element);
			} else {
				remove(0);
				add(index, element);
			}
		} else {

			// ein neues Element ans Ende der Liste hinzufügen
			if (index >= count) {
				addToTail(element);
			} else {
				// tail is not moved here, so the new node ends up between the tail and the old
				// head and so becomes the new head.
				if (index == 0) {
					// Element an die erste Stelle hinzufügen
					RoundRobinNode<E> node = new RoundRobinNode<E>();
					node.setValue(element);
					node.setNext(tail.getNext());
					node.setPrevious(tail);
					tail.getNext().setPrevious(node);
					tail.setNext(node);
					lastIndex = 0;
					count++;

				} else {
					// Element irgendwo in die Mitte/Ende der Liste setzen
					RoundRobinNode<E> node = new RoundRobinNode<E>();
					node.setValue(element);
					// getNode(index) is looked up before count grows, so it still returns the node
					// currently at that position, which becomes the successor.
					node.setNext(getNode(index));
					final RoundRobinNode<E> prevNode = getNode(index - 1);
					prevNode.setNext(node);
					node.setPrevious(prevNode);
					node.getNext().setPrevious(node);
					count++;
					lastIndex = index;
				}


			}

		}
	} /* add() */



	/**
	 * Fügt eine Kollektion von Werten an das Ende der Liste an. Es werden nur dann
	 * Objekte hinzugefügt, falls die Kollektion nicht leer ist und keine Überlastsituation
	 * eintritt.
	 * 
	 * @param c Kollektion von hinzuzufügenden Werten
	 * @return {@code true}, wenn die Liste erfolgreich geändert wurde, {@code false} sonst
	 */
	@Override
	public boolean addAll(final Collection<? extends E> c) {

		if (!c.isEmpty()) {

			int elements = c.size();
			// The whole collection is rejected if it would exceed capacity, so addAll never
			// overwrites old entries, unlike a single add().
			if ((elements + count) > maxEntries) {
				return false;
			}

			Iterator<? extends E> iter = c.iterator();

			while (iter.hasNext()) {
				add(iter.next());
			}

			return true;
		}

		return false;
	} /* addAll() */



	/**
	 * Fügt eine Kollektion an einen spezifizierten Index-Ort in der Liste hinzu. Es
	 * werden nur dann Objekte hinzugefügt, falls die Kollektion nicht leer ist und keine
	 * Überlastsituation eintritt.
	 * <p>
	 * <strong>Achtung</strong>: ist ev. Abweichung zu Javadoc!!!
	 * 
	 * @param index Index-Stelle, an welcher die Liste eingefügt werden soll.
	 * @param c Einzufügende Werte in einer Kollektion.
	 * @return {@code true}, wenn die Liste erfolgreich geändert wurde, {@code false} sonst
	 */
	@Override
	public boolean addAll(final int index, final Collection<? extends E> c) {
		int currentIndex = index;

		if (!c.isEmpty()) {

			int elements = c.size();
			if ((elements + count) > maxEntries) {
				return false;
			}

			Iterator<? extends E> iter = c.iterator();

			while (iter.hasNext()) {
				// Advancing the index keeps the inserted elements in the collection's order.
				add(currentIndex, iter.next());
				currentIndex++;
			}

			return true;
		}

		return false;
	} /* addAll() */



	/**
	 * Prüft ob alle spezifizierten Objekte in der Kollektion enthalten sind.
	 * 
	 * @param c Zu pürfende Kollektion
	 * @return {@code true}, wenn alle Objekte enthalten sind, {@code false} sonst.
	 */
	@Override
	public boolean containsAll(final Collection<?> c) {
		boolean result = true;
		Iterator<?> iter = c.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();
			if (!this.contains(obj)) {
				result = false;
				break;
			}
		}
		return result;
	} /* containsAll() */



	/**
	 * Liefert ein Objekt an einem spezifizierten Index zurück.
	 * 
	 * @param index Index des Objekts mit der Anmerkung, dass dieser Wert relativ
	 *        zum ersten Element der Liste zu sehen ist, die natürlich durch Drehung
	 *        der Ringstuktur nicht immer an der selben Stelle sein muss.
	 * @return Objekt an angegebenen Index, null, falls der Index negativ oder
	 *         nicht kleiner als die Grösse der Liste ist.
	 */
	@Override
	public E get(final int index) {

		E result = null;

		// An out-of-range index yields null instead of an IndexOutOfBoundsException, so null can
		// mean either an invalid index or nothing found.
		if (0 <= index && index < count) {
			int i = 0;
			RoundRobinNode<E> node = tail.getNext();

			if (index == 0) {
				return node.getValue();
			}

			while (i < index) {
				node = node.getNext();
				i++;
			}
			result = node.getValue();
		}

		return result;
	} /* get() */



	/**
	 * Liefert die interne Repräsentation eines Objekts an einem spezifizierten
	 * Index, d.h. ein {@link RoundRobinNode}-Objekt zurück.
	 * 
	 * @param index Index des Objekts mit der Anmerkung, dass dieser Wert relativ
	 *        zum ersten Element der Liste zu sehen ist, die natürlich durch Drehung
	 *        der Ringstuktur nicht immer an der selben Stelle sein muss.
	 * @return {@link RoundRobinNode}-Objekt an angegebenen Index, null, falls der Index negativ
	 *         oder nicht kleiner als die Grösse der Liste ist.
	 */
	private RoundRobinNode<E> getNode(final int index) {

		RoundRobinNode<E> result = null;

		if (0 <= index && index < count) {
			int i = 0;
			RoundRobinNode<E> node = tail.getNext();

			if (index == 0) {
				return node;
			}

			while (i < index) {
				node = node.getNext();
				i++;
			}
			result = node;
		}

		return result;
	} /* getNode() */



	/**
	 * Ermittelt den Index eines Objekts (gemäss der Indizierung wie in
	 * {@link #get(int)}), jedoch immer das erste, unabhängig davon, ob es mehrmals
	 * in der Liste enthalten ist (dies gilt nicht für die nachfolgende Methode!).
	 * 
	 * @param o Objekt, dessen relative Position aufgesucht werden soll.
	 * @return Index des Objekts (gemäss den spezifizierten Regeln), falls es
	 *         existiert, -1 sonst.
	 */
	@Override
	public int indexOf(final Object o) {
		int objIndex = -1;
		if (o != null) {
			final int elements = this.size();

			for (int i = 0; i < elements; i++) {
				Object currentObj = this.get(i);
				if (o.equals(currentObj)) {
					objIndex = i;
					break;
				}
			}
		}
		return objIndex;
	} /* indexOf() */



	/**
	 * Liefert einen Iterator für die Liste zurück.
	 */
	@Override
	public Iterator<E> iterator() {

		return new RoundRobinIterator<E>(this);

	} /* iterator() */



	/**
	 * Ermittelt den Index eines Objekts (gemäss der Indizierung wie in
	 * {@link #get(int)}), jedoch immer das letzte, unabhängig davon, ob es mehrmals
	 * in der Liste enthalten ist.
	 * 
	 * @param o Objekt, dessen relative Position aufgesucht werden soll.
	 * @return Index des Objekts (gemäss den spezifizierten Regeln), falls es
	 *         existiert, -1 sonst.
	 */
	@Override
	public int lastIndexOf(final Object o) {
		int objIndex = -1;
		if (o != null) {
			final int elements = this.size();

			for (int i = 0; i < elements; i++) {
				Object currentObj = this.get(i);
				if (o.equals(currentObj)) {
					objIndex = i;
				}
			}
		}

		return objIndex;
	} /* lastIndexOf() */



	/**
	 * Liefert einen Listen-Iterator für die Liste zurück.
	 */
	@Override
	public ListIterator<E> listIterator() {

		return new RoundRobinListIterator<E>(0);

	} /* listIterator() */



	/**
	 * Liefert einen Listen-Iterator für die Liste zurück.
	 * 
	 * @param index Index, an dem der ListIterator starten soll.
	 * @return Einen {@link ListIterator}, der an der index-Stelle intern steht.
	 * @throws IndexOutOfBoundsException bei einem ungültigen Index
	 */
	@Override
	public ListIterator<E> listIterator(final int index) {

		return new RoundRobinListIterator<E>(index);

	} /* listIterator() */



	/**
	 * Entfernt das Objekt an der angegebenen Position in der Liste.
	 * 
	 * @param index Position des Eintrags, der gelöscht werden soll
	 * @return Gelöschtes Objekt oder {@code null}, wenn index ungültig ist
	 */
	@Override
	public E remove(final int index) {
		final E obj = get(index);
		// A null from get() means the index was invalid. The search for the value starts at the
		// index, so with duplicates the element at this index goes.
		if (obj != null) {
			remove(obj, index);
			return obj;
		} else {
			return null;
		}
	} /* remove() */



	/**
	 * Entfernt alle in einer Kollektion enthaltenen Objekte aus der Liste.
	 * 
	 * @param c Zu löschende Kollektion.
	 * @return {@code true}, falls sich die Liste geändert hat, {@code false} sonst.
	 */
	@Override
	public boolean removeAll(final Collection<?> c) {
		boolean changed = false;

		Iterator<?> iter = c.iterator();

		while (iter.hasNext()) {
			Object currentObj = iter.next();
			while (contains(currentObj)) {
				remove(currentObj);
				changed = true;
			}
		}
		return changed;
	} /* removeAll() */



	/**
	 * Behält alle Elemente einer Kollektion, die in der Liste enthalten sind und
	 * entfernt alle anderen.
	 * 
	 * @param c Zu prüfende Kollektion
	 * @return {@code true}, falls sich die Liste geändert hat, {@code false} sonst.
	 */
	@Override
	public boolean retainAll(final Collection<?> c) {
		boolean changed = false;

		// Removing through the iterator steps its index back, so no element is skipped.
		Iterator<?> rrIter = iterator();

		while (rrIter.hasNext()) {
			Object currentRRObj = rrIter.next();
			if (!c.contains(currentRRObj)) {
				rrIter.remove();
				changed = true;
			}
		}
		return changed;
	} /* retainAll() */



	/**
	 * Ersetzt das Element an der angegebenen Stelle der Liste.
	 * 
	 * @param index Index der Liste, an dem der neue Wert gesetzt werden soll.
	 * @param element Neuer Wert
	 * @return {@code E}, bisheriges Objekt an der spezifizierten Stelle bzw. {@code null}, falls
	 *         Fehlerfall vorliegt.
	 */
	@Override
	public E set(final int index, final E element) {
		E oldObj = null;

		// A null element or an invalid index leaves the list unchanged and returns null.
		if (0 <= index && index < count) {
			if (element != null) {
				RoundRobinNode<E> node = getNode(index);
				oldObj = node.getValue();
				node.setValue(element);
			}
		}

		return oldObj;
	} /* set() */



	/**
	 * Liefert eine Teilliste (Neue {@link RoundRobinList} der ursprünglichen
	 * Liste mit geändertem Indexbereich)
	 * <p>
	 * 
	 * @param fromIndex Von diesem Index an (inklusiv) beginnend in der zurückgegebenen
	 *        Liste
	 * @param toIndex Bis zu diesem Index (inklusiv) in der zurückgegebenen Liste
	 * @return Neue {@link RoundRobinList}-Instanz der ursprünglichen Liste mit geändertem Indexbereich,
	 *         null, sonst.
	 */
	@Override
	public List<E> subList(final int fromIndex, final int toIndex) {

		List<E> subList = null;

		// toIndex is inclusive here, unlike List.subList, and the result is an independent copy
		// with default capacity. Bounds that do not fit give null.
		if (fromIndex >= 0 && fromIndex <= toIndex) {
			if (toIndex < count) {
				subList = new RoundRobinList<E>();

				for (int i = fromIndex; i <= toIndex; i++) {
					E currentObject = get(i);
					subList.add(currentObject);
				}
			}
		}

		return subList;
	} /* subList() */



	/**
	 * Konvertiert die Liste in ein Array von Objekten.
	 * <p>
	 * <strong>Achtung</strong>: ist ev. Abweichung zu Javadoc!!!
	 * 
	 * @return {@code Object[]}-Array, leer, falls keine Elemente enthalten sind
	 */
	@Override
	public Object[] toArray() {

		Object[] objArray = new Object[count];

		for (int i = 0; i < count; i++) {
			Object currentObject = get(i);
			objArray[i] = currentObject;
		}

		return objArray;
	} /* toArray() */



	/**
	 * Array von Objekten.
	 * 
	 * @param a Zielfeld für {@code <T>} Objekte, falls genügend gross, grösser ist
	 *        nicht sinnvoll, da das einzutragende null-Objekt nicht transparent
	 *        ist.
	 * @return {@code <T>[]}-Array mit den Elementen der Liste.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T[] toArray(T[] a) {

		// An array that is too small is replaced by a new one of the same component type; a larger
		// one gets a null marker right after the last element.
		T[] result = (a.length >= count) ? a : (T[]) Array.newInstance(a.getClass().getComponentType(), this.count);

		for (int i = 0; i < count; i++) {
			result[i] = (T) get(i);
		}

		if (result.length > count) {
			result[count] = null;
		}

		return result;
	} /* toArray() */



	/**
	 * Eigener ListIterator für RoundRobinList.
	 */
	public class RoundRobinListIterator<F extends E> implements ListIterator<E> {

		private RoundRobinNode<E> next;
		private RoundRobinNode<E> lastReturned;
		private int nextIndex;

		/**
		 * Konstruktor für RoundRobinListIterator. Fehlerfälle werden mittels
		 * {@code IndexOutOfBoundsException} angemerkt.
		 * <p>
		 * <strong>Achtung</strong>: ist ev. Abweichung zu Javadoc!!!
		 * 
		 * @param index Index, an dem der Iterator starten soll. Das erste bzw. letzte
		 *        Element ist möglich, weitere werden nicht erkannt.
		 * @throws IndexOutOfBoundsException bei einer fehlerhaften Bereichsangabe (< 0 oder > Listen-Länge)
		 */
		RoundRobinListIterator(int index) {

			// bei leerer Liste ist nur Index 0 zulässig
			if (index < 0 || index > count) {
				throw new IndexOutOfBoundsException(
						"Index: " + index + ", Count: " + count);
			}

			if (count == 0) {
				lastReturned = null;
				next = null;
				nextIndex = 0;
			} else {
				if (index == 0) {
					// At index 0, lastReturned is set to the predecessor in the ring, which is the
					// last element, and not to null.
					lastReturned = getNode(count - 1);
					next = getNode(0);
					nextIndex = 0;
				} else if (index == count - 1) {
					lastReturned = getNode(index - 1);
					next = getNode(count - 1);
					nextIndex = count - 1;
				} else {
					lastReturned = getNode(index - 1);
					next = getNode(index);
					nextIndex = index;
				}
			}
		}

		/**
		 * Standardkonstruktor für RoundRobinListIterator, für den der Iterator an der
		 * ersten Stelle gesetzt wird.
		 */
		public RoundRobinListIterator() {
			this(0);
		}

		/**
		 * Prüft, ob es einen weiteren Wert gibt.
		 * 
		 * @return {@code true}, falls es einen weiteren Wert gibt
		 */
		@Override
		public boolean hasNext() {
			if (((count > 0) && nextIndex < count)) {
				return true;
			}
			return false;
		}

		/**
		 * Nächster Wert.
		 * 
		 * @return Nächster Wert.
		 */
		@Override
		public E next() {

			lastReturned = next;

			// There is no end check: once past the tail, next() wraps through the ring back to the
			// head.
			next = next.getNext();

			nextIndex++;

			return lastReturned.getValue();

		}

		/** Prüft, ob es einen vorigen Wert gibt. */
		@Override
		public boolean hasPrevious() {

			boolean result = false;

			if ((count > 0) && nextIndex != 0) {
				result = true;
			}

			return result;

		} /* hasPrevious() */



		/** Vorheriger Wert. */
		@Override
		public E previous() {

			E result = null;

			if (count > 0) {

				int index = nextIndex - 1;
				// Stepping back from 0 wraps to the last element instead of failing.
				if (index < 0) {
					index = count - 1;
				}

				lastReturned = getNode(index);
				next = lastReturned;

				nextIndex--;
				if (nextIndex < 0) {
					nextIndex = count - 1;
				}

				result = lastReturned.getValue();
			}

			return result;

		} /* previous() */



		/** Obligatorischer Index für nächstes Element. */
		@Override
		public int nextIndex() {
			return nextIndex;
		} /* nextIndex() */



		/** Obligatorischer Index für vorheriges Element. */
		@Override
		public int previousIndex() {

			int result = 0;

			if (count > 0) {
				// um nicht immer contains/indexOf prüfen zu müssen
				result = nextIndex - 1;
				if (result < 0) {
					result = count - 1;
				}
			}

			return result;
		} /* previousIndex() */



		/** Lösche aktuelles Element (nach {@code next()} bzw. {@code previous()}). */
		@Override
		public void remove() {

			// After previous() the removed element was the next one, so nextIndex stays.
			final boolean afterNext = (next != lastReturned);

			// Removed by its position, so with duplicates the returned element goes.
			RoundRobinList.this.remove(afterNext ? previousIndex() : nextIndex);

			if (count == 0) {
				lastReturned = null;
				next = null;
				nextIndex = 0;
			} else {
				// lastReturned is already unlinked, but its own next pointer still refers to its
				// former successor, so that node becomes next.
				next = lastReturned.getNext();


				if (afterNext) {
					nextIndex--;
				}
				if (nextIndex < 0) {
					nextIndex = 0;
				}
				lastReturned = getNode((nextIndex == 0) ? count - 1 : nextIndex - 1);

			}

		} /* remove() */



		/** Setze aktuelles Element */
		@Override
		public void set(E o) {
			if (lastReturned != null) {
				lastReturned.setValue(o);
			}
		} /* set() */



		/** Hinzufügen neuer Elemente am Ende. */
		@Override
		public void add(E o) {

			// The element is added at the end, or overwrites the oldest one when the list is full;
			// the iterator then restarts at the head.
			RoundRobinList.this.add(o);

			lastReturned = getNode(count - 1);
			next = getNode(0);
			nextIndex = 0;

		} /* add() */


	} /* class RoundRobinListIterator */



	// ----------------------------------------------------------------------------------------------------------------
	// 		Getter
	// ----------------------------------------------------------------------------------------------------------------
	/** Anzahl von Objekten, die in der Liste enthalten sind. */
	public int getCount() {
		return count;
	}

	/** Getter für die Indexierung des zuletzt geänderten Eintrags. */
	public int getLastIndex() {
		return lastIndex;
	}

	// ----------------------------------------------------------------------------------------------------------------


} /* class RoundRobinList */
