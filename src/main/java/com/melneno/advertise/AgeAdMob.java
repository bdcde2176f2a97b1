/*
 * Wraps the Google Mobile Ads SDK as an AdvertiseBase backend for interstitial, rewarded and
 * banner ads, plus the User Messaging Platform privacy form. Construction starts SDK
 * initialization, and only its completion callback sets the request configuration, starts the
 * first interstitial and rewarded loads and builds the banner. Each full-screen format follows the
 * same cycle: clear the ready flag and the held ad, load, store the ad and mark it ready, then
 * reload once it is dismissed or fails to show. Failed loads bump a per-format retry counter that
 * is handed to the base class's retry helpers together with a reload action. Static helpers at the
 * end expose private state and steps to other classes by taking the instance as an argument.
 */
package com.melneno.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AgeRestrictedTreatment;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

public class AgeAdMob extends AdvertiseBase {
  // interstitial
  protected InterstitialAd mInterstitialAd = null;
  /**
   * Set only by the reward callback during the current show and cleared before each show, so
   * dismissal reports true only when the user actually earned the reward.
   */
  protected boolean mIsRewardedCompleted = false;
  /**
   * Kept so reloads after a dismissal, a failed show or a retry reuse the same unit id;
   * cacheInterstitial reads it rather than taking a parameter.
   */
  protected String mInterstitialAdId;
  protected RewardedAd mRewardedAd = null;
  protected String mRewardedAdId;

  private AdView mAdView = null;
  private BannerPresenter mBanner = null;

  /**
   * Consecutive failed loads per format; reset to zero on a successful load or when
   * respawnIfRetriesExhausted returns true.
   */
  private int mInterstitialRetryCount = 0;
  private int mRewardedRetryCount = 0;

  // consent
  private int mAttemptsToShowConsent = 0;
  /**
   * Guards showConsentFlow so a second request is ignored while one is still in progress; cleared
   * by refreshAttemptsToShowConsent on success or after the last failed attempt.
   */
  private boolean mIsShowConsentFormRequested = false;

  /**
   * With a limit of 3 the form is tried at most four times: failures one to three each schedule
   * another try, and the fourth pushes the count to 4, which stops the flow.
   */
  private static final int mMaxAttemptsToShowConsent = 3;
  private static final long mRetryShowingConsentDelayMs = 3000;
  /**
   * Tracks a rewarded show from onShowAd to onShownSuccessfully so onResume can report a show that
   * never completed.
   */
  protected AdvertiseWatchdog mWatchdogRewarded = new AdvertiseWatchdog();


  /**
   * Reflection-friendly entry point: the three unit ids are read from the JSON params via
   * readParameter, each with a JSON key and a second name, then delegated to the full constructor.
   */
  @Keep
  public AgeAdMob(Activity activity, boolean bIsEnabled, JSONObject params, Consumer<Boolean> onInitResult) {
    this(activity, bIsEnabled,
      readParameter(activity, params, "interstitialId", "AdMobAdInterstitialId"),
      readParameter(activity, params, "rewardedId", "AdMobAdRewardedId"),
      readParameter(activity, params, "bannerId", "AdMobAdBannerId"),
      onInitResult);
  }

  public AgeAdMob(Activity act,
                   boolean bIsEnabled,
                   String interstitialId,
 String rewardedId,
                   String banner) {
    this(act, bIsEnabled, interstitialId, rewardedId, banner, null);
  }

  /**
   * Ad loading cannot start here; everything that touches ad units waits for the
   * MobileAds.initialize callback, which runs after the SDK reports adapter status.
   */
  public AgeAdMob(Activity act,
                   boolean bIsEnabled,
                   String interstitialId,
 String rewardedId,
                   String banner,
                   Consumer<Boolean> onInitResult) {
    super(act, "(AdMob) ", bIsEnabled);
    // Initialize the Google Mobile Ads SDK.
    MobileAds.initialize(act, initializationStatus -> {
      logMessage("onInitializationComplete");
      Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
      for (String adapterClass : statusMap.keySet()) {
        AdapterStatus status = statusMap.get(adapterClass);
        logMessage(String.format(
          "Adapter name: %s, Description: %s, Latency: %d",
          adapterClass, status != null ? status.getDescription() : "", status != null ? status.getLatency() : 0));
      }

      // Applied before any request is built, so every load below uses these age-restriction and
      // personalization settings.
      RequestConfiguration.Builder builder =
          new RequestConfiguration.Builder()
                  .setAgeRestrictedTreatment(AgeRestrictedTreatment.UNSPECIFIED)
                  .setPublisherPrivacyPersonalizationState(
                          RequestConfiguration.PublisherPrivacyPersonalizationState.ENABLED);
      MobileAds.setRequestConfiguration(builder.build());
      setupAndLoadInterstitial(interstitialId);
      setupAndLoadRewardedAd(rewardedId);
      setupBanner(banner);
      // Reports true as soon as loading has been started, not when any ad has finished loading.
      if (onInitResult != null)
        onInitResult.accept(true);
    });
  }

  @Override
  public void onPause() {
    logMessage("onPause");
    // Pause the AdView when the app is not in the foreground
    if (mAdView != null) {
      mAdView.pause();
    }
  }

  /**
   * Only the rewarded reference and the banner are released here.
   */
  @Override
  public void onDestroy() {
    mRewardedAd = null;
    releaseBanner();
  }

  /**
   * Unbinds the presenter before destroying the AdView it displays, and nulls both so later calls
   * such as showBanner or onResume see no banner.
   */
  private void releaseBanner() {
    if (mBanner != null) {
      mBanner.unbind();
      mBanner = null;
    }
    if (mAdView != null) {
      mAdView.destroy();
      mAdView = null;
    }
  }

  @Override
  public void onResume() {
    logMessage("onResume");
    // A rewarded show that began but never reached onShownSuccessfully is treated as failed when
    // the app returns, so the caller still gets exactly one false result.
    if (mWatchdogRewarded.adFailed()) {
      logMessage("onResume: adFailed");
      mWatchdogRewarded.reset();
      rewardedCallback(false);
    }
    // Resume the AdView when the app is in the foreground
    if (mAdView == null || mBanner == null || !mBanner.isVisible()) {
      return;
    }
    mAdView.resume();
  }

  @Override
  public void showRewarded() {
    boolean isReady = isRewardedReady();
    logMessage("showRewarded(" + isReady + ")");
    if (!isReady || mRewardedAd == null) {
      rewardedCallback(false);
      return;
    }
    // Started before show() so the watchdog can catch a show that never calls back; each callback
    // below resets it or marks it shown.
    mWatchdogRewarded.onShowAd();
    // Cleared per show so a reward earned in an earlier show cannot leak into this result.
    mIsRewardedCompleted = false;

    FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
      @Override
      public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        logMessage("onAdDismissedFullScreenContent");
        mWatchdogRewarded.reset();
        // Reports the reward flag and immediately loads the next rewarded ad; the load clears
        // mRewardedAd and the ready flag first.
        rewardedCallback(mIsRewardedCompleted);
        setupAndLoadRewardedAd(mRewardedAdId);
      }

      @Override
      public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Called when ad fails to show.
        logMessage("onAdFailedToShowFullScreenContent (" + adError + ")");
        mWatchdogRewarded.reset();
        rewardedCallback(false);
        setupAndLoadRewardedAd(mRewardedAdId);
      }

      @Override
      public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        logMessage("onAdShowedFullScreenContent");
        mWatchdogRewarded.onShownSuccessfully();
      }
    };

    mRewardedAd.setFullScreenContentCallback(contentCallback);

    mRewardedAd.show(
      getActivity(),
      rewardItem -> {
        // Handle the reward.
        logMessage("onUserEarnedReward! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
        // The reward callback fires before dismissal, so onAdDismissedFullScreenContent reads true
        // here for a completed view.
        mIsRewardedCompleted = true;
      });
  }

  @Override
  public boolean isInterstitialReady() {
    boolean ready = super.isInterstitialReady();
    // When not ready, the current retry count goes to respawnIfRetriesExhausted with a reload
    // action; if it returns true the counter starts over at zero.
    if (!ready  && respawnIfRetriesExhausted(mInterstitialRetryCount, "Interstitial", () -> setupAndLoadInterstitial(mInterstitialAdId))) {
      mInterstitialRetryCount = 0;
    }
    return ready;
  }

  @Override
  public boolean isRewardedReady() {
    boolean ready = super.isRewardedReady();
    if (!ready && respawnIfRetriesExhausted(mRewardedRetryCount, "Rewarded", () -> setupAndLoadRewardedAd(mRewardedAdId))) {
      mRewardedRetryCount = 0;
    }
    return ready;
  }

  /**
   * Builds a revenue record from the SDK's paid event; an absent ResponseInfo yields an empty
   * monetization network name.
   */
  public void reportAdMobRevenue(AdValue adValue,
                                 ResponseInfo responseInfo,
                                 String adUnitId,
                                 String type) {
    PayRevenueData revData = new PayRevenueData();
    revData.monetizationNetwork = responseInfo != null ? responseInfo.getMediationAdapterClassName() : "";
    revData.mediationNetwork = "AdMob";
    revData.currency = adValue.getCurrencyCode();
    // Micros are millionths of the currency unit, e.g. 1500 micros becomes 0.0015 in revenue while
    // revenueMicros keeps 1500.
    revData.revenue = adValue.getValueMicros() / 1000000d;
    revData.revenueMicros = adValue.getValueMicros();
    revData.adUnitId = adUnitId;
    revData.adType = type;
    revData.admobPrecision = adValue.getPrecisionType();

    reportRevenue(revData);
  }

  /**
   * The id must be stored first because cacheInterstitial loads from the field.
   */
  public void setupAndLoadInterstitial(String id) {
    mInterstitialAdId = id;
    cacheInterstitial();
  }

  /**
   * Must run on the main thread, as asserted; later reloads through mRewardedAdId reuse the id
   * stored here.
   */
  public void setupAndLoadRewardedAd(String id) {
    assertMainThread("setupAndLoadRewardedAd");
    mRewardedAdId = id;

    logMessage("createAndLoadRewardedAd(" + id + ")");

    // Cleared before the load so showRewarded cannot present a stale ad while the new one is
    // loading.
    setRewardedReady(false, "");
    mRewardedAd = null;

    RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
      @Override
      public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        mRewardedRetryCount = 0;
        mRewardedAd = rewardedAd;
        // The paid listener reads the mRewardedAd field when the event fires, not the ad passed to
        // this callback.
        rewardedAd.setOnPaidEventListener(adValue ->
          reportAdMobRevenue(adValue, mRewardedAd.getResponseInfo(), mRewardedAd.getAdUnitId(), "REWARDED"));

        String msg = mRewardedAd.getResponseInfo().toString();
        logMessage("RewardedAd:onAdLoaded: " + msg);
        setRewardedReady(true, msg);
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        logMessage("RewardedAd:onAdFailedToLoad: " + loadAdError.getResponseInfo());
        // The incremented count tells scheduleRetry how many consecutive failures have occurred.
        mRewardedRetryCount++;
        scheduleRetry(mRewardedRetryCount, "Rewarded", () -> setupAndLoadRewardedAd(mRewardedAdId));
      }
    };
    AdRequest request = new AdRequest.Builder().build();
    RewardedAd.load(getActivity(), id, request, adLoadCallback) ;
  }

  public void setupBanner(String id) {
    // Any presenter and ad view bound earlier are released first. A null or empty id then
    // leaves the banner off.
    releaseBanner();
    if (id == null || id.isEmpty()) {
      return;
    }
    // Built on the activity, sized as a standard banner, and loaded immediately but paused until
    // showBanner makes it visible.
    mAdView = new AdView(getActivity());
    mAdView.setAdSize(AdSize.BANNER);
    mAdView.setAdUnitId(id);
    mAdView.setAdListener(new AdListener() {
      @Override
      public void onAdClicked() {
        logMessage("onBannerAdClicked()");
      }
      @Override
      public void onAdClosed() {
        logMessage("onBannerAdClosed()");
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        logMessage("onBannerAdFailedToLoad(" + adError + ")");
      }

      @Override
      public void onAdLoaded() {
        logMessage("onBannerAdLoaded()");
        // Marks the banner ready and asks the presenter to report its frame now that the ad has
        // content.
        setBannerReady(true, "");
        if (mBanner != null) {
          mBanner.reportFrame();
        }
      }

      @Override
      public void onAdOpened() {
        logMessage("onBannerAdOpened()");
      }
    });
    // Banner paid events go through a listener holding this instance; a second listener instance
    // is given to the presenter below.
    mAdView.setOnPaidEventListener(new AgeAdMobSafeAreaListener(this));
    AdRequest adRequest = new AdRequest.Builder().build();

    setBannerReady(false, "");
    mAdView.loadAd(adRequest);
    mAdView.pause();
    // The AdView is hosted in a non-focusable, unclipped popup sized to its content, so it can
    // float over the activity without taking input focus.
    PopupWindow pw = new PopupWindow(mAdView);
    pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    pw.setFocusable(false);
    pw.setClippingEnabled(false);

    mBanner = new BannerPresenter(getActivity(), new AgeAdMobSafeAreaListener(this));
    mBanner.bind(mAdView, pw);
  }

  @Override
  public void showAdInspector() {
    logMessage("showAdInspector");
    MobileAds.openAdInspector(getActivity(), AgeAdMob::logAdInspectorError);
  }

  @Override
  public void showBanner(boolean bShow) {
    logMessage("showBanner(" + (bShow ? "show" : "hide") + ")");
    if (mBanner == null)
      return;

    if (bShow) {
      // Resume and reload happen only when setVisible(true) returns true; hiding pauses only when
      // setVisible(false) returns true.
      if (mBanner.setVisible(true)) {
        mAdView.resume();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
      }
    } else {
      if (mBanner.setVisible(false)) {
        mAdView.pause();
      }
    }
  }

  @Override
  public void showConsentFlow() {
    logMessage("showConsentFlow: try");
    // A pending request makes repeated calls no-ops until the flow ends in success or the attempt
    // limit.
    if (mIsShowConsentFormRequested) {
      return;
    }
    logMessage("showConsentFlow: execution");
    mIsShowConsentFormRequested = true;
    showConsentFlowImpl();
  }

  @Override
  public void showInterstitial() {
    boolean isReady = isInterstitialReady();
    logMessage("showInterstitial(" + isReady + ")");
    if (!isReady || mInterstitialAd == null) {
      interstitialCallback(false);
      return;
    }

    FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
      @Override
      public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        logMessage("onAdDismissedFullScreenContent()");
        interstitialCallback(true);
        cacheInterstitial();
      }

      @Override
      public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        logMessage("onAdFailedToShowFullScreenContent()");
        interstitialCallback(false);
        cacheInterstitial();
      }

      @Override
      public void onAdShowedFullScreenContent() {
        logMessage("onAdShowedFullScreenContent()");
      }
    };
    mInterstitialAd.setFullScreenContentCallback(contentCallback);
    mInterstitialAd.show(getActivity());
  }

  @Override
  public boolean isPrivacyOptionsRequired() {
    logMessage("isPrivacyOptionsRequired()");
    ConsentInformation cinfo = UserMessagingPlatform.getConsentInformation(getActivity());
    // True only when UMP reports privacy options as REQUIRED; any other status, including unknown,
    // gives false.
    return cinfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
  }



  /**
   * Must run on the main thread; drops the current ad and ready flag before loading from
   * mInterstitialAdId.
   */
  private void cacheInterstitial() {
    assertMainThread("cacheInterstitial");
    setInterstitialReady(false, "");
    mInterstitialAd = null;

    logMessage("cacheInterstitial() : " + mInterstitialAdId);
    AdRequest request = new AdRequest.Builder().build();
    // The ad is kept only after onAdLoaded; until then mInterstitialAd stays null and
    // showInterstitial reports false.
    InterstitialAd.load(getActivity(), mInterstitialAdId, request,
      new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
          // The mInterstitialAd reference will be null until
          // an ad is loaded.
          mInterstitialAd = interstitialAd;
          interstitialAd.setOnPaidEventListener(adValue ->
            reportAdMobRevenue(adValue, mInterstitialAd.getResponseInfo(), mInterstitialAd.getAdUnitId(), "INTERSTITIAL"));
          mInterstitialRetryCount = 0;
          String msg = mInterstitialAd.getResponseInfo().getMediationAdapterClassName() +
                  " : " + mInterstitialAd.getResponseInfo().getResponseId();
          logMessage("onInterstitialAdLoaded : " + msg);
          setInterstitialReady(true, msg);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
          logMessage("onAdFailedToLoad(" + loadAdError + ")");
          setInterstitialReady(false, "");
          mInterstitialRetryCount++;
          // Retries call cacheInterstitial directly, so they reuse the stored unit id.
          scheduleRetry(mInterstitialRetryCount, "Interstitial", AgeAdMob.this::cacheInterstitial);
        }
      });
  }

  /**
   * Ends a consent flow: clears both the in-progress guard and the attempt count so the next
   * showConsentFlow starts fresh.
   */
  private void refreshAttemptsToShowConsent() {
    mIsShowConsentFormRequested = false;
    mAttemptsToShowConsent = 0;
  }

  /**
   * Shows the UMP privacy options form; a non-null FormError counts as a failed attempt and
   * another try is posted to the main looper after 3000 ms.
   */
  private void showConsentFlowImpl() {
    UserMessagingPlatform.showPrivacyOptionsForm(
      getActivity(),
      formError -> {
        if (formError != null) {
          logMessage("showConsentFlow: Cannot show consent form.");
          mAttemptsToShowConsent = mAttemptsToShowConsent + 1;
          // Beyond the limit the flow gives up and clears its state instead of scheduling another
          // try.
          if (mAttemptsToShowConsent > mMaxAttemptsToShowConsent) {
            refreshAttemptsToShowConsent();
            logMessage("showConsentFlow: Max amount of attempts reached. Ads won't be available.");
            return;
          }
          // Try to show the form again until we reach the limit.
          new Handler(Looper.getMainLooper())
            .postDelayed(this::showConsentFlowImpl, mRetryShowingConsentDelayMs);
        } else {
          refreshAttemptsToShowConsent();
        }
      });
  }

  private static void logAdInspectorError(AdInspectorError adError) {
    logError("showAdInspector: " + adError);
  }

  /**
   * Applies the same count, limit and 3000 ms retry rules as showConsentFlowImpl, for a form
   * result delivered from outside the instance.
   */
  public static void onConsentFormResult(AgeAdMob ads, FormError formError) {
    if (formError != null) {
      logMessage("showConsentFlow: Cannot show consent form.");
      ads.mAttemptsToShowConsent = ads.mAttemptsToShowConsent + 1;
      if (ads.mAttemptsToShowConsent > mMaxAttemptsToShowConsent) {
        ads.refreshAttemptsToShowConsent();
        logMessage("showConsentFlow: Max amount of attempts reached. Ads won't be available.");
        return;
      }
      // Try to show the form again until we reach the limit.
      new Handler(Looper.getMainLooper())
        .postDelayed(new Runnable() {
          @Override
          public void run() {
            ads.showConsentFlowImpl();
          }
        }, AgeAdMob.mRetryShowingConsentDelayMs);
    } else {
      ads.refreshAttemptsToShowConsent();
    }
  }

  /**
   * Reads the response info and unit id from the current AdView at event time and reports them as
   * BANNER revenue.
   */
  public static void handleBannerRevenue(AgeAdMob ageAdMob, AdValue adValue) {
    ageAdMob.reportAdMobRevenue(
      adValue,
      ageAdMob.mAdView.getResponseInfo(),
      ageAdMob.mAdView.getAdUnitId(), "BANNER");
  }

  /**
   * Reloads use the unit ids stored by earlier setup calls, so they are meaningful only after
   * initialization has run setup.
   */
  public static void reloadInterstitial(AgeAdMob ageAdMob) {
    ageAdMob.setupAndLoadInterstitial(ageAdMob.mInterstitialAdId);
  }

  public static void reloadRewarded(AgeAdMob ageAdMob) {
    ageAdMob.setupAndLoadRewardedAd(ageAdMob.mRewardedAdId);
  }

  /**
   * These static accessors read and overwrite private banner and retry state from other classes;
   * setting a retry count changes what respawnIfRetriesExhausted and scheduleRetry receive next.
   */
  public static BannerPresenter getBanner(AgeAdMob ageAdMob) {
    return ageAdMob.mBanner;
  }

  public static int getInterstitialRetryCount(AgeAdMob ageAdMob) {
    return ageAdMob.mInterstitialRetryCount;
  }

  public static int getRewardedRetryCount(AgeAdMob ageAdMob) {
    return ageAdMob.mRewardedRetryCount;
  }

  public static void setInterstitialRetryCount(AgeAdMob ageAdMob, int i) {
    ageAdMob.mInterstitialRetryCount = i;
  }

  public static void setRewardedRetryCount(AgeAdMob ageAdMob, int i) {
    ageAdMob.mRewardedRetryCount = i;
  }

  /**
   * Runs the same main-thread interstitial reload as the internal retry path.
   */
  public static void cacheInterstitialFromCallback(AgeAdMob ageAdMob) {
    ageAdMob.cacheInterstitial();
  }

  public static void runConsentFlow(AgeAdMob ageAdMob) {
    ageAdMob.showConsentFlowImpl();
  }

  /**
   * Factory used by reflection-style lookup, kept by the annotation; it always creates an enabled
   * instance with the helper's activity and init callback.
   */
  @Keep
  public static AdvertiseBase createInstance(AdsHelper handler, JSONObject params) {
    return new AgeAdMob(handler.getActivity(), true, params, handler.mOnInitResult);
  }
}
