/*
 * Runs a COM action again and again until it succeeds, waiting a fixed time after each failure,
 * and gives up with a COMException once the attempt budget is spent.
 */
package de.melvelor.commons.comwrapper;

import org.apache.log4j.Logger;
import org.jawin.COMException;

class HorribleComCaller<T> {

	interface ComAction<T> {
		T perform() throws InterruptedException, COMException;
	}

	private static Logger logger = Logger.getLogger(HorribleComCaller.class);

	private final String identifier;
	private final int hcaIterations;
	private final int hcaCallWaitMS;
	private final boolean logEveryError;

	HorribleComCaller(String identifier, int hcaIterations, int hcaCallWaitMS, boolean logEveryError) {
		this.identifier = identifier;
		this.hcaIterations = hcaIterations;
		this.hcaCallWaitMS = hcaCallWaitMS;
		this.logEveryError = logEveryError;
	}

	/**
	 * Any exception from perform counts as a failed attempt, including runtime ones and
	 * InterruptedException. The wait also follows the last failure, so 3 iterations at 100 ms cost
	 * three calls and 300 ms before the throw.
	 */
	T call(ComAction<T> comAction)	throws COMException  {
		Exception ex = null;
		int counter = 0;
		// With zero or fewer iterations no call is made, and the message ends in null.
		while (counter < hcaIterations) {
			try {
				return comAction.perform();
			} catch (Exception e) {

				if (logEveryError) {
					logger.error(identifier + "(" + counter + ") - " + e.getMessage());
				}
				
				ex = e;

				++counter;
				try {
					Thread.sleep(hcaCallWaitMS);
				} catch (InterruptedException e1) {
					logger.error(identifier + "(" + counter + ") unexpected exception", e1);
					// An interrupt during the wait stops retrying at once and falls through to the
					// final throw; the interrupt status is kept for the caller.
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		logger.error(identifier + "(" + counter + ")", ex);
		throw new COMException("more than " + hcaIterations + " calls - " + ex);
	}
}
