/*
 * Suspension frame for ServiceHost.getCrashReport. On resume it stores the result and calls
 * getCrashReport again, passing this frame.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import app.core2.ServiceHost;

import coroutines.ContinuationFrame;

public final class CrashReportDbOwnerContinuation extends ContinuationFrame {
    public ServiceHost ownerRef;
    public Object result;
    public int labelState;
    public final ServiceHost owner;

    public CrashReportDbOwnerContinuation(ServiceHost serviceHost, ContinuationFrame continuation) {
        super(continuation);
        this.owner = serviceHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, so getCrashReport continues from its
        // saved label instead of starting over.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.getCrashReport(0L, this);
    }
}
