/*
 * Chooses an ad config JSON object and builds an ad provider from its "mediator" field. The saved
 * "AdsConfig" preference is tried first. If it is absent, unparsable or has no usable mediator, a
 * string resource named for TV or non-TV mode is tried instead. The mediator value picks a
 * factory, and each factory reads its own sub-object, except the IMA path, which receives the
 * whole config. A null result comes back for an invalid config, an unknown mediator or a missing
 * sub-object. Only the AppLovin path passes onFinished on.
 */
package com.quaneno.wormszone;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.quaneno.advertise.AdMob;
import com.melneno.advertise.AdvertiseBase;
import com.quaneno.advertise.AppLovinMax;
import com.quaneno.advertise.IMA;
import com.quaneno.age.AgeHelper;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

class AdsHelper
{
    private static final String TAG = "AdsHelper";

    public static AdvertiseBase createAd(BaseActivity activity, Consumer<Boolean> onFinished)
    {
        JSONObject adsConfig = readAdsConfigFromPreferences(activity);

        // The resource default is consulted only when the saved preference is missing, fails to
        // parse, or lacks a mediator.
        if (!isConfigValid(adsConfig))
        {
            adsConfig = getDefaultAdsConfigFromResources(activity);

            if (!isConfigValid(adsConfig))
            {
                Log.e(TAG, "(EE) Ads config is missing or invalid");
                return null;
            }
        }

        return createAdWithConfig(activity, adsConfig, onFinished);
    }

    public static AdvertiseBase createAdWithConfig(BaseActivity activity, JSONObject adsConfig, Consumer<Boolean> onFinished)
    {
        // optString yields "" for a missing key, so the switch never sees null. The match is
        // case-sensitive, so values such as "admob" or "" fall through and return null.
        String mediator = adsConfig.optString("mediator");

        AdvertiseBase ad = null;

        switch (mediator)
        {
            case "AdMob":
                ad = createAdMob(activity, adsConfig);
                break;

            case "AppLovin":
                ad = createAppLovinMax(activity, adsConfig, onFinished);
                break;

            case "IMA":
                ad = createIMA(activity, adsConfig);
                break;
        }
        return ad;
    }

    public static boolean isConfigValid(JSONObject config)
    {
        // isNull is true for a missing key or a JSON null. A mediator of "" still passes here but
        // matches no case later.
        return config != null && !config.isNull("mediator");
    }

    static public JSONObject readAdsConfigFromPreferences(Activity activity)
    {
        // Activity.getPreferences reads the preferences file tied to this activity's class, so
        // another activity's saved config is not seen.
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        String config = preferences.getString("AdsConfig", null);

        if (config != null)
        {
            try
            {
                return new JSONObject(config);
            }
            catch (JSONException e)
            {
                // A malformed saved string is logged and then treated like an absent one,
                // returning null.
                Log.e(TAG, "(EE) Cannot create json object from the given string: " + config);
            }
        }

        return null;
    }

    static public JSONObject getDefaultAdsConfigFromResources(Activity activity)
    {
        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);

        String adConfigName;

        // Only the television mode type selects AdsConfig_TV. Every other mode type uses
        // AdsConfig.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
        {
            Log.i(TAG, "(II) Running on a TV Device");
            adConfigName = "AdsConfig_TV";
        }
        else
        {
            Log.i(TAG, "(II) Running on a non-TV Device");
            adConfigName = "AdsConfig";
        }

        JSONObject result = null;

        try
        {
            Resources resourcesApp = activity.getResources();
            // getIdentifier returns 0 when no such string resource exists. getString(0) then
            // throws Resources.NotFoundException, which is not a JSONException, so it propagates
            // to the caller.
            int cfgKey = resourcesApp.getIdentifier(adConfigName, "string", activity.getPackageName());
            String cfgData = resourcesApp.getString(cfgKey);

            result = new JSONObject(cfgData);
        }
        catch (JSONException ignored) {}

        return result;
    }

    static AdvertiseBase createAdMob(Activity activity, JSONObject adsConfig)
    {
        String packageName = AgeHelper.getPackageName();

        try
        {
            // getJSONObject throws when the "AdMob" key is missing or is not an object, so the
            // method returns null. Missing ids inside the object become "" through optString.
            JSONObject adMobConfig = adsConfig.getJSONObject("AdMob");
            String interstitialId = adMobConfig.optString("interstitialId");
            String rewardedId = adMobConfig.optString("rewardedId");
            String bannerId = adMobConfig.optString("bannerId");

            return new AdMob(activity, packageName, true, interstitialId, rewardedId, bannerId, null);
        }
        catch (JSONException e)
        {
            Log.e(TAG, "(EE) Cannot create AdMob: " + e);
            return null;
        }
    }

    static AdvertiseBase createAppLovinMax(Activity activity, JSONObject adsConfig, Consumer<Boolean> onFinished)
    {
        String packageName = AgeHelper.getPackageName();

        try
        {
            // The same layout is read here under "AppLovin", and this is the only factory that
            // forwards onFinished to the provider.
            JSONObject adMobConfig = adsConfig.getJSONObject("AppLovin");
            String interstitialId = adMobConfig.optString("interstitialId");
            String rewardedId = adMobConfig.optString("rewardedId");
            String bannerId = adMobConfig.optString("bannerId");

            return new AppLovinMax(activity, packageName, true, interstitialId, rewardedId, bannerId, onFinished);
        }
        catch (JSONException e)
        {
            Log.e(TAG, "(EE) Cannot create AppLovin: " + e);
            return null;
        }
    }

    static AdvertiseBase createIMA(BaseActivity activity, JSONObject adsConfig)
    {
        String packageName = AgeHelper.getPackageName();
        return new IMA(activity, packageName, adsConfig, true);
    }

    static AdvertiseBase createHwAds(Activity activity, String adsConfig, String resourceName, String packageName)
    {
        return null;
    }
}
