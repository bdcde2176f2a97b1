/*
 * Checks both directions of the AppsFlyer bridge. Conversion data and conversion errors delivered
 * through AppsFlyerLib are expected to reach the engine, which the test sees as "Engine" log lines
 * holding the fully qualified method name and its arguments. Engine calls for levels, purchases,
 * user properties, consent and ad revenue are expected to appear in AppsFlyerLib's events,
 * additionalData, stopped flag and adRevenues. Setup recreates the bridge and then empties the
 * recorded lists, so no test sees another's entries.
 */
package com.melneno.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.melneno.advertise.AdvertiseBase;
import com.quaneno.wormszone.Launch;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AgeAppsFlyerAnalyticsTest {
    /**
     * The trailing dot keeps log lines from other classes whose names merely start with this one
     * out of engineCalls.
     */
    private static final String ENGINE = "com.melneno.analytics.AgeAppsFlyerAnalytics.";

    private final AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();

    @Before
    public void start() {
        // The engine makes the bridge once the program has started.
        AgeAppsFlyerAnalytics.nativeCreate(Launch.phone());
        appsFlyer.events.clear();
        appsFlyer.adRevenues.clear();
    }

    /**
     * Returns the matching messages in the order they were logged; the log is never cleared here,
     * so the list holds everything the bridge sent during the current test.
     */
    private static List<String> engineCalls() {
        return ShadowLog.getLogsForTag("Engine").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(ENGINE)).collect(Collectors.toList());
    }

    @Test
    public void conversionDataAndErrorReachTheEngine() {
        appsFlyer.deliverConversionData(Map.of("is_first_launch", true, "af_status", "Organic", "media_source", "tiktok"));
        appsFlyer.deliverConversionError("timeout");

        // Organic status plus is_first_launch true is expected as (true, true) followed by the
        // media source read from the data.
        assertEquals(List.of(ENGINE + "nativeOnConversionSuccess(true, true, tiktok)",
                ENGINE + "nativeOnConversionError(timeout)"), engineCalls());
    }

    @Test
    public void malformedConversionDataStillAnswersTheEngineWithWhatWasRead() {
        // A LinkedHashMap fixes the read order: af_status comes before the non-boolean
        // is_first_launch, and the expected reply keeps the true from the status but falls back to
        // false and "organic" for the fields after it.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", "yes");
        data.put("media_source", "tiktok");

        appsFlyer.deliverConversionData(data);

        assertEquals(List.of(ENGINE + "nativeOnConversionSuccess(false, true, organic)"), engineCalls());
    }

    @Test
    public void levelPurchaseUserPropertyAndConsentReachAppsFlyer() {
        AgeAppsFlyerAnalytics.nativeLogLevel("7");
        AgeAppsFlyerAnalytics.nativeLogPurchase("4.99", "USD", "gems", "inapp");
        AgeAppsFlyerAnalytics.nativeSetUserProperty("tier", "gold");
        AgeAppsFlyerAnalytics.nativeSetUserProperty("clan", "red");
        AgeAppsFlyerAnalytics.nativeSetConsent(false);
        AgeAppsFlyerAnalytics.nativeLogLevel("8");
        // The stopped flag is captured between the two consent calls because the final grant
        // clears it again before the assertions run.
        boolean stoppedWithoutConsent = appsFlyer.stopped;
        AgeAppsFlyerAnalytics.nativeSetConsent(true);

        // Only two events are expected: the level "8" logged while consent was withdrawn is
        // absent.
        assertEquals(List.of(new AppsFlyerLib.Event("af_level_achieved", Map.of("af_level", "7")),
                new AppsFlyerLib.Event("af_purchase", Map.of("af_revenue", "4.99", "af_currency", "USD",
                        "af_content_id", "gems", "af_content_type", "inapp"))), appsFlyer.events);
        // Each user property is added to additionalData instead of replacing the earlier one, so
        // both keys are expected.
        assertEquals(Map.of("tier", "gold", "clan", "red"), appsFlyer.additionalData);
        assertTrue(stoppedWithoutConsent);
        assertFalse(appsFlyer.stopped);
    }

    @Test
    public void adRevenueReachesAppsFlyerAsTheAdsCodeSendsIt() throws Exception {
        // A shown ad's paid event goes through AdvertiseBase.reportRevenue to the engine ...
        AdvertiseBase.nativeShowRewarded();
        String paid = "com.melneno.advertise.AdvertiseBase.nativePayRevenueForAd(";
        // Takes the first nativePayRevenueForAd line, strips everything up to the opening
        // parenthesis and the closing one, and splits on ", " with limit -1 so empty arguments
        // stay as empty strings and every index keeps its position.
        String[] sent = ShadowLog.getLogsForTag("Engine").stream().map(log -> log.msg).filter(msg -> msg.startsWith(paid))
                .findFirst().get().replaceAll("^.*\\(|\\)$", "").split(", ", -1);
        // ... which passes it on without the micros and the precision.
        AgeAppsFlyerAnalytics.nativeOnPayRevenueForAd(sent[0], sent[1], sent[2], Double.parseDouble(sent[3]),
                sent[5], sent[6], sent[7], sent[8]);
        AgeAppsFlyerAnalytics.nativeOnPayRevenueForAd("applovin", "Max", "EUR", 0.5, "DE", "", "", "menu");

        // Ad revenue arrives in adRevenues asynchronously, so the loop polls up to 200 × 10 ms = 2
        // seconds for both entries before asserting.
        for (int i = 0; i < 200 && appsFlyer.adRevenues.size() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, appsFlyer.adRevenues.size());
        // The AdMob adapter class name is expected to map to GOOGLE_ADMOB, with the USD currency
        // and 0.0 revenue carried over.
        assertEquals(new AFAdRevenueData("com.google.ads.mediation.admob.AdMobAdapter", MediationNetwork.GOOGLE_ADMOB,
                "USD", 0.0), appsFlyer.adRevenues.get(0).data());
        assertEquals(Map.of("ad_unit", "ca-app-pub-3940256099942544/5224354917", "ad_type", "REWARDED"),
                appsFlyer.adRevenues.get(0).additionalParameters());
        // A mediator it does not know goes as custom mediation.
        assertEquals(MediationNetwork.CUSTOM_MEDIATION, appsFlyer.adRevenues.get(1).data().mediationNetwork());
        // Empty-string arguments are expected to be left out of the additional parameters, leaving
        // only country and placement.
        assertEquals(Map.of("country", "DE", "placement", "menu"), appsFlyer.adRevenues.get(1).additionalParameters());
    }
}
