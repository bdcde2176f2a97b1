/*
 * Carries the suspended state of CrashReporter2.applyConfig. Resuming stores the result, sets the
 * sign bit of label, and calls applyConfig again with a null first argument and this object.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.configs.CrashConfig;

public final class ReportContinuation extends vm.c_2 {
    public Object result;
    public int label;
    public final CrashReporter2 owner;
    public CrashConfig pendingConfig;
    public CrashReporter2 pendingOwner;

    public ReportContinuation(CrashReporter2 crashReporter2, vm.c_2 completion) {
        super(completion);
        this.owner = crashReporter2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyConfig(null, this);
    }
}
