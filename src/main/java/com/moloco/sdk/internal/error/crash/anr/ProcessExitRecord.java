/*
 * Holds one exit record as ExitReasonReader builds it. The reason, importance and timestamp are
 * copied unchanged from the platform record.
 */
package com.moloco.sdk.internal.error.crash.anr;

import dispatch.DispatchLambda;

/**
 * A single exit reason entry from ApplicationExitInfo.
 */
public final class ProcessExitRecord {
    public final int reason;
    public final long timestamp;
    public final int importance;
    public final String description;
    /**
     * The raw trace is not stored here. This lambda is built with index 5 around the
     * ApplicationExitInfo it came from.
     */
    public final DispatchLambda trace;

    public ProcessExitRecord(int reason, long timestamp, int importance, String description, DispatchLambda trace) {
        this.reason = reason;
        this.timestamp = timestamp;
        this.importance = importance;
        this.description = description;
        this.trace = trace;
    }
}
