/*
 * Collects elements in a hash set and reports whether exactly one distinct value was added;
 * duplicates collapse, so adding "a" twice still counts as unique.
 */
package de.melvelor.commons.collections.unique;

import java.util.HashSet;
import java.util.Set;

public class UniqueContentCollection<T> {

	private final Set<T> contentSet = new HashSet<>();

	public boolean isContentUnique() {
		return contentSet.size() == 1;
	}

	public T getContentIfUnique() {
		if (isContentUnique()) {
			return contentSet.iterator().next();
		} else {
			// Thrown when zero or two or more distinct elements were added, so callers check
			// isContentUnique first.
			throw new IllegalStateException();
		}
	}

	public void addToContent(T element) {
		contentSet.add(element);
	}

}
