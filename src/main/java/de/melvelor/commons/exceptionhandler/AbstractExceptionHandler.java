package de.melvelor.commons.exceptionhandler;

/**
 * This interface handles exceptions.
 *
 */
public interface AbstractExceptionHandler {

	/**
	 * Handles a given exception.
	 */
	void handleException(Throwable th);

}
