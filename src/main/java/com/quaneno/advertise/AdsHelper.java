/*
 * Picks and builds an ad provider object from a JSON config, taking a cached copy from the
 * activity's preferences first and a bundled string resource second. createAd calls loadConfig,
 * which keeps the first of loadCachedConfig and loadDefaultConfig that passes isValidConfig.
 * createAdByMediator then reads the "mediator" name and hands the sub-object stored under that
 * name to the matching create method. A static instance, replaced by each constructor call, lets
 * native code push a remote config into the cache through nativeWriteAdsConfigToPrefs, where the
 * next loadConfig finds it.
 */
package com.quaneno.advertise;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.Keep;

import com.quaneno.age.AgeActivity;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

// Helper class to create ads depending on the config
public class AdsHelper {
    /**
     * Holds the most recently constructed helper; nativeWriteAdsConfigToPrefs depends on it, so a
     * remote config that arrives before any helper exists is logged and not stored.
     */
    private static AdsHelper instance = null;

    protected AgeActivity activity;
    /**
     * Raw Consumer; within this class it is only ever invoked with false, when createAdByMediator
     * gets no config.
     */
    protected Consumer resultCallback;

    public enum AdType
    {
        Interstitial,
        RewardedVideo,
        Banner,
    }

    /**
     * The new object becomes the static instance even when one already exists, so only the latest
     * helper receives remote configs.
     */
    public AdsHelper(AgeActivity activity, Consumer resultCallback)
    {
        this.activity = activity;
        this.resultCallback = resultCallback;
        if (null != instance)
            Log.w("AdsHelper", "(WW) AdsHelper instance already exists");
        instance = this;
    }

    /**
     * Logs an error and returns null; createAdByMediator returns this result unchanged, so callers
     * of createAd must handle a null ad. The four create methods below behave the same way.
     */
    protected AdvertiseBase createAdMob2(JSONObject config)
    {
        Log.e("AdsHelper", "(EE) createAdMob() is not implemented.");
        return null;
    }

    protected AdvertiseBase createIMA2(JSONObject config)
    {
        Log.e("AdsHelper", "(EE) createIMA() is not implemented.");
        return null;
    }

    protected AdvertiseBase createIronSource2(JSONObject config)
    {
        Log.e("AdsHelper", "(EE) createIronSource() is not implemented.");
        return null;
    }

    protected AdvertiseBase createHwAds2(JSONObject config)
    {
        Log.e("AdsHelper", "(EE) createHwAds() is not implemented.");
        return null;
    }

    protected AdvertiseBase createAppLovin2(JSONObject config)
    {
        Log.e("AdsHelper", "(EE) createAppLovin() is not implemented.");
        return null;
    }

    /**
     * Returns null both when nothing is cached and when the cached text is not valid JSON, logging
     * the raw text in the second case; the contents are not validated here, loadConfig does that.
     */
    public JSONObject loadCachedConfig()
    {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        String cachedJsonString = sharedPref.getString("AdsConfig", null);
        if (cachedJsonString != null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(cachedJsonString);

                return jsonObject;
            } catch (JSONException e)
            {
                Log.e("AdsHelper", "(EE) Cannot create json object from: '" + cachedJsonString + "'.");
            }
        }

        return null;
    }

    /**
     * Example: Banner maps to "bannerId", which getAdId then looks up in the mediator's
     * sub-config.
     */
    protected String getAdIdKey(AdType type)
    {
        switch (type)
        {
            case Interstitial:
                return "interstitialId";

            case RewardedVideo:
                return "rewardedId";

            case Banner:
                return "bannerId";
        }

        return null;
    }

    protected String getAdId(JSONObject adConfig, AdType type)
    {
        String idKey = getAdIdKey(type);
        // optString yields an empty string rather than null when the key is absent, so a missing
        // id reaches callers as "".
        return adConfig.optString(idKey);
    }

    public void saveConfigToPrefs(String config)
    {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("AdsConfig", config);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following loadCachedConfig already sees the new text.
        editor.apply();
    }

    public JSONObject loadDefaultConfig()
    {
        // Base resource name; on a TV device it becomes "AdsConfig_TV", so TV builds need that
        // separate string resource.
        String configPathString = "AdsConfig";

        //Check if device is TV to load respective AdsConfig file
        int uiMode = ((UiModeManager)activity.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType();
        if(uiMode == Configuration.UI_MODE_TYPE_TELEVISION)
        {
            Log.i("AdsHelper", "(II) Running on a TV Device.");
            configPathString += "_TV";
        }
        else
        {
            Log.i("AdsHelper", "(II) Running on a non-TV Device.");
        }

        JSONObject jsonObject = null;
        try
        {
            Resources res = activity.getResources();
            // getIdentifier returns 0 when no such string exists, and getString(0) then throws
            // Resources.NotFoundException, which lands in the generic catch below and leaves the
            // result null.
            int resId = res.getIdentifier(configPathString, "string", activity.getPackageName());
            String jsonString = res.getString(resId);
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e)
        {
            Log.e("AdsHelper", "(EE) Error parsing default ads config from resources: " + e.getMessage());
        } catch (Exception e)
        {
            Log.e("AdsHelper", "(EE) Error getting default ads config from resources: " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Valid means a "mediator" key, a "version" key and a key named by the mediator's value; e.g.
     * {"mediator":"AdMob","version":2,"AdMob":{}} passes, while the same object without "AdMob"
     * fails. The type of that entry is not checked here.
     */
    public boolean isValidConfig(JSONObject jsonObject)
    {
        if (null == jsonObject)
            return false;

        if (!jsonObject.has("mediator"))
            return false;

        if (!jsonObject.has("version"))
            return false;

        String mediator = jsonObject.optString("mediator");
        if (!jsonObject.has(mediator))
            return false;

        return true;
    }

    /**
     * The cache is tried first, so a remote config once saved takes precedence over the bundled
     * resource until replaced; null is returned only when both fail validation.
     */
    private JSONObject loadConfig()
    {
        JSONObject json = loadCachedConfig();
        if (isValidConfig(json)) {
            Log.i("AdsHelper", "(II) Got valid config from cache.");
            return json;
        }
        else
        {
            Log.w("AdsHelper", "(WW) No valid config found in cache.");
        }

        json = loadDefaultConfig();
        if (isValidConfig(json))
        {
            Log.i("AdsHelper", "(II) Got valid config from resources.");
            return json;
        }
        else
        {
            Log.e("AdsHelper", "(EE) No valid config found in resources.");
        }

        return null;
    }

    public AdvertiseBase createAd()
    {
        JSONObject jsonConfig = loadConfig();
        return createAdByMediator(jsonConfig);
    }

    public AdvertiseBase createAdByMediator(JSONObject jsonConfig)
    {
        // Only this path reports failure through resultCallback; an unknown mediator name below
        // returns null without invoking it.
        if (null == jsonConfig) {

            Log.e("AdsHelper", "(EE) Ads config is missing or invalid");
            if (resultCallback != null)
            {
                resultCallback.accept(false);
            }
            return null;
        }

        String mediator = jsonConfig.optString("mediator");
        // optJSONObject gives null when the entry under the mediator key is not a JSON object, so
        // a create method can receive null.
        JSONObject mediaConfig = jsonConfig.optJSONObject(mediator);
        Log.i("AdsHelper", "(II) Create ad: "+ mediator);
        // Names match case-sensitively; any other value falls through to return null.
        switch (mediator)
        {
            case "AdMob":
                return createAdMob2(mediaConfig);

            case "IMA":
                return createIMA2(mediaConfig);

            case "IronSource":
                return createIronSource2(mediaConfig);

            case "HuaweiAds":
                return createHwAds2(mediaConfig);

            case "AppLovin":
                return createAppLovin2(mediaConfig);
        }

        return null;
    }

    public static AdsHelper getInstance() {
        return instance;
    }

    @Keep
    public static void nativeWriteAdsConfigToPrefs(String config)
    {
        AdsHelper adsHelper = getInstance();

        Log.i("AdsHelper", "(II) Got remote config: " + config);
        if (adsHelper != null)
        {
            try
            {
                // Text that parses but fails isValidConfig is silently not cached; only
                // unparseable text is logged as an error.
                JSONObject jsonObject = new JSONObject(config);
                if (adsHelper.isValidConfig(jsonObject))
                {
                    Log.i("AdsHelper", "(II) Cache remote config...");
                    adsHelper.saveConfigToPrefs(config);
                    Log.i("AdsHelper", "(II) Cache remote config... success.");
                }
            } catch (JSONException e)
            {
                Log.e("AdsHelper", "(EE) Wrong ads config won't be saved!");
            }
        } else
        {
            Log.e("AdsHelper", "(EE) Cannot store remote config (AdsHelper instance is not crated yet.)");
        }
    }
}
