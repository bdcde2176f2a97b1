/*
 * Deletes crash reports through the DAO's rangeDeleteStatement, with fromMs and toMs as its two
 * bounds, inside a single transaction. It returns Unit and discards the affected-row count.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import com.moloco.sdk.acm.db.QueryStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SqlStatement;

import storage.CrashReportDaoImpl;

public final class CrashReportRangeDelete implements Callable {
    public final CrashReportDaoImpl dao;
    public final long fromMs;
    public final long toMs;

    public CrashReportRangeDelete(CrashReportDaoImpl dao, long fromMs, long toMs) {
        this.dao = dao;
        this.fromMs = fromMs;
        this.toMs = toMs;
    }

    @Override
    public final Object call() {
        CrashReportDaoImpl holder = this.dao;
        QueryStatement statement = ((QueryStatement) holder.rangeDeleteStatement);
        SqlStatement preparedStatement = statement.acquire();
        // fromMs must go to position 1 and toMs to position 2. Swapping them changes which rows
        // the statement matches.
        preparedStatement.bindLong(1, this.fromMs);
        preparedStatement.bindLong(2, this.toMs);
        CrashReportDb_Impl database = ((CrashReportDb_Impl) holder.database);
        database.beginTransaction();
        try {
            preparedStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // A failed delete rolls back, and the statement is returned to its pool even when the
            // delete throws.
            database.endTransaction();
            statement.release(preparedStatement);
        }
    }
}
