package com.melneno.advertise;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quaneno.age.AgeActivity;

import java.lang.reflect.Method;
import java.util.Scanner;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Common class to decide and instantiate the necessary advertising provider necessary to process monetization.</p>
 */
public class AdsHelper {
    protected static final String TAG = "AdsHelper";
    protected static final int SUPPORTED_CONFIG_VERSION = 2;
    protected static final String VersionKey = "version";
    protected static final String MediatorKey = "mediator";
    /**
     * Volatile so that native or lifecycle calls on other threads see the latest helper. It is
     * null until a constructor finishes.
     */
    private static volatile AdsHelper mInstance;
    protected AgeActivity mActivity;
    protected Consumer<Boolean> mOnInitResult;

    /**
     * Initializes a new advertising helper
     *
     * @param activity       the {@code AgeActivity} instance
     * @param onInitFinished notified when advertise initialization is complete
     */
    public AdsHelper(AgeActivity activity, Consumer<Boolean> onInitFinished) {
        mActivity = activity;
        mOnInitResult = onInitFinished;
        if (mInstance != null) {
            Log.w(TAG, "(WW) AdsHelper instance already exists");
        }
        // A remote config is cached only if it parses and passes isConfigValid. Otherwise the
        // stored copy stays as it was.
        String remoteConfig = nativePullAdsRemoteConfig();
        if (remoteConfig != null && !remoteConfig.isEmpty()) {
            try {
                JSONObject adsConfig = new JSONObject(remoteConfig);
                if (isConfigValid(adsConfig)) {
                    Log.i(TAG, "(II) Cache remote config...");
                    writeAdsConfigToUserPrefs(remoteConfig);
                }
            } catch (JSONException e) {
                Log.e(TAG, "(EE) Wrong stored remote config isn't saved!");
            }
        }
        // The instance is published last, so getInstance never returns a half-built helper.
        mInstance = this;
    }

    /** Convenience constructor with no init callback. */
    public AdsHelper(AgeActivity activity) {
        this(activity, null);
    }

    public enum AdUnitType {
        Interstitial,
        RewardedVideo,
        Banner
    }

    @Keep
    private static native void nativeOnConsentChanged();

    @Keep
    private static native String nativePullAdsRemoteConfig();

    /**
     * Creates the mediator once consent is resolved (called internally after consent flow).
     */
    public static void startMediator(AdsHelper helper, String mediator, JSONObject mediatorParams, JSONObject retryParams) {
        helper.doCreateMediator(mediator, mediatorParams, retryParams);
    }

    /**
     * Notifies the native side that the consent state changed.
     */
    public static void notifyConsentChanged() {
        nativeOnConsentChanged();
    }

    /**
     * Instantiate the concrete mediator reflectively via the static {@code createInstance(AdsHelper, JSONObject)} factory.
     * Returns null when the mediator is unknown, its class is not present or its creation fails.
     */
    private AdvertiseBase createMediatorByReflection(String name, JSONObject params) {
        // A null class name means the mediator name is not in the switch. A null mediator is not
        // handled there.
        String className = getMediatorClassName(name);
        if (className == null) {
            Log.w(TAG, "(WW) Unknown mediator: " + name);
            return null;
        }
        try {
            Class<?> managerClass = Class.forName(className);
            Method factory = managerClass.getMethod("createInstance", AdsHelper.class, JSONObject.class);
            // The factory is static, hence the null receiver. Any failure below ends in a null
            // return with no mediator created.
            return (AdvertiseBase) factory.invoke(null, this, params);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "(WW) Mediator class not found: " + className + ". SDK not linked?");
        } catch (NoSuchMethodException e) {
            Log.w(TAG, "(WW) No createInstance() in " + className + ". Using legacy factory.");
        } catch (Exception e) {
            Log.e(TAG, "(EE) Reflection failed for " + className + ": " + e);
        }
        return null;
    }

    private AdvertiseBase doCreateMediator(String mediator, JSONObject mediatorParams, JSONObject retryParams) {
        AdvertiseBase mediatorInstance = createMediatorByReflection(mediator, mediatorParams);
        // The retry policy is applied only when creation succeeded.
        if (mediatorInstance != null) {
            mediatorInstance.setRetryPolicy(retryParams);
        } else if (mOnInitResult != null) {
            mOnInitResult.accept(false);
        }
        return mediatorInstance;
    }

    public JSONObject readAdsConfigFromPreferences() {
        // getPreferences is per activity, so the cache is tied to this activity class. "AdsConfig"
        // must match the key used in writeAdsConfigToUserPrefs.
        SharedPreferences sp = mActivity.getPreferences(Context.MODE_PRIVATE);
        String data = sp.getString("AdsConfig", null);
        if (data != null) {
            try {
                // A stored value that is not valid JSON is logged and treated as no cache.
                return new JSONObject(data);
            } catch (JSONException e) {
                Log.e(TAG, "(EE) Cannot create json object from: '" + data + "'.");
            }
        }
        return null;
    }

    public void writeAdsConfigToUserPrefs(String data) {
        SharedPreferences.Editor editor = mActivity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putString("AdsConfig", data);
        // apply() writes to disk in the background. Reads made afterwards see the new value at
        // once.
        editor.apply();
    }

    public JSONObject getDefaultAdsConfigFromResources() {
        String rawResource = "ads_config";
        UiModeManager uiModeManager = (UiModeManager) mActivity.getSystemService(Context.UI_MODE_SERVICE);
        // TV devices load the separate "ads_config_tv" raw resource instead of "ads_config".
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            Log.i(TAG, "(II) Running on a TV Device.");
            rawResource = "ads_config_tv";
        } else {
            Log.i(TAG, "(II) Running on a non-TV Device.");
        }
        try {
            Resources resources = mActivity.getResources();
            // getIdentifier returns 0 for a missing resource. openRawResource then throws, and the
            // generic catch returns null.
            int resourceId = resources.getIdentifier(rawResource, "raw", mActivity.getPackageName());
            // The "\A" delimiter makes the whole stream one token. An empty file yields "" and
            // then a JSONException.
            try (Scanner scanner = new Scanner(resources.openRawResource(resourceId), "UTF-8").useDelimiter("\\A")) {
                String jsonStr = scanner.hasNext() ? scanner.next() : "";
                return new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            Log.e(TAG, "(EE) Error parsing default ads config from resources: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "(EE) Error getting default ads config from resources: " + e.getMessage());
        }
        return null;
    }

    /**
     * @return the {@code AdsHelper} instance or {@code null} if not available
     */
    public static AdsHelper getInstance() {
        return mInstance;
    }

    /**
     * @return the {@code AgeActivity} instance
     */
    public AgeActivity getActivity() {
        return mActivity;
    }

    /**
     * Returns the JSON key for this ad unit type. JSON hierarchy:
     * <pre>
     * {
     *     MediatorKey: "mediator_name",
     *     "mediator_name": {
     *         "interstitialId": "interstitial_ad_unit_id",
     *         "bannerId": "banner_ad_unit_id",
     *         "rewardedId": "rewarded_ad_unit_id"
     *     }
     * }
     * </pre>
     *
     * @return Resolved key.
     */
    public String getAdUnitKey(@NonNull AdUnitType adUnitType) {
        switch (adUnitType) {
            case Interstitial:
                return "interstitialId";
            case Banner:
                return "bannerId";
            case RewardedVideo:
                return "rewardedId";
            default:
                // This is reached only if a new AdUnitType constant is added without a case here.
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Returns the ad unit id of the requested type from the given config.
     *
     * @return The ad unit id of the given config
     */
    public String getUnitIdFromConfig(@NonNull JSONObject config, AdUnitType adUnitType) {
        // optString returns "" when the key is absent, so callers get an empty id rather than
        // null.
        return config.optString(getAdUnitKey(adUnitType));
    }

    /**
     * Initialize ads monetization for this app.
     */
    public void onCreate() {
        JSONObject adsConfig = getAdsConfig();
        if (adsConfig == null) {
            Log.e(TAG, "(EE) Ads config is missing or invalid");
            if (mOnInitResult != null) {
                mOnInitResult.accept(false);
            }
            return;
        }

        // The config already passed isConfigValid, so both the mediator key and its params entry
        // exist. optJSONObject still yields null if that entry is not an object.
        String mediator = adsConfig.optString(MediatorKey);
        JSONObject mediatorParams = adsConfig.optJSONObject(mediator);
        JSONObject retryParams = adsConfig.optJSONObject("retry");
        Log.i(TAG, "(II) Create ad: " + mediator);
        if (isSelfManagedConsent(mediator)) {
            // Mediators with their own consent handling collect the user's consent themselves;
            // creating the mediator is enough.
            doCreateMediator(mediator, mediatorParams, retryParams);
            // push the consent state to the native side.
            nativeOnConsentChanged();
        } else {
            // For other mediators, creation waits until consent is resolved.
            runConsentThenCreate(mediator, mediatorParams, retryParams);
        }
    }

    /**
     * Consent gate: requests consent, and once resolved creates the mediator
     * unless one is already initialized.
     */
    private void runConsentThenCreate(String mediator, JSONObject mediatorParams, JSONObject retryParams) {
        ConsentHelper consent = new ConsentHelper();
        consent.consentRequest(mActivity, new ConsentHelper.ConsentCallback() {
            @Override
            public void onSuccess(boolean canRequestAds) {
                Log.i(TAG, "(II) Consent complete (canRequestAds=" + canRequestAds + "). Creating mediator: " + mediator);
                // publish the resolved consent to the native side.
                notifyConsentChanged();

                // This stops a second mediator when consent resolves after one was already
                // created. The mediator is created whatever canRequestAds says.
                if (AdvertiseBase.isInited())
                    return;

                startMediator(AdsHelper.this, mediator, mediatorParams, retryParams);
            }

            @Override
            public void onError(String message) {
                Log.w(TAG, "(WW) Consent error: " + message);
                // No mediator is created on a consent error.
            }
        }, shouldShowConsentForm());
    }

    /**
     * Mediators that manage user consent themselves. For these the mediator is created
     * before notifying the native side that consent changed.
     *
     * @param mediator Configured mediator name.
     * @return True when the mediator handles consent itself.
     */
    private static boolean isSelfManagedConsent(String mediator) {
        // Only "AppLovin" takes the self-managed path in onCreate.
        if ("AppLovin".equals(mediator)) {
            return true;
        }
        return false;
    }

    /**
     * @return true if consent form should be shown
     */
    public boolean shouldShowConsentForm() {
        return true;
    }

    public boolean isConfigValid(JSONObject config) {
        // Valid means three things: a mediator key, "version" equal to 2, and a top-level entry
        // named after the mediator. For example, {"version":2,"mediator":"AdMob","AdMob":{...}}
        // passes. A missing version reads as -1 and fails.
        if ((config != null) && config.has(MediatorKey)) {
            // check version
            int version = config.optInt(VersionKey, -1);
            if (version == SUPPORTED_CONFIG_VERSION) {
                String mediator = config.optString(MediatorKey);
                return config.has(mediator);
            }
        }
        return false;
    }

    private JSONObject getAdsConfig() {
        // try to get from stored config
        JSONObject adsConfig = readAdsConfigFromPreferences();
        // The cached remote config takes priority over the bundled resource. The resource is used
        // only when the cache is absent or invalid.
        if (isConfigValid(adsConfig)) {
            Log.i(TAG, "(II) Got valid config from cache.");
            return adsConfig;
        } else {
            Log.w(TAG, "(WW) No valid config found in cache.");
        }
        // try to get from resources
        JSONObject defaultAdsConfig = getDefaultAdsConfigFromResources();
        if (isConfigValid(defaultAdsConfig)) {
            Log.i(TAG, "(II) Got valid config from resources.");
            return defaultAdsConfig;
        } else {
            Log.e(TAG, "(EE) No valid config found in resources.");
            return null;
        }
    }

    @Keep
    public static boolean nativeHasConsent() {
        AdsHelper instance = getInstance();
        if (instance != null) {
            ConsentHelper ch = new ConsentHelper();
            return ch.canRequestAd(instance.mActivity);
        }
        return false;
    }

    /** Called from native code to cache a remote config. */
    @Keep
    public static void nativeWriteAdsConfigToPrefs(String config) {
        AdsHelper instance = getInstance();
        Log.i(TAG, "(II) Got remote config: " + config);
        // A config received before any helper exists is logged and dropped, not queued. A saved
        // config is read only by a later onCreate.
        if (instance != null) {
            try {
                JSONObject adsConfig = new JSONObject(config);
                if (instance.isConfigValid(adsConfig)) {
                    Log.i(TAG, "(II) Cache remote config...");
                    instance.writeAdsConfigToUserPrefs(config);
                    Log.i(TAG, "(II) Cache remote config... success.");
                }
            } catch (JSONException e) {
                Log.e(TAG, "(EE) Wrong ads config won't be saved!");
            }
        } else {
            Log.w(TAG, "(WW) Cannot store received remote config right now (AdsHelper instance is not created yet).");
        }
    }

    /** Android lifecycle delegation — forwards to the active AdvertiseBase mediator. */
    public static void onDestroy() {
        // Each lifecycle forward does nothing when no mediator has been created.
        AdvertiseBase ad = AdvertiseBase.getInstance();
        if (ad != null)
            ad.onDestroy();
    }

    public static void onPause() {
        AdvertiseBase ad = AdvertiseBase.getInstance();
        if (ad != null)
            ad.onPause();
    }

    public static void onResume() {
        AdvertiseBase ad = AdvertiseBase.getInstance();
        if (ad != null)
            ad.onResume();
    }

    /** What a mediator reports its initialization result to. */
    public Consumer<Boolean> getOnInitResult() {
        return mOnInitResult;
    }

    /** Map a configured mediator name to its concrete advertise-layer class, or null if unknown. */
    private static String getMediatorClassName(String mediator) {
        // These names must match the "mediator" value in the config exactly, including case. Any
        // other name makes creation fail with a warning.
        switch (mediator) {
            case "IronSource":
                return "com.melneno.advertise.AgeIronSource";
            case "AdMob":
                return "com.melneno.advertise.AgeAdMob";
            case "AdMobCached":
                return "com.melneno.advertise.AdMobCached";
            case "HuaweiAds":
                return "com.melneno.advertise.AgeHwAds";
            case "IMA":
                return "com.melneno.advertise.AgeIMA";
            case "AppLovin":
                return "com.quaneno.advertise.AppLovinMax";
            default:
                return null;
        }
    }
}
