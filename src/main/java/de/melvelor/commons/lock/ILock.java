package de.melvelor.commons.lock;

/**
 * Lock with methods for obtaining the lock and releasing it.
 */
public interface ILock {

	/**
	 * Blocks until the lock is obtained.
	 */
	void getLock();

	/**
	 * Returns true only if the lock was obtained by this call.
	 */
	boolean getNonBlockingLock();

	void releaseLock();

}
