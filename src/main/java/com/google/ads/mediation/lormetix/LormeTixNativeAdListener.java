/*
 * Listens to a LormeTix native ad load and turns success into a LormeTixNativeAdMapper for Google.
 * Load success builds the mapper from the nativeAd field and the configuration's context, then
 * stores the callback Google returns. Impressions, dismissals and clicks go through that callback
 * once it exists. A show failure is reported as a load failure only while no callback has been
 * obtained.
 */
package com.google.ads.mediation.lormetix;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.nativead.NativeAd;
import com.lormetix.adn.ads.nativead.NativeAdListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.NativeAdMapper;

import app.vector.compose.LormeTixErrorCodes;

/**
 * Native ad listener. On load it builds an LormeTixNativeAdMapper and hands it to Google.
 */
public final class LormeTixNativeAdListener implements NativeAdListener {

    public final String adUnitId;
    public final MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> loadCallback;
    /**
     * Must already hold the loaded ad when onAdLoaded runs, because the mapper reads every asset
     * from this field, not from the listener argument.
     */
    public NativeAd nativeAd;
    public MediationNativeAdCallback nativeCallback;
    /**
     * Kept so onAdLoaded can supply its Context to the mapper's MediaView and AdChoices container.
     */
    public final MediationNativeAdConfiguration configuration;

    public LormeTixNativeAdListener(MediationNativeAdConfiguration adConfiguration,
                            MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> callback) {
        this.configuration = adConfiguration;
        this.loadCallback = callback;
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(adConfiguration);
    }

    @Override
    public void onAdLoaded(@NonNull LormeTixAd ad) {
        Log.d("NativeCustomEvent", "Native ad loaded successfully");
        // The ad parameter is not used. The mapper is built from the nativeAd field.
        LormeTixNativeAdMapper nativeAdMapper = new LormeTixNativeAdMapper(configuration.getContext(), nativeAd);
        this.nativeCallback = loadCallback.onSuccess(nativeAdMapper);
    }

    @Override
    public void onAdFailed(@NonNull LormeTixAdError error) {
        Log.e("NativeCustomEvent", "Native ad failed to load: " + error);
        loadCallback.onFailure(LormeTixErrorCodes.toGoogleAdError(error));
    }

    @Override
    public void onAdShowFailed(@NonNull LormeTixAd ad, @NonNull LormeTixAdError error) {
        Log.e("NativeCustomEvent", "Native ad failed to show: " + error);
        // Before load success, a show failure is turned into a load failure. After success it is
        // only logged, since nothing here forwards it.
        if (nativeCallback == null) {
            loadCallback.onFailure(LormeTixErrorCodes.toGoogleAdError(error));
        }
    }

    @Override
    public void onAdImpression(@NonNull LormeTixAd ad) {
        Log.d("NativeCustomEvent", "Native ad impression recorded");
        if (nativeCallback != null) {
            // Impression is reported through the callback, in line with the mapper handing
            // impression recording to the LormeTix SDK.
            nativeCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdDismissed(@NonNull LormeTixAd ad) {
        Log.d("NativeCustomEvent", "Native ad dismissed");
        if (nativeCallback != null) {
            nativeCallback.onAdClosed();
        }
    }

    @Override
    public void onAdClicked(@NonNull LormeTixAd ad) {
        Log.d("NativeCustomEvent", "Native ad clicked");
        if (nativeCallback != null) {
            nativeCallback.reportAdClicked();
        }
    }

}
