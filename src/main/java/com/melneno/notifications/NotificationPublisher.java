/*
 * Sets alarms that later post a notification, and receives those alarms. scheduleNotification
 * packs the id, title and text into a broadcast intent aimed at this receiver and keyed by the id.
 * When the alarm fires, onReceive reads them back on a new thread and hands them to
 * NotificationPublisherHelper, creating the channel once per process first.
 */
package com.melneno.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

public class NotificationPublisher extends BroadcastReceiver {

    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION_TITLE = "notification-title";
    public static final String NOTIFICATION_MESSAGE_STRING = "notification-message-string";

    private static final String TAG = "NotificationPublisher";

    private static volatile boolean channelCreated = false;

    public static void scheduleNotification(final Context context, final int idNotification, final String title, final String message, final long delayInMillis) {
        try {
            Intent intent = new Intent(context, NotificationPublisher.class);
            intent.putExtra(NOTIFICATION_ID, idNotification);
            intent.putExtra(NOTIFICATION_TITLE, title);
            intent.putExtra(NOTIFICATION_MESSAGE_STRING, message);

            // The request code is the id, so scheduling the same id again replaces the earlier
            // alarm and, through FLAG_UPDATE_CURRENT, its extras.
            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, idNotification, intent, pendingFlags);
            // Elapsed time since boot, counting sleep, so changes to the wall clock don't move the
            // alarm; the WAKEUP type wakes the device when the alarm fires.
            long futureInMillis = SystemClock.elapsedRealtime() + delayInMillis;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
        } catch (Exception e) {
            Log.e(TAG, "scheduleNotification failed", e);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // goAsync keeps the broadcast alive after onReceive returns; the finally block always
        // calls finish, even when showing the notification fails.
        final PendingResult pendingResult = goAsync();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int id = intent.getIntExtra(NOTIFICATION_ID, 0);
                    String title = intent.getStringExtra(NOTIFICATION_TITLE);
                    String messageString = intent.getStringExtra(NOTIFICATION_MESSAGE_STRING);

                    // Lets an alarm that fires in a fresh process, where init never ran, still
                    // find the channel.
                    if (!channelCreated) {
                        channelCreated = true;
                        NotificationPublisherHelper.createNotificationChannel(context);
                    }

                    NotificationPublisherHelper.displayNotification(context, id, title, messageString);
                } catch (Exception e) {
                    Log.e(TAG, "onReceive failed", e);
                } finally {
                    pendingResult.finish();
                }
            }
        }).start();
    }
}
