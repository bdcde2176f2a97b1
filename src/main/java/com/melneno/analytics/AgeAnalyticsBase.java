/*
 * Shared base for the analytics wrappers: it holds a per-subclass log prefix and a flag that gates
 * every logMessage call to logcat under one tag.
 */
package com.melneno.analytics;

import android.util.Log;

public abstract class AgeAnalyticsBase
{
    protected static final String TAG = "Analytics";

    protected final boolean mEnableLog;
    private final String mLogPrefix;

    public AgeAnalyticsBase(final String logPrefix, final boolean enableLog)
    {
        mLogPrefix = logPrefix;
        mEnableLog = enableLog;
    }

    public void logMessage(final String message)
    {
        if (mEnableLog)
            Log.i(TAG, mLogPrefix + message);
    }
}
