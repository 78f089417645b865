/*
 * Holds default retry settings and creates a HorribleComCaller from them for each identifier; the
 * second build ignores these defaults and uses its own arguments.
 */
package de.melvelor.commons.comwrapper;

class HorribleComCallerBuilder {

    private final int hcaIterations;
    private final int hcaCallWaitMS;
    private final boolean logEveryError;

    HorribleComCallerBuilder(int hcaIterations, int hcaCallWaitMS, boolean logEveryError) {
        super();
        this.hcaIterations = hcaIterations;
        this.hcaCallWaitMS = hcaCallWaitMS;
        this.logEveryError = logEveryError;
    }

    <T> HorribleComCaller<T> build(String identifier) {
        // Each call returns a new caller, with the type chosen by the call site.
        return new HorribleComCaller<T>(identifier, this.hcaIterations, hcaCallWaitMS, logEveryError);
    }

    <T> HorribleComCaller<T> build(String identifier, int iterations, int callWaitMS, boolean logsEveryError) {
        return new HorribleComCaller<T>(identifier, iterations, callWaitMS, logsEveryError);
    }

}
