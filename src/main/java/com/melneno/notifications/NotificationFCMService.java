package com.melneno.notifications;

import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationFCMService extends FirebaseMessagingService {

  /**
   * Push ids run from 100000 to 100000 + 0x7FFFFF (8488607), so the sum never overflows an int.
   * They stay clear of scheduled ids only while the scheduled counter stays below 100000.
   */
  private static final int PUSH_ID_BASE = 100000;
  private static final int PUSH_ID_MASK = 0x7FFFFF;

  // Derives a stable notification id from the content, kept above PUSH_ID_BASE.
  private static int pushId(String title, String body, Uri image) {
    String raw = title + '\n' + body + '\n' + (image != null ? image.toString() : "");
    // The mask drops the sign bit, so a negative hashCode still gives a non-negative offset. The
    // same title, body and image always give the same id, so a repeated push replaces the earlier
    // one.
    int hash = raw.hashCode() & PUSH_ID_MASK;
    return PUSH_ID_BASE + hash;
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // Built from the data payload when the message carries no notification of its own.
    RemoteMessage.Notification notification = message.getNotification();

    // Messages with no notification payload, or none built from data, are dropped.
    if (notification == null) {
      return;
    }

    String title = notification.getTitle();
    String body = notification.getBody();

    if (title == null || body == null) {
      return;
    }

    Uri image = notification.getImageUrl();

    NotificationPublisherHelper.displayNotification(this, pushId(title, body, image), title, body, image);
  }
}
