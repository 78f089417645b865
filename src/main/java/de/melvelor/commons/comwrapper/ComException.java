/*
 * Checked failure of a wrapped COM call that carries its cause; only code in this package
 * constructs it.
 */
package de.melvelor.commons.comwrapper;

public class ComException extends Exception {
	private static final long serialVersionUID = 1L;

	ComException(String message, Throwable cause) {
		super(message, cause);
	}

}
