/*
 * Adapts one LormeTix interstitial to Google's mediation interstitial contract, with the class as
 * its own LormeTix listener. Load success hands this object to Google and stores the returned
 * callback. Show, impression, dismiss and click events are relayed through that callback, and are
 * dropped while it is null. showAd shows only when the interstitialAd field holds a valid ad;
 * otherwise it reports error 102. Load and show errors may arrive null, and logging guards against
 * that.
 */
package com.google.ads.mediation.lormetix;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.interstitial.InterstitialAd;
import com.lormetix.adn.ads.interstitial.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import app.vector.compose.LormeTixErrorCodes;

/**
 * Interstitial adapter. LormeTix listener events are relayed to the Google callback obtained on
 * load success.
 */
public final class LormeTixInterstitialAd implements MediationInterstitialAd, InterstitialAdListener {

    public final String adUnitId;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    /**
     * Null until onAdLoaded. All forwarding methods guard on it.
     */
    public MediationInterstitialAdCallback interstitialCallback;
    public InterstitialAd interstitialAd;

    public LormeTixInterstitialAd(MediationInterstitialAdConfiguration configuration,
                          MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        this.loadCallback = callback;
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(configuration);
    }

    @Override
    public void showAd(@NonNull Context context) {
        // Readiness is computed once, so the value that is logged is the same one that chooses
        // between showing and failing.
        boolean ready = interstitialAd != null && interstitialAd.isValid();
        // The context is only logged here; the LormeTix show call does not receive it.
        Log.i("InterstitialCustomEvent", "showAd() called | adReady=" + ready
                + " | context.class=" + context.getClass().getName()
                + " | context=" + context);

        if (ready) {
            interstitialAd.showAd();
        } else {
            Log.e("InterstitialCustomEvent", "showAd() failed: ad is null or not valid");
            if (interstitialCallback != null) {
                // Code 102 is used, matching the other full-screen adapters, when there is nothing
                // valid to show.
                interstitialCallback.onAdFailedToShow(new AdError(
                        102,
                        "No ads to show",
                        "com.google.ads.mediation.lormetix"));
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull LormeTixAd ad) {
        Log.i("InterstitialCustomEvent", "onAdLoaded() | ad=" + ad);
        // The callback from onSuccess is kept for every later event.
        this.interstitialCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onAdFailed(@Nullable LormeTixAdError error) {
        // The error parameter is nullable, so code and message are each logged as "null" instead
        // of being dereferenced.
        Log.e("InterstitialCustomEvent", "onAdFailed() | code=" + (error != null ? error.getErrorCode() : "null")
                + " | message=" + (error != null ? error.getErrorMsg() : "null"));
        // A null error is passed unchanged to toGoogleAdError.
        loadCallback.onFailure(LormeTixErrorCodes.toGoogleAdError(error));
    }

    @Override
    public void onAdShowFailed(@NonNull LormeTixAd ad, @Nullable LormeTixAdError error) {
        Log.e("InterstitialCustomEvent", "onAdShowFailed() | code=" + (error != null ? error.getErrorCode() : "null")
                + " | message=" + (error != null ? error.getErrorMsg() : "null"));
        if (interstitialCallback != null) {
            // Reported only after a successful load. Before that, a show failure is just logged.
            interstitialCallback.onAdFailedToShow(LormeTixErrorCodes.toGoogleAdError(error));
        }
    }

    @Override
    public void onAdImpression(@NonNull LormeTixAd ad) {
        Log.i("InterstitialCustomEvent", "onAdImpression() | ad=" + ad);
        if (interstitialCallback != null) {
            interstitialCallback.reportAdImpression();
            // The impression report comes before onAdOpened, the same order as the app open
            // adapter.
            interstitialCallback.onAdOpened();
        }
    }

    @Override
    public void onAdDismissed(@NonNull LormeTixAd ad) {
        Log.i("InterstitialCustomEvent", "onAdDismissed() | ad=" + ad);
        if (interstitialCallback != null) {
            interstitialCallback.onAdClosed();
        }
    }

    @Override
    public void onAdClicked(@NonNull LormeTixAd ad) {
        Log.i("InterstitialCustomEvent", "onAdClicked() | ad=" + ad);
        if (interstitialCallback != null) {
            interstitialCallback.reportAdClicked();
        }
    }

}
