/*
 * Non-reentrant flag lock: getNonBlockingLock sets the flag only if it is clear, getLock retries
 * until it succeeds, and releaseLock clears the flag for any caller.
 */
package de.melvelor.commons.lock;

class LockImpl implements ILock {

  /**
   * Wait in milliseconds between attempts in getLock; an interrupt during the wait is caught and
   * polling goes on.
   */
  private static final long TIMEOUT = 200;

  private boolean isLocked = false;

  public LockImpl() {
  }

  @Override
  public void getLock() {
    boolean lockObtained = getNonBlockingLock();
    while (!lockObtained) {
      try {
        Thread.sleep(TIMEOUT);
      } catch (InterruptedException ie) {
      }
      lockObtained = getNonBlockingLock();
    }
  }

  @Override
  public synchronized boolean getNonBlockingLock() {
    boolean success = false;
    if (!isLocked) {
      isLocked = true;
      success = true;
    }
    return success;
  }

  @Override
  public synchronized void releaseLock() {
    this.isLocked = false;
  }

}
