/*
 * Lazily builds the Room database named "moloco-crash-reports-db" and caches it through
 * CrashReportDb's static getter and setter. Later calls return the cached instance without
 * locking. Only the first build happens under this provider's lock.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.s_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeHelpers;

public final class CrashReportDbProvider {
    private static final String CRASH_REPORT_DB_NAME = "moloco-crash-reports-db";

    public final CrashReportDb getDatabase(Context context) {
        // Fast path: once a database exists, no lock is taken.
        CrashReportDb instance = CrashReportDb.getDatabase();
        if (instance != null) {
            return instance;
        }

        // Synchronized to prevent issue with multiple threads calling getDatabase simultaneously
        CrashReportDb synchronizedInstance;
        synchronized (this) {
            // Checked again under the lock, so a thread that waited does not build a second
            // database.
            synchronizedInstance = CrashReportDb.getDatabase();
            if (synchronizedInstance == null) {
                // The builder gets the application context, so the database never holds the
                // caller's possibly shorter-lived context.
                Context applicationContext = context.getApplicationContext();
                s_2 builder = ComposeHelpers.createDatabaseBuilder(
                        applicationContext,
                        CrashReportDb.class,
                        CRASH_REPORT_DB_NAME);
                builder.j = true;
                RoomDatabase roomDatabase = builder.b();
                // Stored before returning, so later calls take the fast path above.
                CrashReportDb.setDatabase((CrashReportDb) roomDatabase);
                synchronizedInstance = (CrashReportDb) roomDatabase;
            }
        }
        return synchronizedInstance;
    }
}
