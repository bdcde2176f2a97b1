/*
 * Creates the app's single notification channel and posts notifications with title, message, icons
 * and a launch action, looking up icon resources by name at runtime. createNotificationChannel and
 * displayNotification are linked only through the shared channel id, so the channel should be
 * created before anything is posted to it.
 */
package com.quaneno.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

class NotificationPublisherHelper {
    /**
     * Shared by channel creation and the notification builder, so both must keep the same value.
     */
    private static final String CHANNEL_ID = "Default_Channel";

    public static void createNotificationChannel(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            final String CHANNEL_NAME = "Default";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        } catch (Exception e) {
            // Any failure is only printed, and the method returns normally either way.
            e.printStackTrace();
        }
    }

    public static int getResId(Context context, String resourceType, String resourceName) {
        try {
            // getIdentifier searches the app's own package by name and type and returns 0 when
            // nothing matches, the same value the catch branch gives.
            return context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
        } catch (IllegalArgumentException | SecurityException e) {
            return 0; // 0 means that resource has not been found
        }
    }

    public static void displayNotification(Context context, final int idNotification, String title, String message) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // Auto-cancel removes the notification when it is tapped, and the big text style shows the
        // whole message when expanded.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setShowWhen(false)
                .setSmallIcon(getResId(context, "drawable", "ic_notification_small_default")); // default notification image

        // A null or empty title leaves the notification without a title line.
        if (title != null && !title.isEmpty()) {
            notificationBuilder.setContentTitle(title);
        }

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), getResId(context, "drawable", "ic_notification_large_default"));

        notificationBuilder.setLargeIcon(icon);

        try {
            // Android 12 (S) and later require a PendingIntent to state its mutability; older
            // versions get 0 here, so only FLAG_UPDATE_CURRENT applies.
            int intentFlagMutable = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlagMutable = PendingIntent.FLAG_MUTABLE;
            }

            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, updated with the latest launch intent.
            PendingIntent resultIntent = PendingIntent.getActivity(context, 0, context.getPackageManager().
                    getLaunchIntentForPackage(context.getPackageName()),
                    intentFlagMutable | PendingIntent.FLAG_UPDATE_CURRENT);

            // If building the intent throws, the notification is still posted, just with no tap
            // action.
            notificationBuilder.setContentIntent(resultIntent);
        } catch (Exception e) {
        }

        NotificationManager localNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with an existing idNotification replaces that notification instead of
        // adding one.
        localNotificationManager.notify(idNotification, notificationBuilder.build());
    }
}
