/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (see README): the service that
 * receives push messages. No server reaches it; a message is handed to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
