/*
 * Keeps one caller handle. onComplete passes the finished current-player Task to
 * GooglePlayGames.handleUserDataResult with that handle. Through d_2 it also has apply, which
 * reads a value from an SQLite database.
 */
package com.melneno.googleplaygames;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import lc.g_2;

import pc.d_2;

public final class UserDataListener implements OnCompleteListener<Player>, d_2 {

    public final long userHandle;

    public UserDataListener(long userHandle) {
        this.userHandle = userHandle;
    }

    // Reads the last metrics upload time and pairs it with the stored value
    @Override
    public Object apply(Object database) {
        long value = this.userHandle;
        // Reads only the first row of global_log_event_state, and the query takes no bind
        // arguments.
        Cursor cursor = ((SQLiteDatabase) database)
                .rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
        try {
            cursor.moveToNext();
            long lastUploadMs = cursor.getLong(0);
            // The value read and the stored handle are passed to a new g_2, which apply returns.
            return new g_2(lastUploadMs, value);
        } finally {
            // The cursor is closed in finally, so it is released even if moving or reading throws.
            cursor.close();
        }
    }

    @Override
    public void onComplete(Task<Player> task) {
        GooglePlayGames.handleUserDataResult(this.userHandle, task);
    }
}
