/*
 * Adapts one LormeTix banner to Google's mediation banner contract, with the class acting as its
 * own LormeTix listener. Load success hands this object to Google and keeps the returned callback.
 * Impressions, dismissals and clicks are then relayed through that callback, and are skipped while
 * it is null. The view given to Google is whatever the adView field holds.
 */
package com.google.ads.mediation.lormetix;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.banner.AdView;
import com.lormetix.adn.ads.banner.BannerAdListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import app.vector.compose.LormeTixErrorCodes;

public final class LormeTixBannerAd implements MediationBannerAd, BannerAdListener {

    /**
     * Resolved once from the banner configuration at construction.
     */
    public final String adUnitId;
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    /**
     * Set only by onAdLoaded. Each event method null-checks it.
     */
    public MediationBannerAdCallback bannerCallback;
    public AdView adView;

    public LormeTixBannerAd(MediationBannerAdConfiguration adConfiguration,
                    MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        this.loadCallback = callback;
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(adConfiguration);
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the adView field as it stands. Google receives only what was assigned there
        // before it asks for the view.
        return adView;
    }

    @Override
    public void onAdLoaded(@NonNull LormeTixAd ad) {
        Log.d("BannerCustomEvent", "Banner ad loaded successfully");
        // Stores the callback from onSuccess so that later impression, dismiss and click events
        // have a target.
        this.bannerCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onAdFailed(@NonNull LormeTixAdError error) {
        Log.e("BannerCustomEvent", "Banner ad failed to load: " + error);
        loadCallback.onFailure(LormeTixErrorCodes.toGoogleAdError(error));
    }

    @Override
    public void onAdImpression(@NonNull LormeTixAd ad) {
        Log.d("BannerCustomEvent", "Banner ad impression recorded");
        if (bannerCallback != null) {
            bannerCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdDismissed(@NonNull LormeTixAd ad) {
        Log.d("BannerCustomEvent", "Banner ad dismissed");
        if (bannerCallback != null) {
            bannerCallback.onAdClosed();
        }
    }

    @Override
    public void onAdClicked(@NonNull LormeTixAd ad) {
        Log.d("BannerCustomEvent", "Banner ad clicked");
        // One LormeTix click produces three Google events in this order: click report, opened,
        // then left application.
        if (bannerCallback != null) {
            bannerCallback.reportAdClicked();
            bannerCallback.onAdOpened();
            bannerCallback.onAdLeftApplication();
        }
    }

}
