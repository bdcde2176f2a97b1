/*
 * Schedules and cancels local notifications through static methods, and asks for the notification
 * permission. init stores the application context and creates the channel; until it has run,
 * scheduleNotification and cancelAllNotifications only log and return. Ids come from one
 * in-process counter, and the highest id used is also written to shared preferences, so a cancel
 * walks every id from that maximum down to 1 and reaches alarms set by an earlier process. Both
 * methods hand their work to one single-thread executor, so preference updates and alarm calls run
 * in the order the calls were made.
 */
package com.melneno.notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class NotificationHandler {

    private static final String TAG = "NotificationHandler";

    private static Context mAppContext = null;
    /**
     * Held weakly so a finished activity is not kept alive; onResume replaces it with the current
     * one, which requestAuthorization then uses.
     */
    private static WeakReference<Activity> mActivityRef = null;

    /**
     * Last id handed out in this process; 0 means none yet, so the first scheduled notification
     * gets id 1.
     */
    private static final AtomicInteger mIdNotification = new AtomicInteger(0);
    /**
     * The highest scheduled id is also kept in preferences so that alarms from an earlier
     * process can still be cancelled.
     */
    private static final String PREFS_NAME = "NotificationHandler";
    private static final String KEY_LAST_ID = "lastId";
    /**
     * One worker thread, so a cancel queued after a schedule always sees that schedule's id in
     * preferences.
     */
    private static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static void init(final Activity activity) {
        mAppContext = activity.getApplicationContext();
        mActivityRef = new WeakReference<>(activity);
        createNotificationChannel(mAppContext);
    }

    public static void onResume(final Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public static void createNotificationChannel(final Context context) {
        NotificationPublisherHelper.createNotificationChannel(context);
    }

    @Keep
    public static void cancelAllNotifications() {
        final Context context = mAppContext;
        if (context == null) {
            Log.w(TAG, "cancelAllNotifications: context is not available");
            return;
        }

        // The reset happens on the caller thread, so the next schedule starts again at id 1.
        // Example: counter 3 and stored 5 give maxId 5, so ids 5 down to 1 are checked.
        final int lastId = mIdNotification.getAndSet(0);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    final int maxId = Math.max(lastId, prefs.getInt(KEY_LAST_ID, 0));
                    prefs.edit().putInt(KEY_LAST_ID, 0).apply();
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intent = new Intent(context, NotificationPublisher.class);

                    // With FLAG_NO_CREATE, getBroadcast returns null instead of creating an intent
                    // when no alarm with that id and target exists.
                    int pendingFlags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;

                    for (int id = maxId; id > 0; id--) {
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, pendingFlags);
                        if (pendingIntent != null) {
                            alarmManager.cancel(pendingIntent);
                        }
                        // Also removes any notification already shown under this id.
                        notificationManager.cancel(id);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "cancelAllNotifications failed", e);
                }
            }
        });
    }

    @Keep
    public static void requestAuthorization() {
        // The runtime notification permission exists only from API 33, so nothing is requested on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Activity activity = mActivityRef != null ? mActivityRef.get() : null;

            if (activity == null) {
                Log.w(TAG, "requestAuthorization: Activity is not available");
                return;
            }

            // The request is made only when it is not granted.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
            }
        }
    }

    @Keep
    public static void scheduleNotification(final String title, final byte[] bytes, final int delay) {
        // Decoded with the platform default charset.
        final String message = new String(bytes);
        final Context context = mAppContext;

        if (context == null) {
            Log.w(TAG, "scheduleNotification: context is not available");
            return;
        }

        // Taken before queueing, so ids follow the order of the calls.
        final int idNotification = mIdNotification.incrementAndGet();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                if (idNotification > prefs.getInt(KEY_LAST_ID, 0)) {
                    prefs.edit().putInt(KEY_LAST_ID, idNotification).apply();
                }
                // delay is in seconds; for example, 30 becomes 30000 ms.
                NotificationPublisher.scheduleNotification(context, idNotification, title, message, delay * 1000L);
            }
        });
    }
}
