/*
 * Checks that a thread dump names the current thread with its id, and that its client stack trace
 * section holds this test method's frame.
 */
package de.melvelor.commons.concurrency;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThreadDumperTest {

	@Test
	public void dumpNamesTheCurrentThreadAndTheCallersFrame() {
		String dump = ThreadDumper.createThreadDump();
		assertTrue(dump.contains(Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId()));
		String clientTrace = dump.substring(dump.indexOf("client stack trace"));
		assertTrue(clientTrace.contains(ThreadDumperTest.class.getName() + ".dumpNamesTheCurrentThreadAndTheCallersFrame("));
	}
}
