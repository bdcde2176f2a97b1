/*
 * Adapts one LormeTix app open ad to Google's mediation app-open contract, with the class acting
 * as its own LormeTix listener. The constructor keeps Google's load callback and resolves the ad
 * unit id once. A successful load hands this object to Google and stores the returned callback.
 * Every later event is forwarded through that stored callback and is dropped while it is null.
 * showAd relies on the appOpenAd field holding a valid ad.
 */
package com.google.ads.mediation.lormetix;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.appopen.AppOpenAd;
import com.lormetix.adn.ads.appopen.AppOpenAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

import app.vector.compose.LormeTixErrorCodes;

/**
 * Bridges one LormeTix app open ad to the Google mediation API. LormeTix listener events are relayed
 * to the callback that Google returns when the load succeeds.
 */
public final class LormeTixAppOpenAd implements MediationAppOpenAd, AppOpenAdListener {

    /**
     * Resolved once at construction from the Google configuration through
     * LormeTixCustomEvent.parseAdUnitId.
     */
    public final String adUnitId;
    public final MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> loadCallback;
    /**
     * Null until onAdLoaded succeeds. Each forwarding method checks it, so events that arrive
     * before a successful load reach no one.
     */
    public MediationAppOpenAdCallback appOpenCallback;
    /**
     * Read by showAd. A null or invalid ad takes the failure path instead of showing.
     */
    public AppOpenAd appOpenAd;

    public LormeTixAppOpenAd(MediationAppOpenAdConfiguration configuration,
                     MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        this.loadCallback = callback;
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(configuration);
    }

    @Override
    public void showAd(@NonNull Context context) {
        Log.d("AppOpenCustomEvent", "Showing app open ad");
        // The ad is shown only when it is both present and reports isValid. Otherwise error code
        // 102 goes to Google, but only if a load has already succeeded.
        if (appOpenAd != null && appOpenAd.isValid()) {
            appOpenAd.showAd();
        } else {
            // If show is requested before any load success, there is no callback, so the failure
            // is neither shown nor reported.
            if (appOpenCallback != null) {
                appOpenCallback.onAdFailedToShow(new AdError(
                        102,
                        "No ads to show",
                        "com.google.ads.mediation.lormetix"));
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull LormeTixAd ad) {
        Log.d("AppOpenCustomEvent", "App open ad loaded successfully");
        // onSuccess returns the callback that all later events use. It must be stored here,
        // because every other listener method reads this field.
        this.appOpenCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onAdFailed(@NonNull LormeTixAdError error) {
        Log.e("AppOpenCustomEvent", "App open ad failed to load: " + error);
        // The LormeTix error is converted by LormeTixErrorCodes.toGoogleAdError before being
        // reported as a load failure.
        loadCallback.onFailure(LormeTixErrorCodes.toGoogleAdError(error));
    }

    @Override
    public void onAdShowFailed(@NonNull LormeTixAd ad, @NonNull LormeTixAdError error) {
        Log.e("AppOpenCustomEvent", "App open ad failed to show: " + error);
        if (appOpenCallback != null) {
            appOpenCallback.onAdFailedToShow(LormeTixErrorCodes.toGoogleAdError(error));
        }
    }

    @Override
    public void onAdImpression(@NonNull LormeTixAd ad) {
        Log.d("AppOpenCustomEvent", "App open ad impression recorded");
        // One LormeTix impression produces two Google events: the impression report first, then
        // onAdOpened.
        if (appOpenCallback != null) {
            appOpenCallback.reportAdImpression();
            appOpenCallback.onAdOpened();
        }
    }

    @Override
    public void onAdDismissed(@NonNull LormeTixAd ad) {
        Log.d("AppOpenCustomEvent", "App open ad dismissed");
        if (appOpenCallback != null) {
            // A LormeTix dismissal maps one-to-one onto Google's onAdClosed.
            appOpenCallback.onAdClosed();
        }
    }

    @Override
    public void onAdClicked(@NonNull LormeTixAd ad) {
        Log.d("AppOpenCustomEvent", "App open ad clicked");
        if (appOpenCallback != null) {
            appOpenCallback.reportAdClicked();
        }
    }

}
