/*
 * Stand-in for the Java-to-COM bridge, since Windows COM does not run here: just what this project
 * calls, see README.
 */
package org.jawin;

/**
 * Failure of a COM call.
 */
public class COMException extends Exception {

	private static final long serialVersionUID = 1L;

	public COMException(String message) {
		super(message);
	}

}
