/*
 * Stand-in for the Google Mobile Ads SDK (see README): preloads rewarded ads (see Preloader).
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.preload.Preloader;

public final class RewardedAdPreloader {
    private static final Preloader<RewardedAd> PRELOADER = new Preloader<>(RewardedAd::new);

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return PRELOADER.start(preloadId, configuration, callback);
    }

    public static boolean isAdAvailable(String preloadId) {
        return PRELOADER.isAdAvailable(preloadId);
    }

    public static RewardedAd pollAd(String preloadId) {
        return PRELOADER.pollAd(preloadId);
    }
}
