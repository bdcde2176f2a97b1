/*
 * Bridges native code and a concrete ad implementation through one static instance, set by every
 * constructor. The @Keep static native* methods look up that instance: show and consent requests
 * are posted to the UI thread with runOnUiThread, while readiness and description queries read
 * volatile flags directly on the calling thread and return false or "" when no instance exists.
 * Subclasses load ads, record results with the set*Ready, set*Description and setBannerState
 * methods, and report events back through the notify* methods and payRevenueForAd, which call the
 * private native methods. Logging is gated by static settings that the latest constructor
 * overwrites.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.Keep;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base class that declares JNI methods and holds ad state flags.
 * Concrete ad implementations must extend this class.
 */
public abstract class AdvertiseBase {
    /**
     * Volatile because native threads read it while the UI thread may be constructing a
     * replacement.
     */
    private static volatile AdvertiseBase instance = null;
    protected Activity activity;

    /**
     * Volatile so readiness written by SDK callbacks on one thread is seen by native threads
     * polling the nativeIs...Ready methods.
     */
    private volatile boolean interstitialReady = false;
    private volatile boolean rewardedReady = false;
    private volatile boolean bannerReady = false;

    /**
     * Static and overwritten by each constructor, so the newest ad object's settings control
     * logging for every caller, including static helpers.
     */
    private static boolean debugLogEnabled = false;
    private static String logTag;
    private static String logPrefix = "";
    
    /**
     * These texts are only handed out while the matching ready flag is true; see the getters
     * below.
     */
    private String interstitialDescription = "";
    private String rewardedDescription = "";
    private String bannerDescription = "";

    /**
     * A load request marker: isPending is true only after arm and before consume or reset, and a
     * later arm makes it pending again.
     */
    protected static class LoadFlag {
        private boolean armed = false;
        private boolean consumed = false;

        boolean isPending() {
            return armed && !consumed;
        }

        void arm() {
            armed = true;
            consumed = false;
        }

        void consume() {
            consumed = true;
        }

        void reset() {
            armed = false;
            consumed = false;
        }
    }

    public AdvertiseBase(Activity context, String appTag, String adsTag, boolean enableDebugLog) {
        debugLogEnabled = enableDebugLog;
        logTag = appTag;
        logPrefix = adsTag;
        activity = context;
        instance = this;
    }

    protected Activity getActivity() {
        return activity;
    }
    /**
     * Ensures nativePayRevenueForAd never receives a null string.
     */
    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    protected static void logInfo(String message) {
        if (debugLogEnabled) {
            Log.i(logTag, "(ADS)" + logPrefix + message);
        }
    }

    protected static void logWarning(String message) {
        if (debugLogEnabled) {
            Log.w(logTag, "(ADS) " + logPrefix + message);
        }
    }

    protected static void logError(String message) {
        if (debugLogEnabled) {
            Log.e(logTag, "(ADS) " + logPrefix + message);
        }
    }

    /**
     * The JSON key is tried first and the string resource named resourceKey second; a missing key
     * throws from getString, and a missing resource gives identifier 0 so getString throws, both
     * caught and logged at info level. A null jsonObject also lands in the first catch. The result
     * is "" when neither source has a value, never null.
     */
    protected static String getStringOrResource(Activity activity, JSONObject jsonObject, String jsonKey, String resourceKey) {
        String result = null;
        try {
            result = jsonObject.getString(jsonKey);
        } catch (Exception e) {
            logInfo("Cannot find string value with key \"" + jsonKey + "\" in ads SDK config.");
        }

        if (result == null) {
            // Fallback to values/*strings.xml
            try {
                Resources res = activity.getResources();
                int strId = res.getIdentifier(resourceKey, "string", activity.getPackageName());
                result = res.getString(strId);
            } catch (Exception e) {
                logInfo("Cannot find a string resource with key \"" + resourceKey + "\"");
            }
        }

        return result == null ? "" : result;
    }

    /**
     * Returns null, not an empty array, when the key is missing or not an array, while an empty
     * JSON array yields a zero-length array. Each element goes through optString, so numbers and
     * other non-string values are converted rather than rejected.
     */
    protected static String[] getStringArray(JSONObject jsonObject, String jsonKey) {
        String[] result = null;

        try {
            JSONArray jsonArray = jsonObject.getJSONArray(jsonKey);
            int length = jsonArray.length();
            String[] strings = new String[length];
            for (int i = 0; i < length; ++i) {
                strings[i] = jsonArray.optString(i);
            }
            result = strings;
        } catch (Exception e) {
            logInfo("Cannot read json array with key \"" + jsonKey + "\" from ads SDK config.");
        }

        return result;
    }

    private static AdvertiseBase getInstance() {
        return instance;
    }

    /** Called by C++ JNI thread; runs on UI thread. Exceptions must NOT escape. */
    @Keep
    public static void nativeShowBanner(boolean show) {
        AdvertiseBase adv = getInstance();
        if (adv != null) {
            try {
                // runOnUiThread runs the task at once when already on the UI thread and queues it
                // otherwise; this catch covers only the posting, so an exception thrown later
                // inside showBanner is not caught here.
                adv.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adv.showBanner(show);
                    }
                });
            } catch (Exception ex) {
                logInfo("(EE) nativeShowBanner Exception: " + ex);
            }
        }
    }

    /**
     * Reached on the UI thread when requested through nativeShowBanner.
     */
    public abstract void showBanner(boolean show);

    @Keep
    public static void nativeShowInterstitial() {
        AdvertiseBase adv = getInstance();
        if (adv != null) {
            try {
                adv.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adv.showInterstitial();
                    }
                });
            } catch (Exception ex) {
                logInfo("(EE) nativeShowInterstitial Exception: " + ex);
            }
        }
    }

    public abstract void showInterstitial();

    @Keep
    public static void nativeShowRewarded() {
        AdvertiseBase adv = getInstance();
        if (adv != null) {
            try {
                adv.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adv.showRewarded();
                    }
                });
            } catch (Exception ex) {
                logInfo("(EE) nativeShowRewarded Exception: " + ex);
            }
        }
    }

    public abstract void showRewarded();

    @Keep
    public static boolean nativeIsPrivacyOptionsRequired() {
        AdvertiseBase adv = getInstance();

        boolean result = false;
        if (adv != null) {
            // Unlike the show methods, this calls the subclass directly on the native caller's
            // thread, without runOnUiThread.
            result = adv.isPrivacyOptionsRequired();
        }
        logInfo("(II) Is privacy options required: " + result);

        return result;
    }

    @Keep
    public static void nativeShowConsentFlow() {
        AdvertiseBase adv = getInstance();
        if (adv != null) {
            try {
                adv.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adv.showConsentFlow();
                    }
                });
            } catch (Exception ex) {
                logInfo("(EE) nativeShowConsentFlow Exception: " + ex);
            }
        }
    }

    public abstract boolean isPrivacyOptionsRequired();

    public abstract void showConsentFlow();

    public abstract void showAdInspector();

    @Keep
    public static void nativeShowAdInspector() {
        AdvertiseBase adv = getInstance();

        if (adv != null) {
            try {
                adv.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adv.showAdInspector();
                    }
                });
            } catch (Exception ex) {
                // Unlike the other native show methods this uses logError, which is still silent
                // unless debug logging is enabled.
                logError("(EE) nativeShowAdInspector: " + ex);
            }
        }
    }

    // Base class API for subclasses
    protected void notifyBannerSizeChanged(int x, int y, int width, int height) {
        // Pass values to C++
        nativeOnBannerSizeChangedCallback(x, y, width, height);
    }

    /**
     * Runs the native callback synchronously on whichever thread the subclass calls from; the same
     * holds for the other notify methods.
     */
    protected void notifyInterstitialCallback(boolean success) {
        // Pass values to C++
        nativeInterstitialCallback(success);
    }

    protected void notifyRewardedCallback(boolean success) {
        // Pass values to C++
        nativeRewardedCallback(success);
    }
    
    /**
     * Arguments are passed to nativePayRevenueForAd by position, so their order must match its
     * signature, e.g. networkName fills adsPlatformName and adsMediatorId fills rawPrecision.
     */
    protected void payRevenueForAd(String networkName, String adUnitId, String adSourceName,
                                   double currencyValue, long precisionType, String currency,
                                   String currencyValueString,
                                   String adFormat, String precisionTypeStr, int adsMediatorId) {
        // Pass values to C++
        nativePayRevenueForAd(orEmpty(networkName), orEmpty(adUnitId), orEmpty(adSourceName),
                currencyValue, precisionType, orEmpty(currency),
                orEmpty(currencyValueString),
                orEmpty(adFormat), orEmpty(precisionTypeStr), adsMediatorId);
    }

    protected void setInterstitialDescription(String description) {
        interstitialDescription = description;
    }
    
    protected void setRewardedDescription(String description) {
        rewardedDescription = description;
    }

    
    /**
     * Returns "" unless the interstitial is ready; e.g. after setInterstitialDescription("x") with
     * the flag still false, native code receives "".
     */
    protected String getInterstitialDescription() {
        return interstitialReady ? interstitialDescription : "";
    }
    
    protected String getRewardedDescription() {
        return rewardedReady ? rewardedDescription : "";
    }

    protected void setInterstitialReady(boolean ready) {
        interstitialReady = ready;
    }

    protected void setRewardedReady(boolean ready) {
        rewardedReady = ready;
    }

    /**
     * The only setter for banner state: readiness and description are always set together here.
     */
    protected void setBannerState(boolean ready, String description) {
        bannerReady = ready;
        bannerDescription = description;
    }
    
    protected boolean isBannerReady2() {
        logInfo("isBannerReady(" + bannerReady + ")");
        return bannerReady;
    }

    @Keep
    public static boolean nativeIsBannerReady() {
        boolean ready = false;
        AdvertiseBase instance = getInstance();
        if (instance != null) {
            ready = instance.isBannerReady2();
        }

        logInfo("(II) Banner is ready: " + ready);

        return ready;
    }

    @Keep
    public static String nativeGetBannerDescription() {
        String description = "";
        AdvertiseBase instance = getInstance();
        if (instance != null) {
            description = instance.getBannerDescription();
        }

        logInfo("(II) Banner description: " + description);

        return description;
    }

    protected String getBannerDescription() {
        return bannerReady ? bannerDescription : "";
    }

    protected boolean isInterstitialReady2() {
        logInfo("isInterstitialReady(" + interstitialReady + ")");
        return interstitialReady;
    }

    /**
     * Unlike the banner and interstitial versions, this one does not log.
     */
    protected boolean isRewardedReady() {
        return rewardedReady;
    }

    @Keep
    public static boolean nativeIsInterstitialReady() {
        boolean ready = false;
        AdvertiseBase instance = getInstance();
        if (instance != null) {
            ready = instance.isInterstitialReady2();
        }

        logInfo("(II) Interstitial is ready: " + ready);

        return ready;
    }

    @Keep
    public static String nativeGetInterstitialAdDescription() {
        String description = "";
        AdvertiseBase instance = getInstance();
        if (instance != null) {
            description = instance.getInterstitialDescription();
        }

        logInfo("(II) Interstitial description: " + description);

        return description;
    }

    @Keep
    public static boolean nativeIsRewardedReady() {
        boolean ready = false;
        AdvertiseBase instance = getInstance();
        if (instance != null) {
            ready = instance.isRewardedReady();
        }

        logInfo("(II) Rewarded is ready: " + ready);

        return ready;
    }

    @Keep
    public static String nativeGetRewardedDescription() {
        String description = "";
        AdvertiseBase instance = getInstance();
        if (instance != null) {
            description = instance.getRewardedDescription();
        }

        logInfo("(II) Rewarded description: " + description);

        return description;
    }

    public abstract void loadBanner();

    public abstract void loadInterstitial();

    public abstract void loadRewarded();

    /**
     * Stores the text unchecked under "AdsConfig", the key AdsHelper reads; unlike
     * AdsHelper.nativeWriteAdsConfigToPrefs, nothing is parsed or validated.
     */
    public void saveConfig(String config) {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("AdsConfig", config);
        editor.apply();
    }

    @Keep
    public static void nativeWriteAdsConfigToPrefs(String config) {
        AdvertiseBase instance = getInstance();

        // Does nothing, without logging, when no ad object exists yet.
        if (instance != null) {
            instance.saveConfig(config);
        }
    }

    // Native methods for calling C++ JNI functions
    native private static void nativeInterstitialCallback(boolean success);
    native private static void nativeRewardedCallback(boolean success);
    native private static void nativeOnBannerSizeChangedCallback(int x, int y, int width, int height);
    /**
     * These native methods are bound from the loaded native library; calling one before that
     * library is loaded throws UnsatisfiedLinkError.
     */
    native private static void nativePayRevenueForAd(String adsPlatformName, String adsNetworkName, String adsUnitName,
                                                     double revenue, long precision, String currency,
                                                     String valueString, String formatStr,
                                                     String precisionStr, int rawPrecision);
}
