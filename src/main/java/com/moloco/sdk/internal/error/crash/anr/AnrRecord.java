package com.moloco.sdk.internal.error.crash.anr;

import java.util.List;

/**
 * Only tag, timestamp, traces and the fatal flag are kept. traces is stored by reference, not
 * copied.
 */
public final class AnrRecord {
    public final String tag;
    public final long timestampMs;
    public final List traces;
    public final boolean isFatal;

    // The description is accepted but not kept.
    public AnrRecord(String tag, long timestampMs, String description, List traces, boolean isFatal) {
        this.tag = tag;
        this.timestampMs = timestampMs;
        this.traces = traces;
        this.isFatal = isFatal;
    }
}
