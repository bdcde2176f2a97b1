/*
 * Turns scheduled notifications into alarms and shows them when the alarms fire. schedule packs
 * the id, title and text into an Intent aimed at this receiver. It wraps that Intent in a
 * broadcast PendingIntent whose request code is the id and sets an elapsed-realtime wakeup alarm.
 * When the alarm fires, onReceive reads the extras back and hands them to
 * NotificationPublisherHelper for display, creating the channel first if this process has not yet
 * done so.
 */
package com.quaneno.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

public class NotificationPublisher extends BroadcastReceiver
{
    /**
     * These keys link the writer in schedule to the reader in onReceive; both must use the same
     * strings.
     */
    public static String idExtra = "notification-id";
    public static String titleExtra = "notification-title";
    public static String messageExtra = "notification-message-string";

    private static boolean initialized = false;

    public static void schedule(Context context, int id, String title, String text, long delayTime)
    {
        try
        {
            Intent intent = new Intent(context, NotificationPublisher.class);

            intent.putExtra(NotificationPublisher.idExtra, id);
            intent.putExtra(NotificationPublisher.titleExtra, title);
            intent.putExtra(NotificationPublisher.messageExtra, text);

            int flags = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                flags |= PendingIntent.FLAG_MUTABLE;

            // The request code is the id, so each id has its own PendingIntent. Scheduling an id
            // again reuses that PendingIntent and replaces its extras through FLAG_UPDATE_CURRENT.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, id, intent, flags | PendingIntent.FLAG_UPDATE_CURRENT);
            // Elapsed realtime counts from boot, including sleep, and is unaffected by wall-clock
            // changes; a delay of 5000 ms fires five seconds from now.
            long futureInMillis = SystemClock.elapsedRealtime() + delayTime;
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, alarmIntent);
        }
        catch(Exception e)
        {
            // Failures are only logged, and the caller gets no signal that the alarm was not set.
            Log.e("NotificationPublisher", "Failed to schedule notification " + id, e);
        }
    }

    public void onReceive(Context context, Intent intent)
    {
        try {
            // A missing id extra reads as 0.
            int id = intent.getIntExtra(idExtra, 0);
            String title = intent.getStringExtra(titleExtra);
            String message = intent.getStringExtra(messageExtra);

            // The alarm can fire in a process where the channel was never created. The flag
            // is static, so it is set once per process.
            if (!initialized)
            {
                initialized = true;
                NotificationPublisherHelper.createNotificationChannel(context);
            }
            NotificationPublisherHelper.displayNotification(context, id, title, message);
        } catch(Exception e) {
            // Any failure while displaying is logged and swallowed so the receiver returns
            // normally.
            Log.e("NotificationPublisher", "Failed to display notification", e);
        }
    }
}
