/*
 * Tests check that LockFactory gives one shared lock per name, that a second non-blocking attempt
 * fails while the lock is held, and that getLock waits until the holder releases.
 */
package de.melvelor.commons.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class LockFactoryTest {

	@Test
	public void theSameNameGivesTheSameLock() {
		ILock lock = LockFactory.getFactory().newLock("non-blocking");
		assertSame(lock, LockFactory.getFactory().newLock("non-blocking"));
		assertTrue(lock.getNonBlockingLock());
		// Even the holding thread gets false here, so this lock does not count repeated holds.
		assertFalse(LockFactory.getFactory().newLock("non-blocking").getNonBlockingLock());
		lock.releaseLock();
		assertTrue(lock.getNonBlockingLock());
		lock.releaseLock();
	}

	@Test
	public void getLockWaitsForARelease() throws Exception {
		// The factory is shared, so this test uses its own name to keep clear of the other test's
		// lock.
		ILock lock = LockFactory.getFactory().newLock("blocking");
		lock.getLock();
		CountDownLatch obtained = new CountDownLatch(1);
		new Thread(() -> {
			lock.getLock();
			obtained.countDown();
		}).start();
		// After 300 ms the other thread must still be waiting.
		assertFalse(obtained.await(300, TimeUnit.MILLISECONDS));
		lock.releaseLock();
		assertTrue(obtained.await(5, TimeUnit.SECONDS));
		lock.releaseLock();
	}
}
