/*
 * Adapts one LormeTix rewarded ad to Google's mediation rewarded contract, with the class as its
 * own LormeTix listener. Load success hands this object to Google and stores the returned
 * callback. Show, impression, dismiss, click and reward events are relayed through that callback,
 * and are dropped while it is null. showAd shows only when the rewardedAd field holds a valid ad;
 * otherwise it reports error 102.
 */
package com.google.ads.mediation.lormetix;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.rewarded.RewardItem;
import com.lormetix.adn.ads.rewarded.RewardedAd;
import com.lormetix.adn.ads.rewarded.RewardedAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import app.vector.compose.LormeTixErrorCodes;

/**
 * Rewarded adapter. LormeTix events, including the reward, are relayed to the Google callback
 * obtained on load success.
 */
public final class LormeTixRewardedAd implements MediationRewardedAd, RewardedAdListener {

    public final String adUnitId;
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    /**
     * Null until onAdLoaded. Every forwarding method checks it.
     */
    public MediationRewardedAdCallback rewardedCallback;
    public RewardedAd rewardedAd;

    public LormeTixRewardedAd(MediationRewardedAdConfiguration configuration,
                      MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        this.loadCallback = callback;
        this.adUnitId = LormeTixCustomEvent.parseAdUnitId(configuration);
    }

    @Override
    public void showAd(@NonNull Context context) {
        Log.d("RewardedCustomEvent", "Showing rewarded ad");
        // Showing requires a non-null ad that reports isValid. Otherwise the failure is reported
        // only if a load already succeeded.
        if (rewardedAd != null && rewardedAd.isValid()) {
            rewardedAd.showAd();
        } else {
            if (rewardedCallback != null) {
                rewardedCallback.onAdFailedToShow(new AdError(
                        102,
                        "No ads to show",
                        "com.google.ads.mediation.lormetix"));
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull LormeTixAd ad) {
        Log.d("RewardedCustomEvent", "Rewarded ad loaded successfully");
        // The stored callback is the only path for later events, including the reward.
        this.rewardedCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onAdFailed(@NonNull LormeTixAdError error) {
        Log.e("RewardedCustomEvent", "Rewarded ad failed to load: " + error);
        loadCallback.onFailure(LormeTixErrorCodes.toGoogleAdError(error));
    }

    @Override
    public void onAdShowFailed(@NonNull LormeTixAd ad, @NonNull LormeTixAdError error) {
        Log.e("RewardedCustomEvent", "Rewarded ad failed to show: " + error);
        if (rewardedCallback != null) {
            // A show failure before load success is only logged.
            rewardedCallback.onAdFailedToShow(LormeTixErrorCodes.toGoogleAdError(error));
        }
    }

    @Override
    public void onAdImpression(@NonNull LormeTixAd ad) {
        Log.d("RewardedCustomEvent", "Rewarded ad impression recorded");
        if (rewardedCallback != null) {
            // Unlike the app open and interstitial adapters, onAdOpened is sent before the
            // impression report.
            rewardedCallback.onAdOpened();
            rewardedCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdDismissed(@NonNull LormeTixAd ad) {
        Log.d("RewardedCustomEvent", "Rewarded ad dismissed");
        if (rewardedCallback != null) {
            rewardedCallback.onAdClosed();
        }
    }

    @Override
    public void onAdClicked(@NonNull LormeTixAd ad) {
        Log.d("RewardedCustomEvent", "Rewarded ad clicked");
        if (rewardedCallback != null) {
            rewardedCallback.reportAdClicked();
        }
    }

    /**
     * A reward is relayed only after a successful load. Before that, the earned reward is just
     * logged.
     */
    @Override
    public void onUserEarnedReward(@NonNull LormeTixAd ad, @NonNull RewardItem lormetixReward) {
        Log.d("RewardedCustomEvent", "User earned reward");
        if (rewardedCallback != null) {
            // The LormeTix RewardItem is not forwarded; Google is only told that a reward was
            // earned.
            rewardedCallback.onUserEarnedReward();
        }
    }

}
