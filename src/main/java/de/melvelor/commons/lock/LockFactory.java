/*
 * Hands out one shared lock per name from a single factory instance; the same name always yields
 * the same lock object, and the map is guarded by synchronizing on it.
 */
package de.melvelor.commons.lock;

import java.util.HashMap;
import java.util.Map;

public class LockFactory {

	private static final LockFactory LOCK_FACTORY_INSTANCE = new LockFactory();

	private final Map<String, ILock> lockMap = new HashMap<String, ILock>();

	protected LockFactory() {
	}

	public static LockFactory getFactory() {
		return LOCK_FACTORY_INSTANCE;
	}

	public ILock newLock(String lockName) {
		ILock currentLock = null;
		synchronized (lockMap) {
			if (lockMap.containsKey(lockName)) {
				currentLock = lockMap.get(lockName);
			}
			if (currentLock == null) {
				currentLock = new LockImpl();
				lockMap.put(lockName, currentLock);
			}
		}
		return currentLock;
	}

}
