/*
 * Its only caller-visible effect is one SQL update through the DAO's attemptUpdateStatement, run
 * inside the DAO's database transaction. The count is boxed into an Integer because call returns
 * Object.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import com.moloco.sdk.acm.db.QueryStatement;

import java.util.concurrent.Callable;

import sqlite.SqlStatement;

import storage.CrashReportDaoImpl;

/** Runs the two-argument update statement and returns the number of affected rows. */
public final class CrashReportCountQuery implements Callable {
    public final CrashReportDaoImpl dao;
    public final long timestampMs;
    public final int attemptCount;

    public CrashReportCountQuery(CrashReportDaoImpl dao, long timestampMs, int attemptCount) {
        this.dao = dao;
        this.timestampMs = timestampMs;
        this.attemptCount = attemptCount;
    }

    @Override
    public final Object call() {
        CrashReportDaoImpl holder = this.dao;
        QueryStatement countQuery = ((QueryStatement) holder.attemptUpdateStatement);
        SqlStatement statement = countQuery.acquire();
        // Bind order matters: position 1 gets the timestamp and position 2 the attempt count.
        // Swapping them would feed the wrong values to the SQL.
        statement.bindLong(1, this.timestampMs);
        statement.bindLong(2, this.attemptCount);
        CrashReportDb_Impl database = ((CrashReportDb_Impl) holder.database);
        database.beginTransaction();
        int count;
        try {
            count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            countQuery.release(statement);
        }
        return Integer.valueOf(count);
    }
}
