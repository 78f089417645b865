/*
 * Stand-in for the Java-to-COM bridge, since Windows COM does not run here: just what this project
 * calls, see README.
 */
package org.jawin.win32;

/**
 * Per-thread COM initialization: a {@link org.jawin.DispatchPtr} works only on a thread between
 * CoInitialize() and CoUninitialize().
 */
public final class Ole32 {

	private static final ThreadLocal<Boolean> initialized = ThreadLocal.withInitial(() -> Boolean.FALSE);

	private Ole32() {
	}

	public static void CoInitialize() {
		initialized.set(Boolean.TRUE);
	}

	public static void CoUninitialize() {
		initialized.set(Boolean.FALSE);
	}

	/** Whether the calling thread has initialized COM. */
	public static boolean isInitialized() {
		return initialized.get();
	}

}
