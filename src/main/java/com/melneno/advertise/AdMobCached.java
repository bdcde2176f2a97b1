/*
 * Replaces the AgeAdMob load path with the Google Mobile Ads preloaders for interstitial and
 * rewarded ads. Each setup method stores the unit id, clears readiness and the held ad, then
 * starts a preloader whose callback marks the unit ready. Each show method needs both that ready
 * flag and the preloader's own availability check. It then polls one ad, attaches paid-event and
 * full-screen callbacks, and shows it. Results go out through interstitialCallback or
 * rewardedCallback, with false on every path that shows nothing. The polled ad is kept in
 * mInterstitialAd or mRewardedAd so the static revenue methods can read its unit id and response
 * info.
 */
package com.melneno.advertise;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdPreloader;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * <p>
 *   The "cached" mediator that uses AdMob with ad preloading.
 * </p>
 */
public class AdMobCached extends AgeAdMob {
    /**
     * Kept so the class survives shrinking; it only forwards to the AgeAdMob constructor.
     */
    @Keep
    public AdMobCached(Activity activity, boolean engagementSignals,
                       JSONObject admobParams, Consumer<Boolean> onInitFinish) {
        super(activity, engagementSignals, admobParams, onInitFinish);
    }

    /**
     * Number of ads the preloader buffers per unit. The rewarded setup uses this constant; the
     * interstitial setup passes the same value, 3, directly.
     */
    private static final int PRELOAD_BUFFER_SIZE = 3;

    /**
     * Static entry points that forward a paid event to the given instance. Precondition: a show
     * call has already polled an ad, because each setup method sets the stored ad to null.
     */
    public static void reportRewardedRevenue(AdMobCached instance, AdValue adValue) {
        instance.reportRewardedPaidEvent(adValue);
    }
    public static void reportInterstitialRevenue(AdMobCached instance, AdValue adValue) {
        instance.reportInterstitialPaidEvent(adValue);
    }

    /**
     * Reports revenue tagged "INTERSTITIAL" with the unit id and response info of the ad that was
     * last polled.
     */
    private void reportInterstitialPaidEvent(AdValue adValue) {
        String unitId = mInterstitialAd.getAdUnitId();
        reportAdMobRevenue(adValue, mInterstitialAd.getResponseInfo(), unitId, "INTERSTITIAL");
    }

    private void reportRewardedPaidEvent(AdValue adValue) {
        reportAdMobRevenue(adValue, mRewardedAd.getResponseInfo(), mRewardedAd.getAdUnitId(), "REWARDED");
    }

    /**
     * Factory that AdsHelper finds by name through reflection. It turns engagement signals on and
     * passes the helper's init-result consumer through.
     */
    @Keep
    public static AdvertiseBase createInstance(AdsHelper activity, JSONObject params) {
        return new AdMobCached(activity.getActivity(), true, params,
                activity.mOnInitResult);
    }

    @Override
    public void setupAndLoadInterstitial(String adId) {
        assertMainThread("setupAndLoadInterstitial");
        mInterstitialAdId = adId;
        logMessage("preloadInterstitial(): " + mInterstitialAdId);
        // Clears readiness and drops any previously polled ad, so nothing from an earlier unit id
        // is treated as ready until this preloader reports an ad.
        setInterstitialReady(false, "");
        mInterstitialAd = null;

        PreloadConfiguration preloadConfig = new PreloadConfiguration.Builder(mInterstitialAdId)
                .setBufferSize(3)
                .build();
        // Only a successful preload changes readiness. Failures and exhaustion just log, so the
        // flag can stay true while the buffer is empty; this is why showInterstitial also checks
        // availability.
        PreloadCallbackV2 adPreloadCallback = new PreloadCallbackV2() {
            @Override
            public void onAdPreloaded(@NonNull String adUnitId, @Nullable ResponseInfo responseInfo) {
                String info = (responseInfo != null) ? responseInfo.toString() : "";
                logMessage("InterstitialAd:onAdPreloaded: " + info);
                setInterstitialReady(true, info);
            }

            @Override
            public void onAdFailedToPreload(@NonNull String adUnitId, @NonNull AdError error) {
                logError("InterstitialAd.onAdFailedToPreload: " + error);
            }

            @Override
            public void onAdsExhausted(@NonNull String adUnitId) {
                logError("InterstitialAd.onAdsExhausted: no preloaded ads are available for " + adUnitId);
            }
        };

        InterstitialAdPreloader.start(mInterstitialAdId, preloadConfig, adPreloadCallback);
    }

    @Override
    public void setupAndLoadRewardedAd(String adId) {
        assertMainThread("setupAndLoadRewardedAd");
        mRewardedAdId = adId;
        logMessage("preloadRewarded(): " + adId);
        // Same reset as the interstitial setup: not ready, no held ad until the preloader delivers
        // one.
        setRewardedReady(false, "");
        mRewardedAd = null;

        PreloadConfiguration preloadConfig = new PreloadConfiguration.Builder(mRewardedAdId)
                .setBufferSize(PRELOAD_BUFFER_SIZE)
                .build();

        PreloadCallbackV2 adPreloadCallback = new PreloadCallbackV2() {
            @Override
            public void onAdPreloaded(@NonNull String adUnitId, @Nullable ResponseInfo responseInfo) {
                String info = (responseInfo != null) ? responseInfo.toString() : "";
                logMessage("RewardedAd:onAdLoaded: " + info);
                setRewardedReady(true, info);
            }

            @Override
            public void onAdFailedToPreload(@NonNull String adUnitId, @NonNull AdError adError) {
                logError("RewardedAd.onAdFailedToPreload: " + adError);
            }

            @Override
            public void onAdsExhausted(@NonNull String adUnitId) {
                logError("RewardedAd.onAdsExhausted: no preloaded rewarded ads are available for " + adUnitId);
            }
        };

        RewardedAdPreloader.start(mRewardedAdId, preloadConfig, adPreloadCallback);
    }

    @Override
    public void showInterstitial() {
        boolean isReady = isInterstitialReady();
        // The ready flag only records that some ad was preloaded once, so the preloader is also
        // asked whether one is buffered now. For example, if the flag is true but the buffer is
        // exhausted, the else branch reports false.
        boolean admodPreloaded = InterstitialAdPreloader.isAdAvailable(mInterstitialAdId);

        if (isReady && admodPreloaded) {
            mInterstitialAd = InterstitialAdPreloader.pollAd(mInterstitialAdId);
            // pollAd can still return null after the availability check. Report failure so the
            // caller is not left waiting for a result.
            if (mInterstitialAd == null) {
                logError("showInterstitial(): cannot poll ad: " + mInterstitialAdId);
                interstitialCallback(false);
                return;
            }
            mInterstitialAd.setOnPaidEventListener(new PaidEventRouter(this, 0));
            // Dismissal reports true and a failed show reports false. Reaching the screen only
            // logs, so the result is delivered when the ad closes.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    logMessage("onAdDismissedFullScreenContent()");
                    interstitialCallback(true);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    logMessage("onAdFailedToShowFullScreenContent()");
                    interstitialCallback(false);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    logMessage("onAdShowedFullScreenContent()");
                }
            });
            String info = mInterstitialAd.getResponseInfo().toString();
            logMessage("InterstitialAd.show: " + info);
            // Readiness stays true after polling. A later show is still guarded by isAdAvailable,
            // which reflects the remaining buffer.
            setInterstitialReady(true, info);
            mInterstitialAd.show(getActivity());
        } else {
            logMessage("showInterstitial: isReady = " + isReady +
                    "; admob reports: " + admodPreloaded);
            interstitialCallback(false);
        }
    }

    @Override
    public void showRewarded() {
        boolean isReady = isRewardedReady();
        boolean admodPreloaded = RewardedAdPreloader.isAdAvailable(mRewardedAdId);

        if (isReady && admodPreloaded) {
            mRewardedAd = RewardedAdPreloader.pollAd(mRewardedAdId);
            if (mRewardedAd == null) {
                logError("showRewarded(): cannot poll ad: " + mRewardedAdId);
                rewardedCallback(false);
                return;
            }
            mRewardedAd.setOnPaidEventListener(new PaidEventRouter(this, 1));
            // The watchdog is notified before showing. The completion flag is cleared so a reward
            // from an earlier show cannot make this one succeed.
            mWatchdogRewarded.onShowAd();
            mIsRewardedCompleted = false;
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    logMessage("onAdDismissedFullScreenContent");
                    mWatchdogRewarded.reset();
                    // The result is whether onUserEarnedReward fired before dismissal. A user who
                    // closes the ad early gets false.
                    rewardedCallback(mIsRewardedCompleted);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    logMessage("onAdFailedToShowFullScreenContent (" + adError + ")");
                    // The watchdog is reset on both dismissal and failure, so it stops tracking
                    // this show either way.
                    mWatchdogRewarded.reset();
                    rewardedCallback(false);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    logMessage("onAdShowedFullScreenContent");
                    mWatchdogRewarded.onShownSuccessfully();
                }
            });
            String info = mRewardedAd.getResponseInfo().toString();
            logMessage("RewardedAd.show: " + info);
            setRewardedReady(true, info);
            // The reward listener only sets the completion flag. The result itself is reported
            // later, on dismissal.
            mRewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    logMessage("onUserEarnedReward! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
                    mIsRewardedCompleted = true;
                }
            });
        } else {
            // Logs both checks so it is clear which one blocked the show, then reports false at
            // once.
            logMessage("showRewarded: isReady = " + isReady +
                    "; admob reports: " + admodPreloaded);
            rewardedCallback(false);
        }
    }
}
