/*
 * Bridges an Android activity's ad SDK to a native engine. Constructing any subclass stores it as
 * the process-wide instance and overwrites the static log settings. The static native-facing
 * methods look up that instance and either read its ready flags and descriptions, or post show
 * requests onto the activity's UI thread. Subclasses report state through setXReady and through
 * callbacks that forward straight to native methods. Configuration comes from JSON with an Android
 * resource fallback, and the retry helpers reschedule loads on the main looper with capped
 * exponential backoff.
 */
package com.melneno.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ThreadChecks;

public abstract class AdvertiseBase {

    private final static String TAG = "Advertise";
    /**
     * Static, so every instance and every static helper shares these; each constructor call
     * overwrites them.
     */
    private static boolean mEnableLog = false;
    private static String mLogPrefix = "";
    /**
     * Key under which writeAdsConfigToUserPrefs stores the raw JSON config in the activity's
     * preferences.
     */
    public final static String mUserPrefsConfigKey = "AdsConfig";
    /**
     * Retry defaults, replaceable through setRetryPolicy; with these values attempts 1 to 5 wait
     * 5000, 10000, 20000, 40000 and 80000 ms.
     */
    private long mRetryBaseDelayMs = 5000;
    private double mRetryMultiplier = 2.0;
    private long mRetryMaxDelayMs = 80000;
    private int mRetryMaxAttempts = 5;

    /**
     * Tracks one rewarded show; the two flags are plain fields, so callers keep all calls on one
     * thread.
     */
    public static class AdvertiseWatchdog {

        private boolean mIsRewardedRunning = false;
        private boolean mIsRewardedShownSuccessfully = false;

        public void reset() {
            mIsRewardedRunning = false;
            mIsRewardedShownSuccessfully = false;
        }

        public void onShowAd() {
            mIsRewardedRunning = true;
            mIsRewardedShownSuccessfully = false;
        }

        public void onShownSuccessfully() {
            mIsRewardedShownSuccessfully = true;
        }

        /**
         * True only after onShowAd and before onShownSuccessfully or reset; a fresh or reset
         * watchdog reports false.
         */
        public boolean adFailed() {
            return (mIsRewardedRunning && !mIsRewardedShownSuccessfully);
        }
    }

    protected Activity mActivity;

    /**
     * Volatile so native threads calling the static bridge methods see the instance most recently
     * stored by a constructor.
     */
    private volatile static AdvertiseBase mInstance = null;

    /**
     * The instance is stored here, before any subclass constructor body runs, and a later
     * construction replaces the earlier one.
     */
    public AdvertiseBase(Activity activity, String logPrefix, boolean enableLog) {
        mEnableLog = enableLog;
        mLogPrefix = logPrefix;

        mActivity = activity;

        mInstance = this;
    }

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    public static AdvertiseBase getInstance() {
        return mInstance;
    }

    public static boolean isInited() {
        return (mInstance != null);
    }

    /**
     * Only debuggable builds reach ThreadChecks.fail; in other builds an off-main-thread call
     * continues silently.
     */
    public void assertMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if ((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                ThreadChecks.fail(methodName + " must be called on the main thread");
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static String readParameter(Activity activity, JSONObject json, @NonNull String key, @NonNull String manifestKey) {

        String result = null;
        try {
            result = json.getString(key);

        } catch (Exception ignored) {
            logMessage("Cannot find string value with key \"" + key + "\" in ads SDK config.");
        }

        if (result == null) {
            try {
                Resources resources = activity.getResources();
                final int id = resources.getIdentifier(manifestKey, "string", activity.getPackageName());
                result = resources.getString(id);
            } catch (Exception ignored) {
                logMessage("Cannot find a string resource with key \"" + manifestKey + "\"");
            }
        }

        return (result == null) ? "" : result;
    }

    public static boolean readParameter(Activity activity, JSONObject json, @NonNull String key, @NonNull String manifestKey, boolean defaultValue) {

        // Optional separates "nothing found" from a found false, so defaultValue is used only when
        // both JSON and the bool resource fail.
        Optional<Boolean> result = Optional.empty();
        try {
            result = Optional.of(json.getBoolean(key));

        } catch (Exception ignored) {
            logMessage("Cannot find string value with key \"" + key + "\" in ads SDK config.");
        }

        if (!result.isPresent()) {
            try {
                Resources resources = activity.getResources();
                final int id = resources.getIdentifier(manifestKey, "bool", activity.getPackageName());
                result = Optional.of(resources.getBoolean(id));
            } catch (Exception ignored) {
                logMessage("Cannot find a bool resource with key \"" + manifestKey + "\"");
            }
        }

        return result.orElse(defaultValue);
    }

    public static int readParameter(Activity activity, JSONObject json, @NonNull String key, @NonNull String manifestKey, int defaultValue) {

        // Same two-step lookup as the boolean variant, using an integer resource; defaultValue
        // applies only when neither source yields a value.
        Optional<Integer> result = Optional.empty();
        try {
            result = Optional.of(json.getInt(key));

        } catch (Exception ignored) {
            logMessage("Cannot find an integer value with key \"" + key + "\" in ads SDK config.");
        }

        if (!result.isPresent()) {
            try {
                Resources resources = activity.getResources();
                final int id = resources.getIdentifier(manifestKey, "integer", activity.getPackageName());
                result = Optional.of(resources.getInteger(id));
            } catch (Exception ignored) {
                logMessage("Cannot find am int resource with key \"" + manifestKey + "\"");
            }
        }

        return result.orElse(defaultValue);
    }

    /**
     * Nothing is logged unless the latest constructor enabled logging; the prefix comes from that
     * same constructor.
     */
    public static void logMessage(String message) {
        if (mEnableLog)
            Log.i(TAG, mLogPrefix + message);
    }

    public static void logError(String message) {
        if (mEnableLog)
            Log.e(TAG, mLogPrefix + message);
    }

    /**
     * Null strings become "" before crossing into native code, where a null Java string would need
     * separate handling.
     */
    private static String GetSafe(String str) {
        if (str != null) return str;
        return "";
    }

    /**
     * Returns null, not an empty array, when the key is missing or is not an array; an empty JSON
     * array gives a zero-length result. optString converts each element to a string.
     */
    public static String[] jsonArrToStringArray(JSONObject obj, String objName) {
        final String errorStr = "Cannot read json array with key \"" + objName + "\" from ads SDK config.";
        try {
            JSONArray array = obj.getJSONArray(objName);
            String[] result = new String[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.optString(i);
            }
            return result;
        } catch (Exception e) {
            logMessage(errorStr);
            return null;
        }
    }

    /**
     * Fields start as "" or 0, so a partly filled record still reports defined values;
     * reportRevenue still passes the strings through GetSafe, because public fields can be set to
     * null.
     */
    public static final class PayRevenueData {
        public String monetizationNetwork = "";
        public String mediationNetwork = "";
        public String currency = "";
        public double revenue = 0.0;
        public long revenueMicros = 0;
        public String country = "";
        public String adUnitId = "";
        public String adType = "";
        public String placement = "";
        public int admobPrecision = 0;
    }

    /**
     * The ready flags are volatile because native threads poll them; the descriptions are not, and
     * are published through the flag writes in setXReady.
     */
    private volatile boolean mInterstitialAdReady = false;
    private volatile boolean mRewardedAdReady = false;
    private volatile boolean mBannerAdReady = false;
    private String mInterstitialAdDescription = "";
    private String mRewardedAdDescription = "";
    private String mBannerAdDescription = "";

    /**
     * Forwards on the caller's thread; nothing here switches threads before entering native code.
     */
    public void interstitialCallback(boolean shown) {

        nativeInterstitialCallback(shown);
    }

    public void rewardedCallback(boolean shown) {

        nativeRewardedCallback(shown);
    }

    public void onBannerSizeChangedCallback(int newHeight) {
        nativeOnBannerSizeChangedCallback(newHeight);
    }

    public void setInterstitialReady(boolean flag, String description) {
        // The description is written before the volatile flag, so a reader that sees the new flag
        // value also sees this description.
        mInterstitialAdDescription = description;
        mInterstitialAdReady = flag;
    }

    public void setRewardedReady(boolean flag, String description) {
        mRewardedAdDescription = description;
        mRewardedAdReady = flag;
    }

    public void setBannerReady(boolean flag, String description) {
        mBannerAdDescription = description;
        mBannerAdReady = flag;
    }

    // Interface to java code and C++ code
    public boolean isInterstitialReady() {
        logMessage("isInterstitialReady(" + mInterstitialAdReady + ")");
        return mInterstitialAdReady;
    }

    public boolean isRewardedReady() {
        return mRewardedAdReady;
    }

    public boolean isBannerReady() {
        logMessage("isBannerReady(" + mBannerAdReady + ")");
        return mBannerAdReady;
    }


    public abstract void showInterstitial();
    public abstract void showRewarded();
    public abstract void showBanner(boolean show);
    public abstract void showAdInspector();

    public abstract void showConsentFlow();
    public abstract boolean isPrivacyOptionsRequired();

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Same native report as OnPayRevenueForAd, with the values taken from one record instead.
     */
    public void reportRevenue(PayRevenueData revenueData) {

        nativePayRevenueForAd(
        GetSafe(revenueData.monetizationNetwork),
        GetSafe(revenueData.mediationNetwork),
        GetSafe(revenueData.currency),
        revenueData.revenue,
        revenueData.revenueMicros,
        GetSafe(revenueData.country),
        GetSafe(revenueData.adUnitId),
        GetSafe(revenueData.adType),
        GetSafe(revenueData.placement),
        revenueData.admobPrecision
        );
    }

    /**
     * The same report as reportRevenue, with the values passed one by one.
     */
    public void OnPayRevenueForAd(String monetizationNetwork, String mediationNetwork, String currency, double revenue,
                                  long revenueMicros, String country, String adUnitId, String adType, String placement,
                                  int admobPrecision) {
        nativePayRevenueForAd(GetSafe(monetizationNetwork), GetSafe(mediationNetwork), GetSafe(currency), revenue,
                revenueMicros, GetSafe(country), GetSafe(adUnitId), GetSafe(adType), GetSafe(placement), admobPrecision);
    }

    /**
     * A banner's frame on screen; the engine is told its height, which is 0 for the all-zero frame
     * of a hidden banner.
     */
    public void onBannerSizeChangedCallback(int left, int top, int right, int bottom) {
        // For example, top 1800 and bottom 1950 report a height of 150.
        onBannerSizeChangedCallback(bottom - top);
    }

    public void setRetryPolicy(JSONObject policyJson) {
        // A null policy becomes an empty object, so every key falls back to its default; each
        // missing key defaults on its own, and values are not range-checked.
        JSONObject policy = (policyJson != null) ? policyJson : new JSONObject();
        mRetryBaseDelayMs = policy.optLong("baseDelayMS", 5000);
        mRetryMultiplier = policy.optDouble("multiplier", 2.0);
        mRetryMaxDelayMs = policy.optLong("maxDelayMS", 80000);
        mRetryMaxAttempts = policy.optInt("maxAttempts", 5);
    }

    /**
     * attempt counts from 1. The callback always runs on the main looper, whatever the calling
     * thread. Returns false and schedules nothing once attempt exceeds the maximum.
     */
    public boolean scheduleRetry(int attempt, String tag, Runnable callback) {
        if (attempt > mRetryMaxAttempts) {
            logMessage(tag + " max retries (" + mRetryMaxAttempts + ") reached, stopping.");
            return false;
        }

        // delay = base * multiplier^(attempt-1); with defaults, attempt 3 gives 5000*2^2 = 20000
        // ms, and attempt 0 gives 2500 ms.
        double delay = (double)mRetryBaseDelayMs * Math.pow(mRetryMultiplier, attempt - 1);
        // Caps the growth: with maxAttempts raised to 6, attempt 6 computes 160000 ms but waits
        // 80000 ms.
        long delayMs = Math.min((long) delay, mRetryMaxDelayMs);

        logMessage("Retrying " + tag + " load... attempt " + attempt + " of " + mRetryMaxAttempts + " in " + delayMs + "ms.");

        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMs);
        return true;
    }

    /**
     * The counterpart of scheduleRetry: past the maximum it runs the callback at once instead of
     * giving up, and returns true. Otherwise it does nothing and returns false.
     */
    public boolean respawnIfRetriesExhausted(int attempt, String tag, Runnable callback) {
        if (attempt > mRetryMaxAttempts) {
            logMessage(tag + " retries exhausted — respawning load.");
            // Off the main thread the callback is posted; on it, the callback runs synchronously
            // before this method returns.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(callback);
            } else {
                callback.run();
            }
            return true;
        }
        return false;
    }

    public void writeAdsConfigToUserPrefs(String jsonString) {
        // getPreferences gives storage private to this activity; apply updates memory at once and
        // writes to disk asynchronously.
        SharedPreferences sharedPref = mActivity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(mUserPrefsConfigKey, jsonString);
        editor.apply();
    }

    // C++ implementation

    @Keep
    private static native void nativePayRevenueForAd(
            String monetizationNetwork,
            String mediationNetwork,
            String currency,
            double revenue,
            long revenueMicros,
            String country,
            String adUnitId,
            String adType,
            String placement,
            int admobPrecision);

    @Keep
    private static native void nativeInterstitialCallback(boolean shown);

    @Keep
    private static native void nativeRewardedCallback(boolean shown);

    @Keep
    private static native void nativeOnBannerSizeChangedCallback(int newHeight);

    @Keep
    public static native String getPlacement();

    // Native callback. Works from _any_ thread

    @Keep
    public static String nativeGetInterstitialAdDescription() {
        // Yields "" both when no instance exists and when the ad is not ready, so the native side
        // sees the same value in both cases.
        String result = "";
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) result = instance.getInterstitialAdDescription();
        logMessage("(II) Interstitial description: " + result);
        return result;
    }

    public String getInterstitialAdDescription() {
        // Gated on the ready flag, so a description left behind by setInterstitialReady(false,
        // ...) is never returned.
        if (mInterstitialAdReady) return mInterstitialAdDescription;
        return "";
    }

    @Keep
    public static String nativeGetRewardedDescription() {
        String result = "";
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) result = instance.getRewardedAdDescription();
        logMessage("(II) Rewarded description: " + result);
        return result;
    }

    public String getRewardedAdDescription() {
        if (mRewardedAdReady) return mRewardedAdDescription;
        return "";
    }

    @Keep
    public static String nativeGetBannerDescription() {
        String result = "";
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) result = instance.getBannerAdDescription();
        logMessage("(II) Banner description: " + result);
        return result;
    }

    public String getBannerAdDescription() {
        if (mBannerAdReady) return mBannerAdDescription;
        return "";
    }

    @Keep
    public static void nativeShowInterstitial() {
        // Show calls are moved to the UI thread. runOnUiThread runs the code inline when the
        // caller is already on that thread, so only in that case can an exception thrown by
        // showInterstitial reach this catch. A null activity throws here and is caught.
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) {
            try {
                instance.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        instance.showInterstitial();
                    }
                });
            } catch (Exception e) {
                logMessage("(EE) nativeShowInterstitial Exception: " + e);
            }
        }
    }

    @Keep
    public static void nativeShowRewarded() {
        // Same posting pattern as nativeShowInterstitial; exceptions thrown later on the UI thread
        // are not caught here.
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) {
            try {
                instance.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        instance.showRewarded();
                    }
                });
            } catch (Exception e) {
                logMessage("(EE) nativeShowRewarded Exception: " + e);
            }
        }
    }

    @Keep
    public static void nativeShowBanner(final boolean show) {
        // show is final so the anonymous Runnable can capture it; the banner is shown or hidden on
        // the UI thread.
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) {
            try {
                instance.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        instance.showBanner(show);
                    }
                });
            } catch (Exception e) {
                logMessage("(EE) nativeShowBanner Exception: " + e);
            }
        }
    }

    @Keep
    public static void nativeShowAdInspector() {
        // Same posting pattern, but failures go to logError instead of logMessage; both are silent
        // while logging is disabled.
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) {
            try {
                instance.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        instance.showAdInspector();
                    }
                });
            } catch (Exception e) {
                logError("(EE) nativeShowAdInspector: " + e);
            }
        }
    }

    @Keep
    public static boolean nativeIsInterstitialReady() {
        // False when no instance exists; otherwise isInterstitialReady is called, which logs a
        // line of its own as well.
        boolean result = false;
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) result = instance.isInterstitialReady();
        logMessage("(II) Interstitial is ready: " + result);
        return result;
    }

    @Keep
    public static boolean nativeIsRewardedReady() {
        boolean result = false;
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) result = instance.isRewardedReady();
        logMessage("(II) Rewarded is ready: " + result);
        return result;
    }

    @Keep
    public static boolean nativeIsBannerReady() {
        // Reads the volatile banner flag directly on the calling thread, with no switch to the UI
        // thread.
        boolean result = false;
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) result = instance.isBannerReady();
        logMessage("(II) Banner is ready: " + result);
        return result;
    }

    @Keep
    public static void nativeShowConsentFlow() {
        // The consent flow is a UI action, so it is posted like the show requests.
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) {
            try {
                instance.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        instance.showConsentFlow();
                    }
                });
            } catch (Exception e) {
                logMessage("(EE) nativeShowConsentFlow Exception: " + e);
            }
        }
    }

    @Keep
    public static boolean nativeIsPrivacyOptionsRequired() {
        // Unlike the show methods, this calls the subclass directly on the native caller's thread,
        // so isPrivacyOptionsRequired must tolerate any thread.
        boolean result = false;
        AdvertiseBase instance = AdvertiseBase.getInstance();
        if (instance != null) result = instance.isPrivacyOptionsRequired();
        logMessage("(II) Is privacy options required: " + result);
        return result;
    }
}
