/*
 * Builds text reports of stack traces with CRLF line endings: one for the calling thread, and one
 * for every live thread that ends with the caller's own trace. In each trace the first frame
 * starts at the margin and every later frame is indented by a tab.
 */
package de.melvelor.commons.concurrency;

import java.util.Map;

/**
 * Creates thread dump.
 *
 */
public class ThreadDumper {

	//
	// attributes
	//

	private static final String CR_LF = "\r\n";
	private static final String TAB = "\t";

	//
	// methods
	//

	public static String createThreadStackTrace() {

		StringBuffer dump = new StringBuffer();

		dump.append(CR_LF);
		dump.append("thread stack trace" + CR_LF);
		dump.append("------------------" + CR_LF);

		boolean first = true;
		String firstCharacters = "";
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		for (StackTraceElement stackTraceElement : stackTraceElements) {
			dump.append(firstCharacters + stackTraceElement.toString() + CR_LF);
			// The prefix changes to a tab only after the first frame; for example, frames A, B, C
			// print as A, then tab B, then tab C.
			if (first) {
				first = false;
				firstCharacters = TAB;
			}
		}

		dump.append(CR_LF + "end thread stack trace" + CR_LF + CR_LF);
		return dump.toString();
	}

	public static String createThreadDump() {

		StringBuffer dump = new StringBuffer();

		dump.append(CR_LF);
		dump.append("thread dump" + CR_LF);
		dump.append("-----------" + CR_LF);

		// The snapshot is taken once, so threads started afterwards are missing, and the order in
		// which threads are listed is not fixed.
		Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
		for (Map.Entry<Thread, StackTraceElement[]> entry : map.entrySet()) {

			dump.append(CR_LF);

			Thread thread = entry.getKey();
			dump.append(thread.getName() + ", id=" + thread.getId() + CR_LF);
			dump.append(thread.getState() + ", priority=" + thread.getPriority() + CR_LF);

			boolean first = true;
			String firstCharacters = "";
			// A thread with an empty stack array prints only its two header lines.
			for (StackTraceElement stackTraceElement : entry.getValue()) {
				dump.append(firstCharacters + stackTraceElement.toString() + CR_LF);
				if (first) {
					first = false;
					firstCharacters = TAB;
				}
			}
		}

		dump.append(CR_LF + "client stack trace" + CR_LF + createThreadStackTrace());
		dump.append(CR_LF + "end thread dump" + CR_LF + CR_LF);
		return dump.toString();
	}

}
