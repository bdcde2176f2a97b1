/*
 * Bridges native game code to the AppsFlyer SDK. The constructor registers a conversion listener,
 * sets debug logging and starts the SDK, and it stores itself as the shared instance. The
 * `native*` methods send level, custom, purchase and share events to that instance and do nothing
 * before it exists. Ad revenue reports run on one static single-thread executor, so they are sent
 * in call order off the caller's thread and go through a static method that maps the mediation
 * network name.
 */
package com.quaneno.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AgeAppsFlyerAnalytics
{
    /**
     * The most recent construction replaces this, and the native entry points always use the
     * current value.
     */
    private static AgeAppsFlyerAnalytics instance;

    private Context context;
    private boolean debugEnabled;
    private String logTag;
    /**
     * The executor is static and single-threaded, so ad revenue tasks from every instance run one
     * at a time in the order they were sent.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static AgeAppsFlyerAnalytics getInstance()
    {
        return instance;
    }

    private void log(String p)
    {
        if (debugEnabled)
            Log.i(logTag, "(AppsFlyerAnalytics) " + p);
    }

    /**
     * Only these two names are accepted. Any other name, or null, gives null, and no revenue is
     * logged.
     */
    private static MediationNetwork toMediationNetwork(String mediationNetwork)
    {
        if (mediationNetwork == null)
            return null;
        switch (mediationNetwork)
        {
            case "AppLovinMax":
                return MediationNetwork.APPLOVIN_MAX;
            case "AdMob":
                return MediationNetwork.GOOGLE_ADMOB;
            default:
                return null;
        }
    }

    /**
     * Each argument is passed through unchanged except the mediation name, and an unmapped name
     * ends the call before anything is logged.
     */
    public static void logAdRevenue(String monetizationNetwork, String mediationNetwork, String currencyCode, double revenue, String country, String adUnit, String adType, String placement)
    {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        MediationNetwork network = toMediationNetwork(mediationNetwork);
        if (network == null)
            return;
        AFAdRevenueData adRevenueData = new AFAdRevenueData(monetizationNetwork, network, currencyCode, revenue);
        Map<String, Object> eventParams = new HashMap<>();
        // only non-empty values are added
        if (country != null && !country.isEmpty())
            eventParams.put("country", country);
        if (adUnit != null && !adUnit.isEmpty())
            eventParams.put("ad_unit", adUnit);
        if (adType != null && !adType.isEmpty())
            eventParams.put("ad_type", adType);
        if (placement != null && !placement.isEmpty())
            eventParams.put("placement", placement);

        // Country, ad unit, ad type and placement travel as extra event parameters beside the
        // revenue data.
        instance.logAdRevenue(adRevenueData, eventParams);
    }

    @Keep
    public static void nativeLogLevel(String level, String score)
    {
        AgeAppsFlyerAnalytics instance = getInstance();
        if (instance != null)
        {
            instance.logLevel(level, score);
        }
    }

    @Keep
    public static void nativeLogCustomEvent(String event)
    {
        AgeAppsFlyerAnalytics instance = getInstance();
        if (instance != null)
        {
            instance.logCustomEvent(event);
        }
    }

    @Keep
    public static void nativeLogPurchase(String revenue, String currencyCode, String contentId, String contentType)
    {
        AgeAppsFlyerAnalytics instance = getInstance();
        if (instance != null)
        {
            instance.logPurchase(revenue, currencyCode, contentId, contentType);
        }
    }

    @Keep
    public static void nativeLogShare(String desciption, String platform)
    {
        AgeAppsFlyerAnalytics instance = getInstance();
        if (instance != null)
        {
            instance.logShare(desciption, platform);
        }
    }

    @Keep
    public static void nativeOnPayRevenueForAd(String monetizationNetwork,
                                               String mediationNetwork,
                                               String currencyCode,
                                               double revenue,
                                               String country,
                                               String adUnit,
                                               String adType,
                                               String placement)
    {
        // The weak reference holds the instance current at call time; if that is null or has been
        // collected when the task runs, the revenue is dropped.
        WeakReference<AgeAppsFlyerAnalytics> weakThis = new WeakReference<>(getInstance());

        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                AgeAppsFlyerAnalytics _this = weakThis.get();
                if (_this != null)
                {
                    // `logAdRevenue` is static, so the live instance only decides whether the
                    // report is sent; it does not supply any data.
                    logAdRevenue(monetizationNetwork, mediationNetwork, currencyCode, revenue, country, adUnit, adType, placement);
                }
            }
        });
    }

    public interface AppsFlyerOptions
    {
    }

    public AgeAppsFlyerAnalytics(Application application, Context context, String logTag, String devKey, boolean isLoggingEnabled, AppsFlyerOptions options)
    {
        // Setting the static instance makes this object the target of all native entry points.
        instance = this;

        this.context = context;
        this.logTag = logTag;
        this.debugEnabled = isLoggingEnabled;

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener()
        {
            @Override
            public void onConversionDataSuccess(Map outputAttibutes)
            {
                // In this listener's handling, every conversion attribute ends up only in this
                // class's debug log.
                for (Object key : outputAttibutes.keySet())
                {
                    Object value = outputAttibutes.get(key);
                    switch ((String)key) {
                        case "media_source":
                            String mediaSource = value.toString();
                            break;
                        case "af_status":
                            boolean isOrganic = value.toString().equals("Organic");
                            break;
                        case "is_first_launch":
                            boolean isFirstLaunch = (boolean)value;;
                            break;
                        default:
                            // an attribute you didn't ask for
                            break;
                    }
                    log("attribute: " + key + " = " + value);
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage)
            {
                log("error getting conversion data: " + errorMessage);

            }

            @Override
            public void onAppOpenAttribution(Map attibutionData)
            {
                // App-open attribution data is only written to the debug log, key by key.
                for (Object attrName : attibutionData.keySet())
                {
                    log("attribute: " + attrName + " = " + attibutionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage)
            {
                log("error onAttributionFailure : " + errorMessage);
            }
        };

        // `init` comes before `start`, so the SDK has its dev key, listener and debug setting when
        // tracking begins.
        AppsFlyerLib.getInstance().init(devKey, conversionListener, context);
        AppsFlyerLib.getInstance().setDebugLog(debugEnabled);
        AppsFlyerLib.getInstance().start(application);
    }

    public void logCustomEvent(String event)
    {
        // Custom events carry no value map, only the event name.
        AppsFlyerLib.getInstance().logEvent(context, event, null);
    }

    public void logLevel(String level, String score)
    {
        log("logLevel: " + level + " score: " + score);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_level", level);
        eventValue.put("af_score", score);
        // Level and score go as the text values of "af_level" and "af_score" under the
        // "af_level_achieved" event.
        AppsFlyerLib.getInstance().logEvent(context, "af_level_achieved", eventValue);
    }

    public void logPurchase(String revenue, String currency, String contentId, String contentType)
    {
        log("logPurchase: " + revenue + " " + currency + " sku: " + contentId);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Revenue stays as the caller's text and is not parsed into a number.
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_currency", currency);
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_content_type", contentType);
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValue);
    }

    public void logShare(String desciption, String platform)
    {
        log("logShare: " + desciption + " platform: " + platform);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_description", desciption);
        eventValue.put("platform", platform);
        // The description and platform are sent under the "af_share" event.
        AppsFlyerLib.getInstance().logEvent(context, "af_share", eventValue);
    }

    public void setMinTimeBetweenSessions(int seconds)
    {
        // This passes the minimum gap between sessions, in seconds, straight to the SDK.
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(seconds);
    }
}
