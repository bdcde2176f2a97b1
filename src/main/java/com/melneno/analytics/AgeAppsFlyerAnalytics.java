/*
 * Wraps the AppsFlyer SDK for native code: static entry points forward to a single instance that
 * the constructor registers, and each one is a no-op until nativeCreate has built it from app
 * resources. Conversion data from the SDK is reduced to three values and passed through a
 * ConversionListener, which nativeCreate wires to the native callbacks. User properties accumulate
 * in an instance map that is resent whole on each change, and ad revenue reports are queued on one
 * background thread instead of being sent on the caller's.
 */
package com.melneno.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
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

public class AgeAppsFlyerAnalytics extends AgeAnalyticsBase
{
    private static AgeAppsFlyerAnalytics mInstance;
    /**
     * One background thread, so ad revenue reports are sent one at a time in the order they were
     * queued.
     */
    private static ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Properties set so far, keyed by name; a repeated name overwrites its earlier value.
     */
    private final Map<String, Object> mAdditionalData = new HashMap<>();
    private Context mContext;

    public interface ConversionListener {
        void onSuccess(boolean isFirstLaunch, boolean isOrganic, String mediaSource);
        void onError(String error);
    }

    ConversionListener mConversionListener;

    public AgeAppsFlyerAnalytics(final Application application, final Context context, final String devKey,
                                 final boolean enableLog, final ConversionListener listener)
    {
        super("(AppsFlyer) ", enableLog);
        mInstance = this;
        // Kept for the stop and logEvent calls made after construction.
        mContext = context;
        mConversionListener = listener;

        final AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener()
        {
            @Override
            public void onConversionDataSuccess(final Map<String, Object> data)
            {
                // Defaults reported when an attribute is missing or null: not first launch, not
                // organic, media source "organic".
                boolean isFirstLaunch = false;
                boolean isOrganic = false;
                String mediaSource = "organic";

                // One try wraps the whole loop, so a value of the wrong type stops the reading of
                // the remaining attributes, yet onSuccess still fires with whatever was read.
                try {
                    for (final String attr_name : data.keySet()) {
                        final Object value = data.get(attr_name);
                        if (value == null)
                            continue;

                        switch (attr_name) {
                            case "is_first_launch":
                                // A Boolean cast, not a parse, so a String "true" would throw
                                // here.
                                isFirstLaunch = (Boolean) value;
                                break;
                            case "af_status":
                                // Only the exact string "Organic" counts; any other status gives
                                // false.
                                isOrganic = value.toString().equals("Organic");
                                break;
                            case "media_source":
                                mediaSource = value.toString();
                                break;
                        }
                        logMessage("attribute: " + attr_name + " = " + value);
                    }
                } catch (final Exception e) {
                    logMessage("(EE) " + e);
                }

                // With no listener the result is simply dropped.
                if (mConversionListener != null)
                    mConversionListener.onSuccess(isFirstLaunch, isOrganic, mediaSource);
            }

            @Override
            public void onConversionDataFail(final String error)
            {
                logMessage("error getting conversion data: " + error);
                if (mConversionListener != null)
                    mConversionListener.onError(error);
            }

            @Override
            public void onAppOpenAttribution(final Map<String, String> data) {
                // App-open attribution is only logged, never passed on.
                for (final String attrName : data.keySet())
                    logMessage("attribute: " + attrName + " = " + data.get(attrName));
            }

            @Override
            public void onAttributionFailure(final String error)
            {
                logMessage("error onAttributionFailure : " + error);
            }
        };

        // init must come before start; debug logging follows the same flag as logMessage.
        AppsFlyerLib.getInstance().init(devKey, conversionListener, context);
        AppsFlyerLib.getInstance().setDebugLog(enableLog);
        AppsFlyerLib.getInstance().start(application);
    }

    private static AgeAppsFlyerAnalytics getInstance()
    {
        return mInstance;
    }

    @Keep
    public static void nativeCreate(final Activity activity)
    {
        if (mInstance != null)
            return; // singleton instance already exists

        final Application application = activity.getApplication();
        final Context context = activity.getApplicationContext();
        final String pkg_name = context.getPackageName();
        final Resources res = context.getResources();

        String devKey = "";
        try {
            // A missing dev key is logged, and the SDK is still initialised with an empty key.
            devKey = res.getString(res.getIdentifier("AppsFlyerDevKey", "string", pkg_name));
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "(EE) AppsFlyerDevKey resource not found: " + e);
        }

        // Forwards conversion results to the native side through the static bridge methods below.
        final ConversionListener listener = new ConversionListener() {
            @Override
            public void onSuccess(boolean isFirstLaunch, boolean isOrganic, String mediaSource) {
                AgeAppsFlyerAnalytics.onConversionSuccess(mediaSource, isFirstLaunch, isOrganic);
            }

            @Override
            public void onError(final String error) {
                AgeAppsFlyerAnalytics.onConversionError(error);
            }
        };
        // Logging is forced on; the constructor registers the instance, so nativeCreate keeps it
        // only for the timeout below.
        final AgeAppsFlyerAnalytics instance = new AgeAppsFlyerAnalytics(application, context, devKey, true, listener);
        try {
            // The session timeout is applied after the constructor has already started the SDK; if
            // the resource is missing, nothing is set.
            instance.setSessionTimeout(res.getInteger(res.getIdentifier("AppsFlyerSessionTimeout", "integer", pkg_name)));
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "(EE) AppsFlyerSessionTimeout resource not found: " + e);
        }
    }

    @Keep
    private static native void nativeOnConversionSuccess(boolean isFirstLaunch, boolean isOrganic, String mediaSource);

    /**
     * Reorders the arguments: mediaSource comes first here but last in the native call.
     */
    public static void onConversionSuccess(String mediaSource, boolean isFirstLaunch, boolean isOrganic) {
        nativeOnConversionSuccess(isFirstLaunch, isOrganic, mediaSource);
    }

    @Keep
    private static native void nativeOnConversionError(String error);

    public static void onConversionError(String error) {
        nativeOnConversionError(error);
    }

    @Keep
    public static void nativeSetUserProperty(final String name, final String jsonValue)
    {
        final AgeAppsFlyerAnalytics instance = getInstance();
        if (instance != null) instance.setUserProperty(name, jsonValue);
    }

    @Keep
    public static void nativeSetConsent(final boolean enable)
    {
        final AgeAppsFlyerAnalytics instance = getInstance();
        if (instance != null) instance.setConsent(enable);
    }

    public void setUserProperty(final String name, final String jsonValue)
    {
        logMessage("setUserProperty: " + name +  " = " + jsonValue);
        mAdditionalData.put(name, jsonValue);
        // The whole map is copied and resent, so each call hands the SDK every property set so
        // far, not just the new one.
        AppsFlyerLib.getInstance().setAdditionalData(new HashMap<>(mAdditionalData));
    }

    public void setConsent(final boolean enable)
    {
        logMessage("setConsent: " + enable);
        // stop(true) halts tracking when consent is withdrawn, and stop(false) resumes it when
        // consent is granted.
        AppsFlyerLib.getInstance().stop(!enable, mContext);
    }

    public void setSessionTimeout(final int millis)
    {
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(millis);
    }

    public void logPurchase(final String value, final String currencyCode, final String sku, final String eventType)
    {
        logMessage("logPurchase: " + value + " " + currencyCode +  " sku: " + sku);
        final Map<String, Object> data = new HashMap<>();
        // Revenue goes in as the caller's string, unparsed, under AppsFlyer's predefined purchase
        // event keys.
        data.put("af_revenue", value);
        data.put("af_currency", currencyCode);
        data.put("af_content_id", sku);
        data.put("af_content_type", eventType);
        AppsFlyerLib.getInstance().logEvent(mContext, "af_purchase", data);
    }

    @Keep
    public static void nativeLogPurchase(final String value, final String currencyCode, final String sku, final String eventType)
    {
        final AgeAppsFlyerAnalytics instance = getInstance();
        if (instance != null) instance.logPurchase(value, currencyCode, sku, eventType);
    }

    public void logLevel(final String level)
    {
        logMessage("logLevel: " + level);
        final Map<String, Object> data = new HashMap<>();
        data.put("af_level", level);
        // Each level is sent as an af_level_achieved event, with the level string unchanged.
        AppsFlyerLib.getInstance().logEvent(mContext, "af_level_achieved", data);
    }

    @Keep
    public static void nativeLogLevel(final String level)
    {
        final AgeAppsFlyerAnalytics instance = getInstance();
        if (instance != null) instance.logLevel(level);
    }

    /**
     * Maps the caller's network name to the SDK enum; names must match exactly, so "admob" falls
     * to CUSTOM_MEDIATION with a warning.
     */
    private static MediationNetwork getMediationNetwork(final String adNetwork) {
        MediationNetwork mediaNet = null;
        switch (adNetwork) {
            case "Unity":
                mediaNet = MediationNetwork.UNITY;
                break;
            case "AppLovinMax":
                mediaNet = MediationNetwork.APPLOVIN_MAX;
                break;
            case "IronSource":
                mediaNet = MediationNetwork.IRONSOURCE;
                break;
            case "AdMob":
                mediaNet = MediationNetwork.GOOGLE_ADMOB;
                break;
            default:
                mediaNet = MediationNetwork.CUSTOM_MEDIATION;
                getInstance().logMessage("(WW) Unknown mediation network: " + adNetwork + ", using CUSTOM_MEDIATION");
                break;
        }
        return mediaNet;
    }

    public static void logOnPayRevenueForAd(final String adPlatform,  final String adNetwork, final String currencyCode, final double revenue,
                                            final String country, final String adUnit, final String adType, final String adPlacement)
    {
        // Only non-empty optional fields go into the extra parameters, so a null or empty country,
        // unit, type or placement is left out instead of being sent blank.
        AppsFlyerLib.getInstance().logAdRevenue(new AFAdRevenueData(adPlatform, getMediationNetwork(adNetwork), currencyCode, revenue),
                new HashMap<String, Object>() {{
                    if (country != null && !country.isEmpty())
                        put("country", country);
                    if (adUnit != null && !adUnit.isEmpty())
                        put("ad_unit", adUnit);
                    if (adType != null && !adType.isEmpty())
                        put("ad_type", adType);
                    if (adPlacement != null && !adPlacement.isEmpty())
                        put("placement", adPlacement);
                }}
        );
    }

    @Keep
    public static void nativeOnPayRevenueForAd(final String adPlatform, final String adNetwork, final String currencyCode, final double revenue,
                                               final String country, final String adUnit, final String adType, final String adPlacement) {
        // The instance is captured when the call is made: if none exists yet, the queued task
        // finds null and drops the report.
        final WeakReference<AgeAppsFlyerAnalytics> weakInstance = new WeakReference<>(getInstance());
        // Runs off the caller's thread, on the single-thread executor.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (weakInstance.get() == null)
                    return;

                AgeAppsFlyerAnalytics.logOnPayRevenueForAd(
                        adPlatform, adNetwork, currencyCode, revenue, country, adUnit, adType, adPlacement
                );
            }
        });
    }
}
