/*
 * Tests of the AdMobCached mediator, chosen by an ads config that the engine writes. Preloaded
 * interstitial and rewarded ads are ready right after launch. On dismissal they report the show
 * and its revenue to the engine, and they stay ready afterwards. A preloader without an ad unit
 * reports a failed show. Engine calls are checked as "Engine" log lines through AdsHelperTest's
 * engine() and idle().
 */
package com.melneno.advertise;

import static com.melneno.advertise.AdsHelperTest.engine;
import static com.melneno.advertise.AdsHelperTest.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdMobCachedTest {
    /**
     * The prefix of each engine callback line as logged: the class name, then a dot.
     */
    private static final String ENGINE = "com.melneno.advertise.AdvertiseBase.";

    @Before
    public void startTheProgram() {
        Launch.phone();
    }

    /** The engine's config chooses the preloading mediator from the next launch on. */
    private static void launchWith(String adMobCached) {
        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AdMobCached\", \"AdMobCached\": " + adMobCached + "}");
        Launch.phone();
    }

    @Test
    public void preloadedAdsShowReportAndStayAvailable() {
        launchWith("{\"interstitialId\": \"cached-interstitial\", \"rewardedId\": \"cached-rewarded\"}");
        assertTrue(AdvertiseBase.getInstance() instanceof AdMobCached);
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        assertTrue(AdvertiseBase.nativeIsRewardedReady());

        AdvertiseBase.nativeShowInterstitial();
        // Dismissing the dialog closes the ad; idle() runs the callbacks it posts before the next
        // show.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        AdvertiseBase.nativeShowRewarded();
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(true)"));
        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
        // The revenue line holds the adapter class, the network, USD, the value 0.0, precision 0,
        // an empty field, the ad unit, the format, another empty field and 0.
        assertTrue(engine().contains(ENGINE + "nativePayRevenueForAd(com.google.ads.mediation.admob.AdMobAdapter, AdMob, USD, 0.0, 0, , "
                + "cached-interstitial, INTERSTITIAL, , 0)"));
        assertTrue(engine().contains(ENGINE + "nativePayRevenueForAd(com.google.ads.mediation.admob.AdMobAdapter, AdMob, USD, 0.0, 0, , "
                + "cached-rewarded, REWARDED, , 0)"));
        // Both ads are still ready after being shown.
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
    }

    @Test
    public void aPreloaderWithoutAdsReportsNotShown() {
        // An empty rewarded id leaves nothing to preload.
        launchWith("{\"rewardedId\": \"\"}");
        assertFalse(AdvertiseBase.nativeIsRewardedReady());

        // There is no ad, so the engine gets false at once, with no dialog and no idle needed.
        AdvertiseBase.nativeShowRewarded();

        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(false)"));
    }
}
