/*
 * Turns the system's historical exit records for this app into ProcessExitRecord values. Each
 * record copies the reason, timestamp, importance and description from one ApplicationExitInfo.
 * The trace stream is not opened here. Each record instead gets a DispatchLambda built around the
 * same exit info. readTraceSafely is the guarded way to open a record's trace stream.
 */
package com.moloco.sdk.internal.error.crash.anr;

import app.net.IndexedLambda;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import dispatch.DispatchLambda;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Reads the exit reasons recorded for this process from the ActivityManager.
 */
public final class ExitReasonReader {
    public final Context context;
    public final Function0 exitInfoSupplier;

    public ExitReasonReader(Context context) {
        // The constructor always installs an IndexedLambda with index 9 as the supplier, so
        // callers cannot pass their own.
        IndexedLambda defaultSupplier = new IndexedLambda(9);
        this.context = context;
        this.exitInfoSupplier = defaultSupplier;
    }

    /** Opens the trace stream of an exit record, or returns null if it cannot be opened. */
    public static final InputStream readTraceSafely(ApplicationExitInfo info) {
        try {
            return info.getTraceInputStream();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * ApplicationExitInfo and getHistoricalProcessExitReasons exist only from API level 30, so
     * callers must be on that level or later.
     */
    public final List readExitReasonsFromSystem() {
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager;
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        // Returns an empty list, not null, when the activity service is missing or is not an
        // ActivityManager.
        if (activityManager == null) {
            return EmptyList.INSTANCE;
        }
        // A null package name means the calling app's own package, and pid 0 means every process.
        // At most 16 records are returned.
        List<ApplicationExitInfo> exitInfos = activityManager.getHistoricalProcessExitReasons(null, 0, 16);
        // The list holds its records, so collectionSizeOrDefault yields its size. The default of
        // 10 applies only to non-collections.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(exitInfos, 10));
        for (ApplicationExitInfo info : exitInfos) {
            list.add(new ProcessExitRecord(
                    info.getReason(),
                    info.getTimestamp(),
                    info.getImportance(),
                    info.getDescription(),
                    new DispatchLambda(info, 5)));
        }
        return list;
    }
}
