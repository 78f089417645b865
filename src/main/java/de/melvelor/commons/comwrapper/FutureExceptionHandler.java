package de.melvelor.commons.comwrapper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits for a COM call that runs on the repository's thread and turns its failure into a
 * {@link ComException}.
 */
final class FutureExceptionHandler {

	/**
	 * Only the static helper is used, so there are no instances.
	 */
	private FutureExceptionHandler() {
	}

	/**
	 * @return the value of the finished call
	 * @throws ComException
	 *             with the given message and the call's exception as cause, if the call failed
	 */
	static <T> T get(Future<T> future, String message) throws InterruptedException, ComException {
		try {
			// Blocks until the call finishes. An interrupt of the waiting thread propagates
			// unchanged.
			return future.get();
		} catch (ExecutionException e) {
			// The ExecutionException is unwrapped, so the cause is what the call itself threw.
			throw new ComException(message, e.getCause());
		}
	}

}
