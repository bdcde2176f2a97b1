package com.melneno.notifications;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.n_2;

import push.PushNotification;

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
    Bundle data = message.b;

    // Build the notification from the data payload when the message carries none.
    if (message.c == null && n_2.l(data)) {
      message.c = new PushNotification(new n_2(0, data));
    }

    PushNotification notification = message.c;

    // Messages with no notification payload, or none built from data, are dropped.
    if (notification == null) {
      return;
    }

    String title = (String) notification.title;
    String body = (String) notification.body;

    if (title == null || body == null) {
      return;
    }

    String url = (String) notification.imageUrl;
    Uri image = url != null ? Uri.parse(url) : null;

    NotificationPublisherHelper.displayNotification(this, pushId(title, body, image), title, body, image);
  }
}
