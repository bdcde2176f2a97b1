/*
 * Builds and posts notifications on one fixed channel. createNotificationChannel removes the
 * legacy channel and registers the current one. displayNotification picks a picture style when an
 * image URL downloads and decodes to a bitmap, and otherwise uses a big-text style with a default
 * drawable found by name. It posts under the given id, so a repeated id replaces the earlier
 * notification.
 */
package com.melneno.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class NotificationPublisherHelper {

  private static final String TAG = "NotifPublisherHelper";
  private static final String CHANNEL_ID = "age.notifications.default";
  private static final String LEGACY_CHANNEL_ID = "Default_Channel";

  public NotificationPublisherHelper() {}

  public static void createNotificationChannel(Context context) {
    try {
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      // Deleting a channel that doesn't exist has no effect, so this can run on every call.
      notificationManager.deleteNotificationChannel(LEGACY_CHANNEL_ID);

      NotificationChannel channel =
          new NotificationChannel(CHANNEL_ID, getChannelName(context), NotificationManager.IMPORTANCE_DEFAULT);

      channel.enableLights(true);
      channel.setLightColor(Color.GREEN);
      channel.enableVibration(true);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

      // Creating a channel id that already exists only updates its name and description, so the
      // settings a user has changed are kept.
      notificationManager.createNotificationChannel(channel);
    } catch (Exception e) {
      Log.e(TAG, "createNotificationChannel failed", e);
    }
  }

  public static void displayNotification(Context context, int idNotification, String title, String message) {
    displayNotification(context, idNotification, title, message, null);
  }

  public static void displayNotification(Context context, int idNotification, String title, String message, Uri image) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
    builder.setDefaults(-1);
    builder.setAutoCancel(true);
    builder.setOnlyAlertOnce(true);
    builder.setContentText(message);
    builder.setShowWhen(false);

    // getResId gives 0 when the app has no drawable of that name.
    int smallIcon = getResId(context, "drawable", "ic_notification_small_default");
    builder.setSmallIcon(smallIcon);

    if (title != null && !title.isEmpty()) {
      builder.setContentTitle(title);
    }

    // A blocking network call of up to the two 10 s timeouts; the callers shown run it off the
    // main thread.
    Bitmap bitmap = image != null ? downloadBitmap(image.toString()) : null;
    if (bitmap != null) {
      builder.setLargeIcon(bitmap);
      NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
      bigPictureStyle.bigPicture(bitmap);
      // Hides the large icon while the notification is expanded, so the picture isn't shown twice.
      bigPictureStyle.bigLargeIcon((Bitmap) null);
      builder.setStyle(bigPictureStyle);
    } else {
      // Used when there is no image or when it failed to download or decode.
      int largeIcon = getResId(context, "drawable", "ic_notification_large_default");
      builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
      NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
      bigTextStyle.bigText(message);
      builder.setStyle(bigTextStyle);
    }

    try {
      Intent dummyIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
      // Every notification uses request code 0, so all of them share one PendingIntent that opens
      // the app's launch activity.
      builder.setContentIntent(PendingIntent.getActivity(context, 0, dummyIntent, pendingFlags));
    } catch (Exception e) {
      Log.e(TAG, "displayNotification: failed to set content intent", e);
    }

    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    Notification notification = builder.build();
    // Posting again with the same id replaces the shown notification instead of adding another
    // one.
    notificationManager.notify(idNotification, notification);
  }

  private static CharSequence getChannelName(Context context) {
    int resId = getResId(context, "string", "age_notification_channel_name");
    if (resId != 0) {
      return context.getString(resId);
    }
    // Fallback when the app defines no string resource of that name.
    return "General";
  }

  private static Bitmap downloadBitmap(String imageUrl) {
    if (imageUrl == null || imageUrl.isEmpty()) return null;
    HttpURLConnection connection = null;
    try {
      URL url = new URL(imageUrl);
      connection = (HttpURLConnection) url.openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      // decodeStream returns null for data it can't decode, and the caller treats that like a
      // failed download.
      try (InputStream stream = connection.getInputStream()) {
        return BitmapFactory.decodeStream(stream);
      }
    } catch (Exception e) {
      Log.w(TAG, "downloadBitmap failed: " + imageUrl, e);
      return null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  public static int getResId(Context context, String resType, String resName) {
    try {
      // getIdentifier returns 0 when no resource matches.
      return context.getResources().getIdentifier(resName, resType, context.getPackageName());
    } catch (Exception e) {
      Log.e(TAG, "getResId failed for " + resType + "/" + resName, e);
      return 0;
    }
  }
}
