/*
 * Bridges native code to Android plain-text sharing and app rating through one static instance,
 * set by the most recent constructor. Native calls look up that instance to open a share chooser
 * or start rating, and the chooser's result returns through onActivityResult to
 * nativeShareCallback.
 */
package com.quaneno.social;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import com.melneno.AgeHelper;

public class Share {
    private final int requestCode = 302593161; // for activity.startActivityForResult
    private static Share instance = null;
    private Activity activity;
    private String text;
    private boolean ready;
    private String chooserTitle = "Send email";

    public Share(Activity activity, String text, boolean ready) {
        // A later Share replaces this one for every static call.
        instance = this;
        this.activity = activity;
        this.text = text;
        this.ready = ready;
    }

    public static Share getInstance() {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reports sent as true for any result with this request code, whatever resultCode is.
        if (requestCode == this.requestCode) {
            Share.nativeShareCallback(true);
        }
    }

    public void sendPlainText(String title, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TITLE, title);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Share is not an Activity, so its onActivityResult only runs if the owning activity
        // forwards its results.
        activity.startActivityForResult(Intent.createChooser(sendIntent, this.chooserTitle), this.requestCode);
    }

    private static native void nativeShareCallback(boolean sent);

    /**
     * Keep stops shrinking from removing it so it stays callable by name; before any Share exists
     * it does nothing.
     */
    @Keep
    public static void nativeSharePlain(String title, String text) {
        Share instance = Share.getInstance();
        if (instance != null) {
            instance.sendPlainText(title, text);
        }
    }

    /**
     * The outcome of ShareHelper.rateApp: where the review flow failed, the app's store page is
     * opened instead.
     */
    public static void dispatchRateResult(boolean rated) {
        Share instance = Share.getInstance();
        // Falls back only when rating failed and an instance exists to supply the package name.
        if (!rated && instance != null) {
            AgeHelper.openUrl("https://play.google.com/store/apps/details?id=" + instance.activity.getPackageName());
        }
    }

    @Keep
    public static void nativeRateApp() {
        Share instance = Share.getInstance();
        if (instance != null) {
            com.melneno.social.ShareHelper.rateApp(instance.activity);
        }
    }
}
