/*
 * Interstitial ad built on BaseAd. load() creates an instance that starts loading at once and
 * hands itself to the callback through asAdT(). show(activity) passes no reward listener, so
 * finishing playback grants nothing.
 */
package com.melneno.advertise;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public class InterstitialAd extends BaseAd<InterstitialAd> {
    public InterstitialAd(@NonNull Context context, @NonNull String adURL, @NonNull InterstitialAdLoadCallback callback) {
        super(context, adURL, callback);
    }

    public static void load(@NonNull Context context, @NonNull String adURL, @NonNull InterstitialAdLoadCallback callback) {
        // load returns nothing, so the new instance reaches the caller only through
        // callback.onAdLoaded.
        new InterstitialAd(context, adURL, callback);
    }

    @Override
    public InterstitialAd asAdT() {
        return this;
    }

    public void show (Activity activity) {
        super.show(activity, null);
    }
}
