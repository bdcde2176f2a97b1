/*
 * Requests this device's Firebase Messaging push token and logs the outcome. ResultListener 0 is
 * the completion listener handed to the token task, and the two static handlers do the logging:
 * one logs the token or why it could not be had, the other logs only failed tasks.
 */
package com.quaneno.wormszone;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Platform services that the activity starts: push notifications.
 */
public final class PlatformHelper {
    private static final String TAG = "PlatformHelper";

    private PlatformHelper() {
    }

    /** Asks Firebase Messaging for this device's push token; ResultListener 0 reports it. */
    public static void initPushNotifications() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ResultListener(0));
    }

    /**
     * The result is read only after isSuccessful, since getResult on a failed Task throws instead
     * of returning; a failure logs the task's exception.
     */
    public static void onPrimaryTaskComplete(Task task) {
        if (task.isSuccessful()) {
            Log.i(TAG, "(II) Push token: " + task.getResult());
        } else {
            Log.e(TAG, "(EE) Cannot get the push token: " + task.getException());
        }
    }

    /**
     * A successful task logs nothing; only failures leave a trace.
     */
    public static void onSecondaryTaskComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.e(TAG, "(EE) Task failed: " + task.getException());
        }
    }
}
