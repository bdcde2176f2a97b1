/*
 * Wraps the Mobile Ads SDK behind the AdvertiseBase interface, handling interstitial, rewarded and
 * banner ads plus the privacy-options form. The constructor starts SDK initialization and returns;
 * only when that completes is the request configuration applied, the three units set up, and
 * onInitResult given true. Full-screen ads follow a load, ready-flag, show, reload cycle: each
 * load clears the ready flag, a success sets it and wires revenue reporting, and a failed load
 * retries after 3 seconds on a main-looper handler. The banner lives in a non-focusable popup at
 * the bottom of the decor view, and a layout listener reports its screen bounds through
 * onBannerSizeChangedCallback. The activity must forward onResume, onPause and onDestroy.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.melneno.advertise.AdvertiseBase;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Registers itself as the banner view's layout listener, so changes to the banner's bounds reach
 * onBannerSizeChangedCallback.
 */
public class AdMob extends AdvertiseBase implements View.OnLayoutChangeListener
{
    /**
     * Holds the loaded interstitial, or null while a load is in flight or after a failure;
     * showInterstitial checks both this and the base ready flag.
     */
    private InterstitialAd mInterstitialAd = null;
    private String mInterstitialAdId;

    /**
     * Set by the reward listener during a show and read on dismissal; it is reset before every
     * show so an earlier reward is never counted again.
     */
    private boolean mIsRewardedCompleted = false;
    private String mRewardedAdId;
    private RewardedAd mRewardedAd = null;

    /**
     * Banner visibility as last requested through showBanner, which ignores calls that would not
     * change it.
     */
    private boolean mIsBannerVisible = false;
    /**
     * Becomes true after the first successful banner load and stays true; it decides whether
     * showing the banner attaches the layout listener at once or leaves that to onAdLoaded.
     */
    private boolean mHasValidDataBanner = false;
    private AdView mAdView = null;
    private PopupWindow mBannerPopup = null;

    /**
     * Delay between privacy-form retries after an error.
     */
    private static final long mRetryShowingConsentDelayMs = 3000;
    /**
     * The counter is compared after incrementing, so a form that keeps failing is tried four times
     * in all: the first call plus three retries.
     */
    private static final int mMaxAttemptsToShowConsent = 3;
    private int mAttemptsToShowConsent = 0;

    /**
     * Guards showConsentFlow so that a second call, made while a form or its retries are pending,
     * is ignored; refreshAttemptsToShowConsent clears it.
     */
    private boolean mIsShowConsentFormRequested = false;

    /**
     * Told when a rewarded show starts, succeeds or ends; onResume asks adFailed() and, when it
     * returns true, resets the watchdog and reports the rewarded ad as failed.
     */
    AdvertiseWatchdog mWatchdogRewarded = new AdvertiseWatchdog();

    /**
     * A single main-looper handler for load retries, so onDestroy can drop every pending one with
     * removeCallbacksAndMessages(null).
     */
    private final Handler mRetryHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by onDestroy; the load-failure callbacks check it before scheduling another retry.
     */
    private boolean mIsDestroyed = false;

    /**
     * initParam is not read by this constructor.
     */
    public AdMob(@NonNull Activity activity,
                 @NonNull String initParam,
                 boolean isContentDirected,
                 @Nullable String interstitialAd,
                 @Nullable String rewardedAd,
                 @Nullable String bannerAd,
                 @Nullable Consumer<Boolean> onInitResult)
    {
        super(activity, "(AdMob) ", isContentDirected);

        // Everything after this line runs in the initialization callback, so no ad unit is
        // requested before the SDK reports ready.
        MobileAds.initialize(activity, initializationStatus -> {
            logMessage("onInitializationComplete");
            Map<String,AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for(String adapterClass : statusMap.keySet())
            {
                AdapterStatus status = statusMap.get(adapterClass);
                // A null adapter status is logged with an empty description and zero latency
                // instead of throwing.
                String desc = status != null ? status.getDescription() : "";
                int latency = status != null ? status.getLatency() : 0;
                logMessage(String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, desc, latency));
            }

            // Devices in this list receive test ads; the list is set in the global request
            // configuration below.
            List<String> testDeviceIds = Arrays.asList(
                    "02D4CFAAD4C8012B572B1B8593322D68",
                    "90D11EA2289D7F42EC3FB51E3281C949",
                    "B3EEABB8EE11C2BE770B684D95219ECB");
            // Applied before any load below, so each request carries these tags: not under the age
            // of consent, not child-directed, and personalization enabled.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                                              .setTestDeviceIds(testDeviceIds)
                                              .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
                                              .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                                              .setPublisherPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.ENABLED)
                                              .build());

            // Interstitial and rewarded loading starts here at once, while setupBanner loads only
            // when it is given a non-empty unit id.
            setupAndLoadInterstitial(interstitialAd);
            setupAndLoadRewardedAd(rewardedAd);
            setupBanner(bannerAd);
            // Initialization status
            if(onInitResult != null)
                onInitResult.accept(true);
        });
    }

    public AdMob(@NonNull Activity activity,
                 @NonNull String initParam,
                 boolean isContentDirected,
                 @Nullable JSONObject unitsReader,
                 @Nullable Consumer<Boolean> onInitResult)
    {
        // Each unit id comes from readParameter, which gets the activity, the optional JSON object
        // and two keys per unit, before the call goes on to the main constructor.
        this(activity, initParam, isContentDirected,
            readParameter(activity, unitsReader, "interstitialId", "AdMobAdInterstitialId"),
            readParameter(activity, unitsReader, "rewardedId", "AdMobAdRewardedId"),
            readParameter(activity, unitsReader, "bannerId", "AdMobAdBannerId"), onInitResult);
    }

    // Ad Content
    private void setupAndLoadInterstitial(String unitId)
    {
        // Stored so every reload, delayed retries included, asks for the same unit.
        mInterstitialAdId = unitId;
        cacheInterstitial();
    }

    @Override
    public void showInterstitial() {
        // Needs both the base-class ready flag and a non-null ad; if either is missing the call
        // only logs and no interstitial callback fires.
        boolean isInterstitialReady = isInterstitialReady();
        logMessage("showInterstitial(" + isInterstitialReady + ")");
        if (isInterstitialReady && mInterstitialAd != null) {
            // The callback is attached on each show, and both dismissal and show failure report
            // the outcome and then start loading the next interstitial.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    logMessage("onAdDismissedFullScreenContent()");
                    // true means the interstitial was shown and then closed; a show failure below
                    // reports false.
                    interstitialCallback(true);
                    cacheInterstitial();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    logMessage("onAdFailedToShowFullScreenContent()");
                    interstitialCallback(false);
                    cacheInterstitial();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    logMessage("onAdShowedFullScreenContent()");
                }
            });
            mInterstitialAd.show(getActivity());
        }
    }

    private void cacheInterstitial() {
        // Clearing readiness and the old ad first stops showInterstitial from reusing an ad that
        // was already shown while the new load runs.
        setInterstitialReady(false, "");
        mInterstitialAd = null;
        final int AdRequestAttemptDelayMs = 3000;

        logMessage("cacheInterstitial() : " + mInterstitialAdId);
        InterstitialAd.load(getActivity(), mInterstitialAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        // Micros are turned into currency units; for example, 2500 micros gives
                        // 2500 / 1000000.0 = 0.0025.
                        double valueAdUnits = adValue.getValueMicros() / 1000000.0;
                        long valueMicros = adValue.getValueMicros();
                        String currencyCode = adValue.getCurrencyCode();
                        String adapterClassName = mInterstitialAd.getResponseInfo().getMediationAdapterClassName();
                        String adUnitId = mInterstitialAd.getAdUnitId();
                        int precision = adValue.getPrecisionType();
                        AdMob.this.OnPayRevenueForAd(adapterClassName, "AdMob", currencyCode, valueAdUnits, valueMicros, "", adUnitId, "INTERSTITIAL", "", precision);
                    }
                });
                // The ready info is the mediation adapter class name, " : ", then the response id.
                String responseId = mInterstitialAd.getResponseInfo().getMediationAdapterClassName() + " : " + mInterstitialAd.getResponseInfo().getResponseId();
                logMessage("onInterstitialAdLoaded : " + responseId);
                setInterstitialReady(true, responseId);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                logMessage("onAdFailedToLoad(" + loadAdError + ")");
                setInterstitialReady(false, "");
                // Once the instance is destroyed no retry is scheduled, which ends the retry loop.
                if (mIsDestroyed)
                    return;
                // Each failure schedules one retry 3 seconds later, with no cap on the number of
                // attempts, until a load succeeds or onDestroy removes pending callbacks.
                mRetryHandler.postDelayed(new Runnable()
                {
                    public void run()
                    {
                        cacheInterstitial();
                    }
                }, AdRequestAttemptDelayMs);
            }
        });

    }

    /**
     * Used for the first load and every reload; it clears readiness and the old ad before
     * requesting, so showRewarded cannot show a stale ad.
     */
    private void setupAndLoadRewardedAd(String unitId)
    {
        mRewardedAdId = unitId;
        logMessage("createAndLoadRewardedAd(" + unitId + ")");
        setRewardedReady(false, "");
        mRewardedAd = null;

        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Handle the error.
                logMessage("RewardedAd:onAdFailedToLoad: " + adError.getResponseInfo());
                final int AdRequestAttemptDelayMs = 3000;
                if (mIsDestroyed)
                    return;
                mRetryHandler.postDelayed(new Runnable() {
                    public void run() {
                        // The retry reuses the stored unit id and not the parameter.
                        setupAndLoadRewardedAd(mRewardedAdId);
                    }
                }, AdRequestAttemptDelayMs);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        double valueAdUnits = adValue.getValueMicros() / 1000000.0;
                        long valueMicros = adValue.getValueMicros();
                        String currencyCode = adValue.getCurrencyCode();
                        String adapterClassName = mRewardedAd.getResponseInfo().getMediationAdapterClassName();
                        String adUnitId = mRewardedAd.getAdUnitId();
                        int precision = adValue.getPrecisionType();
                        AdMob.this.OnPayRevenueForAd(adapterClassName, "AdMob", currencyCode, valueAdUnits, valueMicros, "", adUnitId, "REWARDED", "", precision);
                    }
                });
                // Unlike the interstitial, the ready info here is the whole response info rendered
                // as a string.
                String responseId = mRewardedAd.getResponseInfo().toString();
                logMessage("RewardedAd:onAdLoaded: " + responseId);
                setRewardedReady(true, responseId);
            }
        };
        RewardedAd.load(getActivity(), unitId, new AdRequest.Builder().build(), rewardedAdLoadCallback);
    }

    @Override
    public void showRewarded() {
        boolean isRewardedReady = isRewardedReady();
        logMessage("showRewarded(" + isRewardedReady + ")");
        // Same gate as for interstitials: when either check fails, no rewarded callback fires.
        if (isRewardedReady && mRewardedAd != null) {
            // The watchdog is armed before the SDK call; the callbacks below mark success or reset
            // it.
            mWatchdogRewarded.onShowAd();
            // Cleared before the show so only a reward earned during this show counts.
            mIsRewardedCompleted = false;
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    logMessage("onAdShowedFullScreenContent");
                    mWatchdogRewarded.onShownSuccessfully();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    logMessage("onAdFailedToShowFullScreenContent (" + error + ")");
                    mWatchdogRewarded.reset();
                    // A show failure reports false and asks for a fresh ad 3 seconds later.
                    rewardedCallback(false);
                    final int AdRequestAttemptDelayMs = 3000;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            setupAndLoadRewardedAd(mRewardedAdId);
                        }
                    }, AdRequestAttemptDelayMs);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    logMessage("onAdDismissedFullScreenContent");
                    mWatchdogRewarded.reset();
                    // The reward flag decides the result, so closing the ad before
                    // onUserEarnedReward fired reports false; a new ad is requested at once.
                    rewardedCallback(mIsRewardedCompleted);
                    setupAndLoadRewardedAd(mRewardedAdId);
                }
            });
            mRewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    logMessage("onUserEarnedReward! " + "currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
                    mIsRewardedCompleted = true;
                }
            });
        }
    }

    public void setupBanner(String unitId)
    {
        // A null or empty id turns the banner off: the else branch clears the view and popup, and
        // showBanner then does nothing because mAdView is null.
        if (unitId != null && !unitId.isEmpty()) {

            mAdView = new AdView(getActivity());
            // Size could be FULL_WIDTH, or any convenient value
            mAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), 320));
            mAdView.setAdUnitId(unitId);

            // Captured for use inside the listener, where this refers to the AdListener.
            final AdMob self = this;

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    logMessage("onBannerAdLoaded()");
                    setBannerReady(true, "");
                    self.mHasValidDataBanner = true;

                    // When the banner is already showing, the listener is attached here and the
                    // current bounds are reported at once as left, top, right and bottom screen
                    // coordinates.
                    if (mIsBannerVisible) {
                        mAdView.addOnLayoutChangeListener(self);

                        final int[] viewLocation = new int[2];
                        mAdView.getLocationOnScreen(viewLocation);
                        int x = viewLocation[0];
                        int y = viewLocation[1];
                        int w = mAdView.getWidth();
                        int h = mAdView.getHeight();
                        // For example, a 1080x150 banner at screen position (0, 2000) reports (0,
                        // 2000, 1080, 2150).
                        self.onBannerSizeChangedCallback(x, y, x + w, y + h);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Failures are only logged, with no retry here; showBanner still asks for a
                    // new ad each time the banner is shown.
                    logMessage("onBannerAdFailedToLoad(" + adError + ")");
                }

                @Override
                public void onAdOpened() {
                    logMessage("onBannerAdOpened()");
                }

                @Override
                public void onAdClicked() {
                    logMessage("onBannerAdClicked()");
                }

                @Override
                public void onAdClosed() {
                    logMessage("onBannerAdClosed()");
                }
            });
            mAdView.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue adValue) {
                    double valueAdUnits = adValue.getValueMicros() / 1000000.0;
                    long valueMicros = adValue.getValueMicros();
                    String currencyCode = adValue.getCurrencyCode();
                    ResponseInfo responseInfo = mAdView.getResponseInfo();
                    String adapterClassName = responseInfo != null ? responseInfo.getMediationAdapterClassName() : "";
                    String adUnitId = mAdView.getAdUnitId();
                    int precision = adValue.getPrecisionType();
                    AdMob.this.OnPayRevenueForAd(adapterClassName, "AdMob", currencyCode, valueAdUnits, valueMicros, "", adUnitId, "BANNER", "", precision);
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            // The first load runs even while the banner is hidden, so it may already hold data
            // when first shown.
            setBannerReady(false, "");
            mAdView.loadAd(adRequest);

            // The popup sizes itself to the view; it is not focusable, so focus stays with the
            // activity, and with clipping off it may extend past the screen edges.
            mBannerPopup = new PopupWindow(mAdView);
            mBannerPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mBannerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mBannerPopup.setFocusable(false);
            mBannerPopup.setClippingEnabled(false);
        }
        else
        {
            mIsBannerVisible = false;
            mAdView = null;
            mBannerPopup = null;
        }
    }

    @Override
    public void showBanner(final boolean show) {
        logMessage("showBanner(" + (show ? "show" : "hide") + ")");

        // Calls with the current visibility value do nothing, and so do all calls while no banner
        // view exists.
        if(mAdView != null && mIsBannerVisible != show) {
            mIsBannerVisible = show;
            if (show) {
                // Without loaded data the listener is left for onAdLoaded to attach.
                if(mHasValidDataBanner)
                    mAdView.addOnLayoutChangeListener(this);

                mAdView.setVisibility(View.VISIBLE);

                View root = getActivity().getWindow().getDecorView().getRootView();
                // Anchored at the bottom center of the activity's root view, with no offset.
                mBannerPopup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                AdRequest adRequest = new AdRequest.Builder().build();
                // Each show asks for a fresh ad.
                mAdView.loadAd(adRequest);
            }
            else {
                mAdView.removeOnLayoutChangeListener(this);
                mAdView.setVisibility(View.GONE);

                mBannerPopup.dismiss();

                // Zero bounds tell the listener that the banner no longer takes up space.
                onBannerSizeChangedCallback(0, 0, 0, 0);
            }
        }
    }

    // CMP start
    @Override
    public boolean isPrivacyOptionsRequired() {
        logMessage("isPrivacyOptionsRequired()");

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(getActivity());
        // Reads the consent status as last stored by the platform; only REQUIRED returns true.
        return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override
    public void showConsentFlow() {
        logMessage("showConsentFlow: try");
        // Ignored while an earlier request or its retries are still pending.
        if(mIsShowConsentFormRequested) {
            return;
        }
        logMessage("showConsentFlow: execution");
        mIsShowConsentFormRequested = true;
        showConsentFlowImpl();
    }

    private void showConsentFlowImpl() {
        UserMessagingPlatform.showPrivacyOptionsForm(getActivity(), new OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
                if (formError != null) {
                    // Consent form error.
                    logMessage("showConsentFlow: Cannot show consent form.");

                    // Tracing a form that keeps failing: the counter goes 1, 2, 3 with a retry
                    // each time, then 4 exceeds the limit, so the guard and counter are reset and
                    // no further retry is made.
                    if (++mAttemptsToShowConsent > mMaxAttemptsToShowConsent) {
                        refreshAttemptsToShowConsent();
                        logMessage("showConsentFlow: Max amount of attempts reached. Ads won't be available.");
                        return;
                    }

                    // consider requesting the consent form again.
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Each retry calls showConsentFlowImpl directly, skipping the guard in
                    // showConsentFlow, which stays set.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            showConsentFlowImpl();
                        }
                    }, mRetryShowingConsentDelayMs);
                    return;
                }
                // Dismissal without an error clears the guard and counter, so a later call can
                // show the form again.
                refreshAttemptsToShowConsent();
            }
        });
    }
    private void refreshAttemptsToShowConsent()
    {
        mIsShowConsentFormRequested = false;
        mAttemptsToShowConsent = 0;
    }
    // CMP end

    // Debug
    @Override
    public void showAdInspector()
    {
        logMessage("showAdInspector");
        // Errors from opening the inspector are only logged.
        MobileAds.openAdInspector(getActivity(),
                mAdInspectorError -> {
                    logError("showAdInspector: " + mAdInspectorError);
                });
    }

    // View.OnLayoutChangeListener
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Only real changes to the bounds are reported, not layout passes that leave them as they
        // were.
        if( left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {

            final int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            int x = viewLocation[0];
            int y = viewLocation[1];

            // The screen position plus the new width and height gives right and bottom; for
            // example, left 0, right 1080, top 0, bottom 150 at screen position (0, 2000) reports
            // (0, 2000, 1080, 2150).
            onBannerSizeChangedCallback(x, y, x - left + right, y - top + bottom);
        }
    }

    // Application lifecycle
    @Override
    public void onResume() {
        logMessage("onResume");
        // A rewarded show the watchdog marks as failed is reported as false here, and the reset
        // before the callback means it is reported once.
        if(mWatchdogRewarded.adFailed()) {
            logMessage("onResume: adFailed");
            mWatchdogRewarded.reset();
            rewardedCallback(false);
        }

        if (mAdView != null) {
            // Pause and resume are passed to the banner view only when one exists.
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        logMessage("onPause");
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Pending load retries are cancelled, and only the rewarded ad and the banner are
        // released. The popup is dismissed only when a banner view existed.
        mIsDestroyed = true;
        mRetryHandler.removeCallbacksAndMessages(null);
        mRewardedAd = null;
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
            // The popup is non-null whenever mAdView is, because setupBanner creates both together
            // and clears both together.
            mBannerPopup.dismiss();
            mBannerPopup = null;
            mIsBannerVisible = false;
        }
    }
};
