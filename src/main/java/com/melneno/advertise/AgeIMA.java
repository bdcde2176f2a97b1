/*
 * Loads and shows interstitial and rewarded ads through an IMA player wrapper, and runs the
 * privacy consent form through the User Messaging Platform. Ad tag URLs come from the SDK config,
 * one list per ad type. Each type is preloaded at construction and reloaded after every show. Each
 * load takes the next tag from a round-robin TagProvider, and a failed load hands a growing retry
 * count to scheduleRetry. While paused, a cache call records a static reschedule flag instead of
 * loading, and onResume consumes that flag by restarting from the first tag. Banner and ad
 * inspector calls only log.
 */
package com.melneno.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.quaneno.advertise.imawrapper.FullScreenContentCallback;

import org.json.JSONObject;

public class AgeIMA extends AdvertiseBase {

    private static final boolean IMA_USE_DEBUG_TEST_TAG = false;

    private static final String IMA_DEBUG_TEST_TAG_URL = "https://pubads.g.doubleclick.net/gampad/ads?"
            + "iu=/21775744923/external/single_preroll_skippable&sz=640x480"
            + "&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast"
            + "&unviewed_position_start=1&env=vp&impl=s&correlator=";


    /**
     * Hands out tags round-robin. With three tags, successive calls return indexes 0, 1, 2, 0, and
     * so on. With no tags it returns null, which the cache methods treat as that ad type being
     * disabled.
     */
    public static class TagProvider {
        private final String[] mTags;
        private int mNextTagIdx = 0;


        public TagProvider(String[] t) {
            // A null array becomes an empty one, so getNextTag needs no null check.
            mTags = (t != null) ? t : new String[0];
        }


        public String getNextTag() {
            if (mTags.length == 0)
                return null;

            String result = mTags[mNextTagIdx];
            // The index wraps instead of signalling the end of the list, so a chain of failed
            // loads keeps cycling through every tag.
            mNextTagIdx = (mNextTagIdx + 1) % mTags.length;
            return result;
        }

        public void reset() {
            // Called after a successful load and on a resumed reschedule, so the next load starts
            // again from the first tag.
            mNextTagIdx = 0;
        }
    }


    TagProvider mInterstitialTagProvider = null;
    private InterstitialAd mInterstitialAd = null;
    /**
     * Incremented on every failed load and passed to scheduleRetry. Zeroed on a successful load,
     * or when respawnIfRetriesExhausted reports true.
     */
    private int mInterstitialRetryCount = 0;
    /**
     * Set only by the reward listener during a show and reported on dismiss. showRewarded clears
     * it first, so a reward from an earlier show is not reported again.
     */
    private boolean mIsRewardedCompleted = false;
    static final long mInterstitialRequestDelayIfFailedToShowMS = 1000L;


    TagProvider mRewardedTagProvider = null;
    private RewardedAd mRewardedAd = null;
    private int mRewardedRetryCount = 0;
    static final long mRewardedRequestDelayIfFailedToShowMS = 1000L;

    // reschedule on the next resume
    static boolean mRescheduleInterstitial = false;
    /**
     * Both flags are static, so they are shared by every instance. The cache methods assign them
     * from mIsPaused, which sets them while paused and clears them otherwise.
     */
    static boolean mRescheduleRewarded = false;
    /**
     * While true, cacheInterstitial and cacheRewarded skip loading and set the reschedule flags
     * instead.
     */
    private boolean mIsPaused = false;


    // Consent management
    static final int mMaxAttemptsToShowConsent = 3;
    /**
     * With a maximum of 3, the form is presented at most four times in one flow: the first attempt
     * plus three retries.
     */
    static final long mRetryShowingConsentDelayMs = 3000;
    private int mAttemptsToShowConsent = 0;
    /**
     * Guards against overlapping consent flows. It is cleared on success or when the attempts run
     * out.
     */
    private boolean mIsConsentFlowInProgress = false;


    @Keep
    public static AdvertiseBase createInstance(AdsHelper helper, JSONObject sdkConfig) {
        return new AgeIMA(helper.getActivity(), sdkConfig, true);
    }


    public AgeIMA(Activity activity, JSONObject sdkConfig, boolean showBannerInConstructor) {
        super(activity, "(IMA) ", showBannerInConstructor);

        // Both ad types are requested only when the config was read without an exception.
        if (initWithSdkConfig(sdkConfig)) {
            cacheInterstitial();
            cacheRewarded();
        }
    }


    /**
     * Builds both tag providers from the "tags" array under the "interstitial" and "rewarded"
     * objects. Any exception, including a null sdkConfig, is logged and returns false.
     */
    private boolean initWithSdkConfig(JSONObject sdkConfig) {
        try {
            mInterstitialTagProvider = new TagProvider(jsonTagsArray(sdkConfig, "interstitial"));
            mRewardedTagProvider = new TagProvider(jsonTagsArray(sdkConfig, "rewarded"));

            // This is a static on the player's BaseAd, so it affects all ads. It defaults to false
            // when the key is absent.
            com.quaneno.advertise.imawrapper.BaseAd.mShowThrobber = sdkConfig.optBoolean("showThrobber", false);

            return true;

        } catch (Exception ex) {
            logMessage("(EE) Cannot create IMA: " + ex);
            return false;
        }
    }


    // OVERRIDES

    @Override
    public void onPause() {
        logMessage("onPause");
        // Set before the ads are paused, so any cache call made from here on records a reschedule
        // instead of loading.
        mIsPaused = true;

        if (mRewardedAd != null)
            mRewardedAd.onPause();

        if (mInterstitialAd != null)
            mInterstitialAd.onPause();
    }

    @Override
    public void onResume() {
        logMessage("onResume");
        mIsPaused = false;

        // Reschedule interstitial and rewarded flows
        if (mRescheduleInterstitial) {
            logMessage("onResume: Reschedule interstitial.");
            // The cacheInterstitial call that follows runs while unpaused, so it clears
            // mRescheduleInterstitial again. It also drops any held ad, which is why that ad is
            // not resumed in this branch.
            mInterstitialTagProvider.reset();
            cacheInterstitial();

        } else if (mInterstitialAd != null) {
            mInterstitialAd.onResume();
        }

        if (mRescheduleRewarded) {
            logMessage("onResume: Reschedule rewarded.");
            mRewardedTagProvider.reset();
            cacheRewarded();

        } else if (mRewardedAd != null) {
            mRewardedAd.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Drops only the references. Neither ad gets a pause or cleanup call.
        mRewardedAd = null;
        mInterstitialAd = null;
    }


    @Override
    public boolean isInterstitialReady() {
        // Has side effects. A stale ad starts a reload and reports not ready, and showInterstitial
        // relies on this check.
        if (mInterstitialAd != null && mInterstitialAd.isStale()) {
            logMessage("Interstitial empty pod detected, refreshing");
            cacheInterstitial();
            return false;
        }

        boolean readyNow = super.isInterstitialReady();

        // The retry count is passed by value, so the helper cannot reset it. It is zeroed here
        // when the helper reports true.
        if (!readyNow && respawnIfRetriesExhausted(mInterstitialRetryCount,
                "Interstitial",
                this::cacheInterstitial))
            mInterstitialRetryCount = 0;

        return readyNow;
    }


    @Override
    public boolean isRewardedReady() {
        if (mRewardedAd != null && mRewardedAd.isStale()) {
            logMessage("Rewarded empty pod detected, refreshing");
            cacheRewarded();
            return false;
        }

        boolean readyNow = super.isRewardedReady();

        if (!readyNow && respawnIfRetriesExhausted(mRewardedRetryCount,
                "Rewarded",
                this::cacheRewarded))
            mRewardedRetryCount = 0;

        return readyNow;
    }


    @Override
    public void showRewarded() {
        boolean ready = isRewardedReady();
        logMessage("showRewarded(" + ready + ")");
        // The null check covers base readiness still being true after the ad reference was
        // dropped.
        if (!ready || mRewardedAd == null) {
            rewardedCallback(false);
            return;
        }

        mIsRewardedCompleted = false;

        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                logMessage("onAdDismissedFullScreenContent");
                // The reward result is reported only on dismiss, using whatever the earn listener
                // recorded. A reload follows immediately.
                rewardedCallback(mIsRewardedCompleted);
                cacheRewarded();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(int errorCode) {
                logMessage("onAdFailedToShowFullScreenContent (" + errorCode + ")");
                rewardedCallback(false);

                // The reload waits 1000 ms on the main looper instead of running inside the
                // failure callback.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cacheRewarded();
                    }
                }, mRewardedRequestDelayIfFailedToShowMS);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                logMessage("onAdShowedFullScreenContent");
            }
        };
        mRewardedAd.setFullScreenContentCallback(callback);

        mRewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward() {
                logMessage("onUserEarnedReward!");
                mIsRewardedCompleted = true;
            }
        });
    }


    @Override
    public void showInterstitial() {
        boolean ready = isInterstitialReady();
        logMessage("showInterstitial(" + ready + ")");
        if (!ready || mInterstitialAd == null) {
            interstitialCallback(false);
            return;
        }

        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                logMessage("onAdDismissedFullScreenContent()");
                // The interstitial reports success on every dismiss.
                interstitialCallback(true);
                cacheInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(int errorCode) {
                logMessage("onAdFailedToShowFullScreenContent()");
                interstitialCallback(false);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cacheInterstitial();
                    }
                }, mInterstitialRequestDelayIfFailedToShowMS);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The reference is dropped as soon as the ad shows, and nothing here clears base
                // readiness at that point. A second showInterstitial during display is therefore
                // rejected by the null check.
                mInterstitialAd = null;
                logMessage("onAdShowedFullScreenContent()");
            }
        };
        mInterstitialAd.setFullScreenContentCallback(callback);

        mInterstitialAd.show(getActivity());
    }


    @Override
    public void showBanner(boolean show) {
        logMessage("showBanner(" + ((show) ? "show" : "hide") + ")");
    }


    @Override
    public boolean isPrivacyOptionsRequired() {
        logMessage("isPrivacyOptionsRequired()");

        ConsentInformation consentInf = UserMessagingPlatform.getConsentInformation(getActivity());
        // Only the REQUIRED status returns true. Every other status returns false.
        return consentInf.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }


    @Override
    public void showConsentFlow() {
        if (mIsConsentFlowInProgress) {
            logMessage("showConsentFlow() ignored: already in progress.");
            return;
        }

        mIsConsentFlowInProgress = true;
        // Each new flow starts with a fresh attempt count.
        mAttemptsToShowConsent = 0;
        presentConsentForm();
    }


    @Override
    public void showAdInspector() {
        logMessage("showAdInspector() is not implemented for IMA SDK");
    }


    // PRIVATE METHODS

    private void setInterstitialAdReady(boolean readyNow) {
        // Keeps base readiness and the ad reference in step: reporting not ready always drops the
        // reference. onAdLoaded assigns the ad before calling this with true.
        setInterstitialReady(readyNow, "");
        if (!readyNow) mInterstitialAd = null;
    }

    private void setRewardedAdReady(boolean readyNow) {
        setRewardedReady(readyNow, "");
        if (!readyNow) mRewardedAd = null;
    }


    private void cacheInterstitial() {
        // The current ad is dropped first, so the type reports not ready while the next load is in
        // flight.
        setInterstitialAdReady(false);

        // The assignment inside the condition is deliberate. When paused, the flag becomes true
        // and no load happens, and onResume later sees the flag. When unpaused, the flag becomes
        // false and loading proceeds.
        if (mRescheduleInterstitial = mIsPaused)
            logMessage("cacheInterstitial() is paused.");

        else {
            String tagUrl = mInterstitialTagProvider.getNextTag();
            if (tagUrl == null) {
                logMessage("cacheInterstitial skipped: no configured tags, ad type disabled");
                return;
            }

            logMessage("cacheInterstitial(" + tagUrl + ")");

            InterstitialAd.load(getActivity(), tagUrl, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd intentialAd) {
                    // A success zeroes the retry count and rewinds the tags, so the next load
                    // starts from the first tag.
                    mInterstitialRetryCount = 0;
                    mInterstitialAd = intentialAd;
                    mInterstitialTagProvider.reset();

                    logMessage("onInterstitialAdLoaded()");
                    setInterstitialAdReady(true);
                }

                @Override
                public void onAdFailedToLoad() {
                    logMessage("onInterstitialAdFailedToLoad()");
                    setInterstitialAdReady(false);
                    // The count is pre-incremented, so the first failure passes 1 to
                    // scheduleRetry.
                    scheduleRetry(++mInterstitialRetryCount, "Interstitial",
                            AgeIMA.this::cacheInterstitial);
                }
            });
        }
    }


    private void cacheRewarded() {
        // Same pause and reschedule handling as cacheInterstitial, applied to the rewarded flag.
        setRewardedAdReady(false);

        if (mRescheduleRewarded = mIsPaused)
            logMessage("createAndLoadRewardedAd() is paused.");

        else {
            String tagUrl = mRewardedTagProvider.getNextTag();
            if (tagUrl == null) {
                logMessage("cacheRewarded skipped: no configured tags, ad type disabled");
                return;
            }

            logMessage("createAndLoadRewardedAd(" + tagUrl + ")");

            RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad() {
                    setRewardedAdReady(false);
                    logMessage("onRewardedAdFailedToLoad ()");
                    scheduleRetry(++mRewardedRetryCount, "Rewarded",
                            AgeIMA.this::cacheRewarded);
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    // Same success handling as the interstitial loader: the ad is stored before
                    // readiness is reported true.
                    mRewardedRetryCount = 0;
                    mRewardedAd = rewardedAd;
                    mRewardedTagProvider.reset();

                    logMessage("onRewardedAdLoaded");
                    setRewardedAdReady(true);
                }
            };

            RewardedAd.load(getActivity(), tagUrl, callback);
        }
    }


    private static String[] jsonTagsArray(JSONObject jo, String adType) {
        // optJSONObject returns null when the key is missing or does not hold an object. Either
        // case yields no tags.
        JSONObject joAdType = jo.optJSONObject(adType);
        return (joAdType == null)
                ? new String[0] /* no configured ads of this type */
                : AdvertiseBase.jsonArrToStringArray(joAdType, "tags");
    }


    /**
     * Package-level static entry points that let code in this package reach the private cache
     * methods of a given instance.
     */
    static void cacheInterstitialFor(AgeIMA ima) {
        ima.cacheInterstitial();
    }

    static void cacheRewardedFor(AgeIMA ima) {
        ima.cacheRewarded();
    }


    // consent

    static void onConsentFormResult(AgeIMA ima, FormError error) {
        ima.onConsentFormResult(error);
    }

    private void presentConsentForm() {
        logMessage("showConsentFlow()");
        // The UMP callback receives a null FormError when the form was shown without error.
        UserMessagingPlatform.showPrivacyOptionsForm(
                getActivity(), this::onConsentFormResult);
    }


    private void onConsentFormResult(FormError error) {
        if (error != null) {
            logMessage("Error: Cannot show consent form.");

            mAttemptsToShowConsent += 1;
            // Example run: three errors take the count to 1, 2 and 3, and each schedules a retry.
            // A fourth error takes it to 4, which exceeds 3 and ends the flow.
            if (mAttemptsToShowConsent > mMaxAttemptsToShowConsent) {
                logMessage("Max amount of attempts reached. Ads won't be available.");
                mIsConsentFlowInProgress = false;
                return;
            }

            // Each retry is posted to the main looper after 3000 ms and re-enters
            // presentConsentForm.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            presentConsentForm();
                        }
                    }, mRetryShowingConsentDelayMs);

        } else
            mIsConsentFlowInProgress = false;
    }
}
