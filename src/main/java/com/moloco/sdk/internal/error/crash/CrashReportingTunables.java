/*
 * Immutable set of nine limits with value semantics: equals compares every field, hashCode folds
 * every field, and toString prints them all. DEFAULT supplies 20 stored reports, 10 delivery
 * attempts, a TTL of 864000000 ms (10 × 24 × 3600 × 1000, i.e. 10 days), 5 ANRs per scan, 40
 * threads per ANR, 250 frames per stack, a cause depth of 20, 2000 total ANR frames and 524288
 * (512 × 1024) report chars.
 */
package com.moloco.sdk.internal.error.crash;

/** Limits for crash collection, storage and delivery. */
public final class CrashReportingTunables {
    /** Default limits. */
    public static final CrashReportingTunables DEFAULT = new CrashReportingTunables(20, 10, 864000000L, 5, 40, 250, 20, 2000, 524288);

    public final long reportTtlMs;
    public final int maxAnrTotalFrames;
    public final int maxAnrsPerScan;
    /**
     * Read by CrashReportBuilder.buildReport to cap how many throwables of a cause chain get
     * reported.
     */
    public final int maxCauseChainDepth;
    public final int maxDeliveryAttempts;
    /**
     * Read by CrashReportBuilder.buildStackTrace on every call; it must be zero or more.
     */
    public final int maxFramesPerStack;
    public final int maxReportChars;
    public final int maxStoredReports;
    public final int maxThreadsPerAnr;

    /**
     * The parameters come in a different order from the field declarations. Positional calls such
     * as DEFAULT must follow this order, since swapping two int limits still compiles.
     */
    public CrashReportingTunables(int maxStoredReports, int maxDeliveryAttempts, long reportTtlMs, int maxAnrsPerScan, int maxThreadsPerAnr, int maxFramesPerStack, int maxCauseChainDepth, int maxAnrTotalFrames, int maxReportChars) {
        this.maxStoredReports = maxStoredReports;
        this.maxDeliveryAttempts = maxDeliveryAttempts;
        this.reportTtlMs = reportTtlMs;
        this.maxAnrsPerScan = maxAnrsPerScan;
        this.maxThreadsPerAnr = maxThreadsPerAnr;
        this.maxFramesPerStack = maxFramesPerStack;
        this.maxCauseChainDepth = maxCauseChainDepth;
        this.maxAnrTotalFrames = maxAnrTotalFrames;
        this.maxReportChars = maxReportChars;
    }


    /**
     * Compares all nine fields, so two instances built from the same arguments are equal; the
     * class is final, so the instanceof test cannot admit a subclass.
     */
    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CrashReportingTunables)) {
            return false;
        }
        CrashReportingTunables crashReportingTunables = (CrashReportingTunables) o;
        if (this.maxStoredReports != crashReportingTunables.maxStoredReports) {
            return false;
        }
        if (this.maxDeliveryAttempts != crashReportingTunables.maxDeliveryAttempts) {
            return false;
        }
        if (this.reportTtlMs != crashReportingTunables.reportTtlMs) {
            return false;
        }
        if (this.maxAnrsPerScan != crashReportingTunables.maxAnrsPerScan) {
            return false;
        }
        if (this.maxThreadsPerAnr != crashReportingTunables.maxThreadsPerAnr) {
            return false;
        }
        if (this.maxFramesPerStack != crashReportingTunables.maxFramesPerStack) {
            return false;
        }
        if (this.maxCauseChainDepth != crashReportingTunables.maxCauseChainDepth) {
            return false;
        }
        if (this.maxAnrTotalFrames != crashReportingTunables.maxAnrTotalFrames) {
            return false;
        }
        return this.maxReportChars == crashReportingTunables.maxReportChars;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the nine fields in constructor order, starting from maxStoredReports times 31 and
        // passing 31 at each step; a field added to equals must be added here too, or the two stop
        // agreeing.
        return Integer.hashCode(this.maxReportChars) + g6.a_2.C(this.maxAnrTotalFrames, g6.a_2.C(this.maxCauseChainDepth, g6.a_2.C(this.maxFramesPerStack, g6.a_2.C(this.maxThreadsPerAnr, g6.a_2.C(this.maxAnrsPerScan, com.mbridge.msdk.video.bt.component.e_2.c(this.reportTtlMs, g6.a_2.C(this.maxDeliveryAttempts, Integer.hashCode(this.maxStoredReports) * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // For DEFAULT this yields CrashReportingTunables(maxStoredReports=20,
        // maxDeliveryAttempts=10, ...), with the fields in constructor order.
        StringBuilder builder = new StringBuilder("CrashReportingTunables(maxStoredReports=");
        builder.append(this.maxStoredReports);
        builder.append(", maxDeliveryAttempts=");
        builder.append(this.maxDeliveryAttempts);
        builder.append(", reportTtlMs=");
        builder.append(this.reportTtlMs);
        builder.append(", maxAnrsPerScan=");
        builder.append(this.maxAnrsPerScan);
        builder.append(", maxThreadsPerAnr=");
        builder.append(this.maxThreadsPerAnr);
        builder.append(", maxFramesPerStack=");
        builder.append(this.maxFramesPerStack);
        builder.append(", maxCauseChainDepth=");
        builder.append(this.maxCauseChainDepth);
        builder.append(", maxAnrTotalFrames=");
        builder.append(this.maxAnrTotalFrames);
        builder.append(", maxReportChars=");
        // The last value is followed by the closing parenthesis.
        return g6.a_2.p(builder, this.maxReportChars, ')');
    }
}
