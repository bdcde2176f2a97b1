/*
 * Stand-in for the Google Mobile Ads SDK (see README): preloads interstitials (see Preloader).
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.preload.Preloader;

public final class InterstitialAdPreloader {
    private static final Preloader<InterstitialAd> PRELOADER = new Preloader<>(InterstitialAd::new);

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return PRELOADER.start(preloadId, configuration, callback);
    }

    public static boolean isAdAvailable(String preloadId) {
        return PRELOADER.isAdAvailable(preloadId);
    }

    public static InterstitialAd pollAd(String preloadId) {
        return PRELOADER.pollAd(preloadId);
    }
}
