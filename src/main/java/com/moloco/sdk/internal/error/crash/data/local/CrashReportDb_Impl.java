/*
 * Room database implementation with a single table, crash_reports, and a single DAO. It creates
 * the SQLite open helper, registers crash_reports for invalidation tracking and declares that it
 * needs no type converters or auto-migrations. clearAllTables wipes the table and compacts the
 * file. getDao creates the CrashReportDaoImpl once and shares it among threads, using
 * double-checked locking on a volatile field.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.moloco.sdk.acm.db.OpenHelperDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.MigrationSpec;
import migration.SchemaMigration;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.SqlDatabase;

import storage.CrashReportDaoImpl;

public final class CrashReportDb_Impl extends CrashReportDb {
    /**
     * Volatile, so a thread reading it outside the lock in getDao sees a fully built DAO.
     */
    public volatile CrashReportDaoHolder dao;

    @Override
    public OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two strings are passed to Room as the schema identity hashes it checks against the
        // opened database file.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new OpenHelperDelegate(this, 1), "547f3eceacee21c07afe841edb491b6d", "985845ad8db718101749b9b7ff800353");
        Context context = configuration.context;
        String name = configuration.name;
        OpenHelperConfig helperConfig = new OpenHelperConfig(context, name, callback, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Only crash_reports is tracked; the empty maps mean there are no shadow tables or views.
        return new InvalidationTracker(this, hashMap, hashMap2, "crash_reports");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        SqlDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `crash_reports`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            Cursor cursor = writableDatabase.query("PRAGMA wal_checkpoint(FULL)");
            cursor.close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO needs no type converters, hence the empty list.
        hashMap.put(CrashReportDaoHolder.class, Collections.EMPTY_LIST);
        return hashMap;
    }

    @Override
    public Set<Class<? extends MigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<SchemaMigration> getAutoMigrations(@NonNull Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new SchemaMigration[0]);
    }

    @Override
    public CrashReportDaoHolder getDao() {
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Checked again under the lock, so concurrent first calls create only one DAO.
            if (this.dao == null) {
                this.dao = new CrashReportDaoImpl(this);
            }
        }
        return this.dao;
    }
}
