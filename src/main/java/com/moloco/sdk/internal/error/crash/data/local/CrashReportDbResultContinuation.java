package com.moloco.sdk.internal.error.crash.data.local;

import app.core2.ServiceHost;

import coroutines.ContinuationFrame;

public final class CrashReportDbResultContinuation extends ContinuationFrame {
    public Object result;
    public int state;
    public final ServiceHost owner;

    public CrashReportDbResultContinuation(ServiceHost serviceHost, ContinuationFrame continuation) {
        super(continuation);
        this.owner = serviceHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume. listCrashReports is re-entered with this frame after the
        // result is stored.
        this.state |= Integer.MIN_VALUE;
        return this.owner.listCrashReports(this);
    }
}
