/*
 * A Callable that runs a prepared RoomSQLiteQuery on the DAO's database and maps the cursor in one
 * of two ways, chosen by queryKind. Kind 0 looks up nine columns by name and turns only the first
 * row into a ScheduledRetryRunnable, or returns null when there are no rows. Any other kind reads
 * every row positionally into CrashReportSummary objects and returns an empty list, never null,
 * when there are none. Both paths close the cursor and release the query in a finally block. Each
 * query object must therefore be used by only one call.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import dbutil.CursorColumns;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import storage.CrashReportDaoImpl;

/**
 * Runs a crash report query: kind 0 reads the first full row, any other kind reads every row.
 */
public final class CrashReportQuery implements Callable {
    /**
     * 0 selects the single-row mapping; any other value selects the list mapping.
     */
    public final int queryKind;
    public final CrashReportDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CrashReportQuery(CrashReportDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.queryKind = kind;
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        int kind = this.queryKind;
        CrashReportDaoImpl dao = this.dao;
        RoomSQLiteQuery query = this.statement;
        switch (kind) {
            case 0: {
                // A null cancellation signal means the query cannot be cancelled once started.
                Cursor cursor = ((CrashReportDb_Impl) dao.database).query(query, null);
                try {
                    // Columns are looked up by name, so in this path the SELECT column order does
                    // not matter.
                    int columnId = CursorColumns.requireIndex(cursor, "id");
                    int columnEventId = CursorColumns.requireIndex(cursor, "event_id");
                    int columnReportJson = CursorColumns.requireIndex(cursor, "report_json");
                    int columnCrashAppVersion = CursorColumns.requireIndex(cursor, "crash_app_version");
                    int columnReportingUrl = CursorColumns.requireIndex(cursor, "reporting_url");
                    int columnCrashTimestampMs = CursorColumns.requireIndex(cursor, "crash_timestamp_ms");
                    int columnAttemptCount = CursorColumns.requireIndex(cursor, "attempt_count");
                    int columnNotBeforeMs = CursorColumns.requireIndex(cursor, "not_before_ms");
                    int columnCreatedAtMs = CursorColumns.requireIndex(cursor, "created_at_ms");
                    ScheduledRetryRunnable entity = null;
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(columnId);
                        // Only the four text columns are checked for null. The numeric columns are
                        // read with getLong or getInt directly.
                        String eventId = cursor.isNull(columnEventId)? null : cursor.getString(columnEventId);
                        String reportJson = cursor.isNull(columnReportJson)? null : cursor.getString(columnReportJson);
                        String crashAppVersion = cursor.isNull(columnCrashAppVersion)? null : cursor.getString(columnCrashAppVersion);
                        String reportingUrl = cursor.isNull(columnReportingUrl)? null : cursor.getString(columnReportingUrl);
                        long crashTimestampMs = cursor.getLong(columnCrashTimestampMs);
                        int attemptCount = cursor.getInt(columnAttemptCount);
                        long notBeforeMs = cursor.getLong(columnNotBeforeMs);
                        long createdAtMs = cursor.getLong(columnCreatedAtMs);
                        // Arguments follow the column order looked up above.
                        entity = new ScheduledRetryRunnable(
                                id,
                                eventId,
                                reportJson,
                                crashAppVersion,
                                reportingUrl,
                                crashTimestampMs,
                                attemptCount,
                                notBeforeMs,
                                createdAtMs
                        );
                    }
                    return entity;
                } finally {
                    // Releases the query even on failure, so it goes back to Room's pool and must
                    // not be reused after call.
                    cursor.close();
                    query.release();
                }
            }

            default: {
                Cursor cursor = ((CrashReportDb_Impl) dao.database).query(query, null);
                try {
                    // getCount sizes the list, so a result of 50 rows needs no growth while
                    // adding.
                    ArrayList entries = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Positional reads depend on the SELECT order: column 0 is the timestamp,
                        // 1 the nullable event id, and 2 the attempt count, read as a long.
                        long timestampMs = cursor.getLong(0);
                        String eventId = cursor.isNull(1)? null : cursor.getString(1);
                        long attemptCount = cursor.getLong(2);
                        // The constructor order differs from the column order: timestamp, then
                        // attempt count, then event id.
                        CrashReportSummary entry = new CrashReportSummary(timestampMs, attemptCount, eventId);
                        entries.add(entry);
                    }
                    return entries;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
