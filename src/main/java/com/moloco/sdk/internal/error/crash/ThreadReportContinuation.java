/*
 * Carries the suspended state of CrashReporter2.process. Resuming saves the result, sets the sign
 * bit of label, and re-enters process with this object.
 */
package com.moloco.sdk.internal.error.crash;

public final class ThreadReportContinuation extends vm.c_2 {
    public Object result;
    public int label;
    public final CrashReporter2 owner;
    public CrashReporter2 pendingOwner;

    public ThreadReportContinuation(CrashReporter2 crashReporter2, vm.c_2 completion) {
        super(completion);
        this.owner = crashReporter2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
