/*
 * Schedules and cancels local notifications for native code on one background thread.
 * setCurrentActivity must run first: it stores the Activity that later tasks use as their Context
 * and creates the notification channel. scheduleNotification gives each message the next id in a
 * rising sequence and passes it to NotificationPublisher.schedule, which sets an alarm keyed by
 * that id. cancelAllNotifications walks those ids back down, cancels any pending alarms, resets
 * the counter and then clears shown notifications. Both methods queue their work on the same
 * single-thread executor, so a cancel queued after a schedule runs after it.
 */
package com.quaneno.notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationHandler
{
    private static Activity currentActivity;
    private static int lastNotificationId;
    /**
     * A single worker runs tasks one at a time in submission order, so schedule and cancel
     * requests never overlap.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    static Activity getCurrentActivity()
    {
        return currentActivity;
    }

    static void initialize(Context context)
    {
        NotificationPublisherHelper.createNotificationChannel(context);
    }

    public static void setCurrentActivity(Activity activity)
    {
        currentActivity = activity;
        initialize(activity);
    }

    @Keep
    public static void cancelAllNotifications()
    {
        // Both values are captured on the calling thread before the counter is reset, so the task
        // covers the ids issued up to this call even if a new schedule follows at once.
        final Context context = currentActivity;
        final int id = lastNotificationId;

        lastNotificationId = 0;

        executor.execute(new Runnable()
        {
            public void run()
            {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                Intent intent = new Intent(context, NotificationPublisher.class);

                // Without ids issued in this session, fall back to the first 20 ids
                int _id = id != 0 ? id : 20;

                // Ids start at 1, so the loop stops at 0; with id 3 it checks request codes 3, 2
                // and 1.
                while (_id != 0)
                {
                    int flags = 0;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                        flags |= PendingIntent.FLAG_MUTABLE;

                    // FLAG_NO_CREATE returns the existing PendingIntent or null without creating
                    // one; Intent matching ignores extras, so this bare intent finds the ones
                    // built in schedule.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, _id, intent, PendingIntent.FLAG_NO_CREATE | flags);
                    if (pendingIntent != null)
                        alarmManager.cancel(pendingIntent);

                    --_id;
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }
        });
    }

    public static void closeSystemDialogs(Activity activity)
    {
        // From Android 12 on the method returns without sending the broadcast.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
            return;
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Keep
    public static void scheduleNotification(final String title, byte[] messageBytes, final long delayTime)
    {
        // Decodes with the platform default charset, which is UTF-8 on Android.
        final String message = new String(messageBytes);

        // Incremented on the calling thread, so ids follow call order; the first id after startup
        // or a cancel is 1.
        final int id = ++lastNotificationId;

        executor.execute(new Runnable()
        {
            public void run()
            {
                // Seconds become milliseconds (a delayTime of 5 gives 5000), and the activity is
                // read when the task runs, not when it was queued.
                NotificationPublisher.schedule(getCurrentActivity(), id, title, message, delayTime * 1000);
            }
        });
    }
}
