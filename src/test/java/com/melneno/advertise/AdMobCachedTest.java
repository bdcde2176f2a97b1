package com.melneno.advertise;

import static com.melneno.advertise.AdsStart.engine;
import static com.melneno.advertise.AdsStart.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdMobCachedTest {
    private static final String ENGINE = "com.melneno.advertise.AdvertiseBase.";

    @Before
    public void startTheProgramWithThePreloadingMediator() {
        new AdsStart(false);
        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AdMobCached\", \"AdMobCached\": "
                + "{\"interstitialId\": \"cached-interstitial\", \"rewardedId\": \"cached-rewarded\"}}");
        new AdsStart(false);
    }

    @Test
    public void preloadedAdsShowReportAndStayAvailable() {
        assertTrue(AdvertiseBase.getInstance() instanceof AdMobCached);
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        assertTrue(AdvertiseBase.nativeIsRewardedReady());

        AdvertiseBase.nativeShowInterstitial();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        AdvertiseBase.nativeShowRewarded();
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(true)"));
        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
        assertTrue(engine().contains(ENGINE + "nativePayRevenueForAd(com.google.ads.mediation.admob.AdMobAdapter, AdMob, USD, 0.0, 0, , "
                + "cached-interstitial, INTERSTITIAL, , 0)"));
        assertTrue(engine().contains(ENGINE + "nativePayRevenueForAd(com.google.ads.mediation.admob.AdMobAdapter, AdMob, USD, 0.0, 0, , "
                + "cached-rewarded, REWARDED, , 0)"));
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
    }

    @Test
    public void aPreloaderWithoutAdsReportsNotShown() {
        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AdMobCached\", \"AdMobCached\": {\"rewardedId\": \"\"}}");
        new AdsStart(false);
        assertFalse(AdvertiseBase.nativeIsRewardedReady());

        AdvertiseBase.nativeShowRewarded();

        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(false)"));
    }
}
