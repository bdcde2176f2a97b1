/*
 * Rewarded ad built on BaseAd. load() creates an instance that starts loading at once and reaches
 * the caller only through the callback's onAdLoaded. show passes the reward listener to BaseAd,
 * which calls it only when playback finishes, not on skip or failure.
 */
package com.melneno.advertise;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public class RewardedAd extends BaseAd<RewardedAd> {
    public RewardedAd(@NonNull Context context, @NonNull String adURL, @NonNull RewardedAdLoadCallback callback) {
        super(context, adURL, callback);
    }

    public static void load(@NonNull Context context, @NonNull String adURL, @NonNull RewardedAdLoadCallback callback) {
        new RewardedAd(context, adURL, callback);
    }

    @Override
    public RewardedAd asAdT() {
        return this;
    }

    @Override
    public void show (Activity activity, OnUserEarnedRewardListener listener) {
        super.show(activity, listener);
    }
}
