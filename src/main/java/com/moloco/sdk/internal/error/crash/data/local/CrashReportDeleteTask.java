/*
 * A Callable whose behaviour and owner type are chosen by taskKind. For kinds 0 and 1 the owner
 * must be a CrashReportDaoImpl. Kind 0 runs deleteByIdStatement and kind 1 runs
 * deleteOlderStatement, each with timestampMs bound at position 1, inside one transaction, and
 * each returns Unit. For any other kind the owner must be a TelemetryController, and the task logs
 * a Bundle with fatal=1 and the timestamp, then returns null. A mismatched owner fails the cast
 * with a ClassCastException.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.os.Bundle;

import com.moloco.sdk.acm.db.QueryStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.telemetry.TelemetryController;

import sqlite.SqlStatement;

import storage.CrashReportDaoImpl;

/** Kinds 0 and 1 run a single-argument DAO statement; any other kind logs a fatal event. */
public final class CrashReportDeleteTask implements Callable {
    public final int taskKind;
    /**
     * Its type depends on taskKind; it is cast only inside the matching case.
     */
    public final Object owner;
    /**
     * Bound as the only argument for kinds 0 and 1, and logged as "timestamp" otherwise.
     */
    public final long timestampMs;

    public CrashReportDeleteTask(Object owner, long timestampMs, int kind) {
        this.taskKind = kind;
        this.owner = owner;
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object call() {
        int kind = this.taskKind;
        Object owner = this.owner;
        long timestampMs = this.timestampMs;
        switch (kind) {
            case 0: {
                CrashReportDaoImpl dao = ((CrashReportDaoImpl) owner);
                QueryStatement statement = ((QueryStatement) dao.deleteByIdStatement);
                SqlStatement preparedStatement = statement.acquire();
                preparedStatement.bindLong(1, timestampMs);
                CrashReportDb_Impl database = ((CrashReportDb_Impl) dao.database);
                database.beginTransaction();
                try {
                    // The affected-row count is discarded; callers get only Unit.
                    preparedStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    statement.release(preparedStatement);
                }
            }

            case 1: {
                CrashReportDaoImpl dao = ((CrashReportDaoImpl) owner);
                QueryStatement statement = ((QueryStatement) dao.deleteOlderStatement);
                SqlStatement preparedStatement = statement.acquire();
                preparedStatement.bindLong(1, timestampMs);
                CrashReportDb_Impl database = ((CrashReportDb_Impl) dao.database);
                database.beginTransaction();
                try {
                    // Same flow as kind 0; only the prepared statement differs.
                    preparedStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    statement.release(preparedStatement);
                }
            }

            default: {
                Bundle params = new Bundle();
                params.putInt("fatal", 1);
                params.putLong("timestamp", timestampMs);
                TelemetryController telemetry = ((TelemetryController) owner);
                telemetry.eventLogger.logEvent(params);
                // Returns null, unlike the delete cases, which return Unit.
                return null;
            }
        }
    }
}
