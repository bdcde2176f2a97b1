/*
 * Stand-in for the Google Mobile Ads SDK (see README): a rewarded ad (see PlaceholderAd): once shown, the
 * placeholder has been watched, so it grants its reward.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd extends PlaceholderAd {
    RewardedAd(String adUnitId, ResponseInfo responseInfo) {
        super(adUnitId, responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(context, adUnitId, info -> callback.onAdLoaded(new RewardedAd(adUnitId, info)), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (present(activity, "Rewarded")) {
            listener.onUserEarnedReward(new RewardItem());
        }
    }
}
