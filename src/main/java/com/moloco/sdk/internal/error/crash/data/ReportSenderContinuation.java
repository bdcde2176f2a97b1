/*
 * Suspension frame for CrashReportRepository.sendReports. On resume it stores the result and calls
 * sendReports again, passing this frame.
 */
package com.moloco.sdk.internal.error.crash.data;

import coroutines.ContinuationFrame;

public final class ReportSenderContinuation extends ContinuationFrame {
    public CrashReportRepository sender;
    public Object result;
    public int suspendState;
    public final CrashReportRepository owner;

    public ReportSenderContinuation(CrashReportRepository crashReportRepository, ContinuationFrame continuation) {
        super(continuation);
        this.owner = crashReportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells sendReports that this frame is being resumed rather than created, so
        // it reuses the frame's saved state.
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.sendReports(0L, this);
    }
}
