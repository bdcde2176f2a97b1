package com.moloco.sdk.internal.error.crash.anr;

import java.util.List;

/**
 * Only tag, tid, traces and the Moloco flag are kept. traces is stored by reference, not
 * copied.
 */
public final class AnrRecord {
    public final String tag;
    public final long tid;
    public final List traces;
    public final boolean isMolocoInvolved;

    // The state is accepted but not kept.
    public AnrRecord(String tag, long tid, String state, List traces, boolean isMolocoInvolved) {
        this.tag = tag;
        this.tid = tid;
        this.traces = traces;
        this.isMolocoInvolved = isMolocoInvolved;
    }
}
