/*
 * Maps a fixed, ordered set of file names, each built by putting one index of a range into a name
 * pattern, to keys 0 upward, and keeps one key as current. next advances the current key and wraps
 * from the last key to 0, setCurrent picks the key whose file matches, and each iterator walks
 * every file once, starting at the current one. The key map is unmodifiable, so a clone shares it
 * and only copies the current key, which it can then move on its own.
 */
package de.melvelor.commons.file.circular;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

/**
 * A round robin implementation of files concerning writing to them.<br>
 * That is, when a file is full, the next file in this structure is used.<br>
 * When the last one is reached, the first one is the successor again.
 */
class RoundRobinFiles implements Iterable<File>, Cloneable {

	/** The log4j logger instance */
	private static final Logger log = Logger.getLogger(RoundRobinFiles.class);

	/**
	 * Keys run from 0 to maxIndex minus minIndex; with minIndex 1, maxIndex 3, pattern "log#.txt"
	 * and placeholder "#" they map 0, 1, 2 to log1.txt, log2.txt, log3.txt.
	 */
	private final Map<Integer, File> immutableIndexToFileMap;
	private int currentIndex = 0;

	RoundRobinFiles(int minIndex, int maxIndex, String namePattern,
			String indexPlaceholder) {
		this.immutableIndexToFileMap = buildImmutableIndexToFileMap(minIndex,
				maxIndex, namePattern, indexPlaceholder);
		this.currentIndex = 0;
	}

	private Map<Integer, File> buildImmutableIndexToFileMap(int minIndex,
			int maxIndex, String namePattern, String indexPlaceholder) {
		Map<Integer, File> result = new HashMap<Integer, File>();
		for (int i = minIndex; i <= maxIndex; i++) {
			// The placeholder is replaced literally, so characters such as '.' or '$' need no
			// escaping.
			result.put(i - minIndex,
					new File(namePattern.replace(indexPlaceholder,
							Integer.toString(i))));
		}
		return Collections.unmodifiableMap(result);
	}

	/**
	 * Files compare by File.equals on their abstract paths, so the same file given as a
	 * differently written path is not found and leads to IllegalArgumentException.
	 */
	void setCurrent(File file) {
		for (int i : immutableIndexToFileMap.keySet()) {
			if (immutableIndexToFileMap.get(i).equals(file)) {
				currentIndex = i;
				return;
			}
		}
		String errMsg = "No such file " + file + " contained in " + this;
		log.fatal(errMsg);
		throw new IllegalArgumentException(errMsg);
	}

	File getCurrent() {
		return immutableIndexToFileMap.get(currentIndex);
	}

	@Override
	public Iterator<File> iterator() {
		return new IteratorImpl();
	}

	private class IteratorImpl implements Iterator<File> {

		/**
		 * Fixed at the current key when the iterator is made, so later next calls on the outer
		 * object do not move it.
		 */
		final int startIndex;
		int itemsIterated;
		int iteratorIndex;

		IteratorImpl() {
			this.startIndex = currentIndex;
			this.iteratorIndex = startIndex;
		}

		@Override
		public boolean hasNext() {
			return (itemsIterated < immutableIndexToFileMap.size());
		}

		@Override
		public File next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			File result = immutableIndexToFileMap.get(iteratorIndex);
			iteratorIndex = getSuccessor(iteratorIndex);
			itemsIterated++;
			return result;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

	}

	File next() {
		currentIndex = getSuccessor(currentIndex);
		return getCurrent();
	}

	private int getSuccessor(int index) {
		// With three files, key 2 is followed by key 0.
		return index == immutableIndexToFileMap.size() - 1 ? 0 : index + 1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		return "[RoundRobinFiles(currentIndex=" + currentIndex
				+ ",indexToFileMap=" + immutableIndexToFileMap + ")]";
	}

}
