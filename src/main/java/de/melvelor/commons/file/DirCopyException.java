/*
 * Collects the failures of a directory copy; the message counts them and the first one becomes the
 * cause.
 */
package de.melvelor.commons.file;

import java.util.List;

public class DirCopyException extends Exception {

	private static final long serialVersionUID = 1L;
	private final List<Exception> exceptions;

	public DirCopyException(List<Exception> exceptions) {
		// An empty list makes get(0) throw, so at least one exception must be given.
		super(exceptions.size() + " exceptions occured.", exceptions.get(0));
		this.exceptions = exceptions;
	}

	public List<Exception> getExceptions() {
		return exceptions;
	}

}
