/*
 * Stand-in for the Google Mobile Ads SDK (see README): an interstitial ad (see PlaceholderAd).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd extends PlaceholderAd {
    InterstitialAd(String adUnitId, ResponseInfo responseInfo) {
        super(adUnitId, responseInfo);
    }

    /**
     * The request is ignored here, unlike the SDK, which loads with its settings.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(context, adUnitId, info -> callback.onAdLoaded(new InterstitialAd(adUnitId, info)), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(activity, "Interstitial");
    }
}
