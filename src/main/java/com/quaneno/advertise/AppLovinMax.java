/*
 * Wraps the AppLovin MAX SDK behind the AdvertiseBase interface for interstitial, rewarded and
 * banner ads, consent screens and revenue reporting. The constructor reads the SDK key from a
 * string resource and initializes the SDK with the non-empty unit ids. Each ad object is created
 * and given its first load only inside the init callback. Each format reports readiness through
 * the base-class setters, starts a new load after each display, and retries failed loads with
 * exponential backoff on one shared main-looper handler. A watchdog checked in onResume reports a
 * rewarded show that failed, and onDestroy cancels pending retries and tears down the banner.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinCmpService;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.melneno.advertise.AdsHelper;
import com.melneno.advertise.AdvertiseBase;
import com.quaneno.age.AgeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONObject;

public class AppLovinMax extends AdvertiseBase
{
    private AppLovinSdk sdkInstance;

    /**
     * Caps the per-format retry counter, so the backoff delay of 2^attempt seconds never exceeds
     * 2^6 = 64 seconds.
     */
    static final int mMaxRetryAttemptValue = 6;

    private int mInterstitialRetryAttempt = 0;
    private MaxInterstitialAd mInterstitialAd = null;

    private int mRewardedRetryAttempt = 0;
    private MaxRewardedAd mRewardedAd = null;
    private boolean mIsVideoCompleted = false;

    private int mBannerRetryAttempt = 0;
    private boolean mIsBannerVisible = false;
    private MaxAdView mAdView = null;
    private PopupWindow mBannerPopup = null;

    /**
     * Holds the delayed reload runnables for all three formats on the main thread, so onDestroy
     * can cancel them in one call.
     */
    private final Handler mRetryHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by onDestroy. Each load-failure handler checks it before posting a retry, so no reload
     * is scheduled after teardown.
     */
    private boolean mIsDestroyed = false;

    /**
     * Follows one rewarded show. It is armed in showRewarded, marked when the ad displays, cleared
     * on hide or display failure, and queried in onResume.
     */
    AdvertiseWatchdog mWatchdogRewarded = new AdvertiseWatchdog();

    public AppLovinMax(Activity activity, String defaultPlacement,
            boolean testMode, String intAdUnitId, String rewAdUnitId, String bannerAdUnitId, Consumer<Boolean> initCallback)
    {
        super(activity, "(AppLovin MAX) ", testMode);

        final String appLovinKey;
        Resources resources = activity.getResources();
        // Looks up the key by resource name in the package returned by AgeHelper.getPackageId().
        // If no such string exists, getString throws and the constructor stops early.
        int resId = resources.getIdentifier("AppLovinSdkKey", "string", AgeHelper.getPackageId());
        try {
             appLovinKey = resources.getString(resId);
        } catch (Resources.NotFoundException e) {
            logError("AppLovinSdkKey: " + e);
            if(initCallback != null)
                initCallback.accept( false );
            return;
        }

        // Skips empty ids so the SDK is initialized only with the units that are configured. For
        // example, an empty banner id gives a two-element list.
        List<String> adUnitIds = new ArrayList<>();
        if (!intAdUnitId.isEmpty())
            adUnitIds.add (intAdUnitId);
        if (!rewAdUnitId.isEmpty())
            adUnitIds.add(rewAdUnitId);
        if (!bannerAdUnitId.isEmpty())
            adUnitIds.add(bannerAdUnitId);

        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(appLovinKey, activity)
            .setMediationProvider("max")
            .setAdUnitIds(adUnitIds)
            .build();

        sdkInstance = AppLovinSdk.getInstance(activity);
        // Set before initialize so the SDK's terms and privacy alert is enabled for users in GDPR
        // regions during initialization.
        sdkInstance.getSettings().getTermsAndPrivacyPolicyFlowSettings().setShowTermsAndPrivacyPolicyAlertInGdpr(true);
        // Runs after SDK initialization. The user consent flag is only logged before initCallback,
        // and the ad units are set up only after the callback returns.
        sdkInstance.initialize(initConfig, config -> {
            logMessage("User consent: " + AppLovinPrivacySettings.hasUserConsent( activity ));

            if(initCallback != null)
                initCallback.accept( true );
            logMessage("onSdkInitialized");
            if (!intAdUnitId.isEmpty())
                setupInterstitial(intAdUnitId);
            if (!rewAdUnitId.isEmpty())
                setupRewarded(rewAdUnitId);
            // Called even when the banner id is empty, because setupBanner itself clears the
            // banner state and marks it hidden in that case.
            setupBanner(bannerAdUnitId);
        });
    }

    /** The "AppLovin" mediator of the ads config: its section holds the three unit ids. */
    public static AdvertiseBase createInstance(AdsHelper helper, JSONObject sdkConfig) {
        // Passes the package name as the default placement and testMode as true. The three unit
        // ids come from this mediator's section of sdkConfig, and the init result goes to the
        // helper's callback.
        return new AppLovinMax(helper.getActivity(), AgeHelper.getPackageName(), true,
                helper.getUnitIdFromConfig(sdkConfig, AdsHelper.AdUnitType.Interstitial),
                helper.getUnitIdFromConfig(sdkConfig, AdsHelper.AdUnitType.RewardedVideo),
                helper.getUnitIdFromConfig(sdkConfig, AdsHelper.AdUnitType.Banner), helper.getOnInitResult());
    }

    private void setupInterstitial(String adUnitId) {
        logMessage("setupInterstitial: " + adUnitId);

        // Replaces any earlier interstitial object. The listener set below drives every later
        // reload.
        mInterstitialAd = new MaxInterstitialAd(adUnitId, sdkInstance, getActivity());
        mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                String creativeId = ad.getNetworkName() + " : "+ ad.getCreativeId();
                logMessage("onAdLoaded_I " + creativeId);
                setInterstitialReady( true, creativeId );
                // A successful load resets the backoff, so the next failure waits 2 seconds again.
                mInterstitialRetryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                logMessage("onAdLoadFailed_I");
                setInterstitialReady( false, "" );
                // Increments first, then caps at 6. The first failure gives attempt 1 and 2000 ms,
                // then 4, 8, 16 and 32 seconds follow, and every later failure waits 64 seconds
                // until a load succeeds.
                mInterstitialRetryAttempt = Math.min(++mInterstitialRetryAttempt, mMaxRetryAttemptValue);
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow(2, mInterstitialRetryAttempt) );
                // Readiness and the counter are already updated here; after onDestroy only the
                // retry is skipped.
                if (mIsDestroyed)
                    return;
                mRetryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                logMessage("onAdDisplayFailed_I");
                setInterstitialReady( false, "" );
                // Reloads at once instead of through the backoff, then tells the game the
                // interstitial did not show.
                mInterstitialAd.loadAd();
                interstitialCallback( false );
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                logMessage("onAdDisplayed_I");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                logMessage("onAdClicked_I");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                logMessage("onAdHidden_I");
                setInterstitialReady( false, "" );
                // Starts loading the next ad before reporting success, so the next show can become
                // ready early.
                mInterstitialAd.loadAd();
                interstitialCallback( true );
            }
        });
        mInterstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                reportPayRevenueForAd(ad);
            }
        });
        mInterstitialAd.loadAd();
    }

    @Override
    public void showInterstitial() {
        // When no ad is ready nothing is shown and interstitialCallback is not called, so the
        // caller gets no result for this request.
        boolean canShow = isInterstitialReady();
        String placement = getPlacement();

        logMessage("showInterstitial(" + canShow + ")" + "; placement: " + placement);
        if(canShow)
            mInterstitialAd.showAd(placement);
    }

    private void setupRewarded(String adUnitId) {
        logMessage("setupRewarded: " + adUnitId);

        mRewardedAd = MaxRewardedAd.getInstance( adUnitId, sdkInstance, getActivity() );
        mRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                String creativeId = ad.getNetworkName() + " : "+ ad.getCreativeId();
                logMessage("onAdLoaded_R " + creativeId);
                setRewardedReady(true, creativeId);
                mRewardedRetryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                logMessage("onAdLoadFailed_R");
                setRewardedReady(false, "");
                // Uses the same backoff as the interstitial: the attempt is capped at 6 and the
                // delay is 2^attempt seconds.
                mRewardedRetryAttempt = Math.min(++mRewardedRetryAttempt, mMaxRetryAttemptValue);
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow(2, mRewardedRetryAttempt) );
                if (mIsDestroyed)
                    return;
                mRetryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                logMessage("onAdDisplayFailed_R");
                setRewardedReady(false, "");
                mRewardedAd.loadAd();
                // Clears the watchdog so onResume does not report this failure a second time.
                mWatchdogRewarded.reset();
                rewardedCallback(false);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                logMessage("onAdDisplayed_R");
                mWatchdogRewarded.onShownSuccessfully();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                logMessage("onAdClicked_R");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                logMessage("onAdHidden_R");
                setRewardedReady(false, "");
                mRewardedAd.loadAd();
                mWatchdogRewarded.reset();
                // Reports true only if onUserRewarded fired after showRewarded cleared the flag.
                // Closing the ad before the reward gives false.
                rewardedCallback( mIsVideoCompleted );
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                logMessage("onUserRewarded_R");
                // Only records the reward. The game is told about it later, from onAdHidden.
                mIsVideoCompleted = true;
            }
        });
        mRewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                reportPayRevenueForAd(ad);
            }
        });
        mRewardedAd.loadAd();
    }

    @Override
    public void showRewarded() {
        boolean canShow = isRewardedReady();
        String placement = getPlacement();

        logMessage("showRewarded(" + canShow + ")" + "; placement: " + placement);
        if(canShow) {
            // Arms the watchdog before showing, so onResume can later ask whether this show
            // failed.
            mWatchdogRewarded.onShowAd();
            // Cleared for each show, so a reward from an earlier viewing cannot carry over to this
            // one.
            mIsVideoCompleted = false;
            mRewardedAd.showAd(placement);
        }
    }

    private void setupBanner(String adUnitId) {
        // With no banner unit every banner field is cleared. showBanner then returns at once for
        // both show and hide.
        if(adUnitId == null || adUnitId.isEmpty()) {
            mIsBannerVisible = false;
            mAdView = null;
            mBannerPopup = null;
            return;
        }

        mAdView = new MaxAdView( adUnitId, sdkInstance, getActivity() );
        mAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                String creativeId = ad.getNetworkName() + " : "+ ad.getCreativeId();
                logMessage("onAdLoaded_B " + creativeId);
                setBannerReady(true, creativeId);
                mBannerRetryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                logMessage("onAdLoadFailed_B");
                setBannerReady(false, "");
                mBannerRetryAttempt = Math.min(++mBannerRetryAttempt, mMaxRetryAttemptValue);
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow(2, mBannerRetryAttempt) );
                if (mIsDestroyed)
                    return;
                mRetryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdView.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                logMessage("onAdDisplayFailed_B");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                logMessage("onAdDisplayed_B");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                logMessage("onAdClicked_B");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                logMessage("onAdHidden_B");
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                logMessage("onAdExpanded_B");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                logMessage("onAdCollapsed_B");
            }
        });
        // Banner height is 90 dp on tablets and 50 dp on phones, converted to pixels. The view and
        // the popup use the same height.
        boolean isTablet = AppLovinSdkUtils.isTablet( getActivity() );
        int height = AppLovinSdkUtils.dpToPx( getActivity(), isTablet ? 90 : 50 );
        mAdView.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height) );
        mAdView.setBackgroundColor( Color.BLACK );

        // The banner sits in a non-focusable popup window instead of the activity layout. It
        // overlays the content without taking focus, and with clipping disabled it may be placed
        // beyond the screen bounds.
        mBannerPopup = new PopupWindow( mAdView );
        mBannerPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mBannerPopup.setHeight(height);
        mBannerPopup.setFocusable(false);
        mBannerPopup.setClippingEnabled(false);

        mAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                reportPayRevenueForAd(ad);
            }
        });
        // Load the first ad
        mAdView.loadAd();

        // Pauses auto-refresh right after the first load request, so the hidden banner does not
        // refresh until showBanner(true) starts it. The extra parameter is set before each stop.
        mAdView.setExtraParameter( "allow_pause_auto_refresh_immediately", "true" );
        mAdView.stopAutoRefresh();
    }

    @Override
    public void showBanner(boolean show) {
        logMessage("showBanner(" + (show ? "show" : "hide") + ")");
        // Ignores a call that asks for the current state, so the popup is never shown twice or
        // dismissed twice.
        if(mAdView == null ||  mIsBannerVisible == show)
            return;

        mIsBannerVisible = show;
        if(show) {
            mAdView.setVisibility(View.VISIBLE);

            // Anchors the popup to the activity's root decor view, bottom-centred with no offset.
            View parent = getActivity().getWindow().getDecorView().getRootView();
            mBannerPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // Auto-refresh runs only while the banner is visible.
            mAdView.startAutoRefresh();
        } else {
            mAdView.setExtraParameter( "allow_pause_auto_refresh_immediately", "true" );
            mAdView.stopAutoRefresh();

            mAdView.setVisibility( View.GONE );
            mBannerPopup.dismiss();
        }
    }

    @Override
    public boolean isPrivacyOptionsRequired() {
        // True only when the SDK configuration puts the user in the GDPR consent geography; any
        // other value gives false.
        boolean required = (sdkInstance.getConfiguration().getConsentFlowUserGeography() == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR);
        logMessage("isPrivacyOptionsRequired: " + required);
        return required;
    }

    @Override
    public void showConsentFlow() {
        logMessage("showConsentFlow()");

        // Shows the SDK's consent screen again to a user who has already seen it. Errors are only
        // logged, and the caller receives no result.
        sdkInstance.getCmpService().showCmpForExistingUser( getActivity(), new AppLovinCmpService.OnCompletedListener() {
            @Override
            public void onCompleted(final AppLovinCmpError error) {
                if (error != null) {
                    logError(error.getMessage());
                }
            }
        });
    }

    @Override
    public void showAdInspector() {
        logMessage("showAdInspector");
        // Opens the SDK's mediation debugger screen.
        sdkInstance.showMediationDebugger();
    }

    private void reportPayRevenueForAd(MaxAd ad) {
        // Revenue is passed both as a double and as an int in millionths; for example, 0.0025
        // becomes 2500. The currency is always reported as USD.
        double value = ad.getRevenue();
        String currency = "USD";
        // The country comes from the SDK configuration, not from the ad.
        String country = sdkInstance.getConfiguration().getCountryCode();
        String network = ad.getNetworkName();
        String adunit = ad.getAdUnitId();
        MaxAdFormat format = ad.getFormat();
        String placement = ad.getPlacement();

        OnPayRevenueForAd(network, "AppLovinMax", currency, value, (int) (value * 1000000), country, adunit, format.getDisplayName(), placement, 0);
    }

    @Override
    public void onResume() {
        logMessage("onResume");
        // If the watchdog reports that the armed rewarded show failed, the game gets
        // rewardedCallback(false). The watchdog is then cleared so the failure is not reported
        // again.
        if(mWatchdogRewarded.adFailed()) {
            logMessage("onResume: adFailed");
            mWatchdogRewarded.reset();
            rewardedCallback(false);
        }
    }

    @Override
    public void onPause() {
        logMessage("onPause");
    }

    @Override
    public void onDestroy() {
        // Set first so that load failures arriving later cannot post new retries.
        mIsDestroyed = true;
        // A null token removes every pending retry runnable posted to this handler.
        mRetryHandler.removeCallbacksAndMessages(null);
        if (mBannerPopup != null)
            mBannerPopup.dismiss();
        if (mAdView != null)
            mAdView.destroy();
        // Resets the flag to match the dismissed popup.
        mIsBannerVisible = false;
    }
}

//class AppLovinMax
