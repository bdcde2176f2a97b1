/*
 * Robolectric tests of the AppLovin MAX mediator as the program's start builds it. The setup
 * launches once and writes, through the engine bridge, a config that names AppLovin and three ad
 * units. It then clears the log and launches again, so the second start reads that config. Each
 * test drives the AdvertiseBase engine calls and checks the callbacks recorded in engine(), along
 * with the dialogs and popup that the ads show.
 */
package com.quaneno.advertise;

import static com.melneno.advertise.AgeIMATest.engine;
import static com.melneno.advertise.AgeIMATest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.melneno.advertise.AdsHelper;
import com.melneno.advertise.AdvertiseBase;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** AppLovin MAX from the program's start, with the AppLovin config the engine wrote at the launch before. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinMaxTest {
    /**
     * The prefix of AdvertiseBase callbacks in the engine log.
     */
    private static final String ENGINE = "com.melneno.advertise.AdvertiseBase.";

    @Before
    public void launchTwiceWithTheConfigTheEngineWrote() {
        Launch.phone();
        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AppLovin\", \"AppLovin\": "
                + "{\"interstitialId\": \"int-unit\", \"rewardedId\": \"rew-unit\", \"bannerId\": \"ban-unit\"}}");
        // Cleared here so engine() holds only what the second launch and the test produce.
        ShadowLog.clear();
        Launch.phone();
        idleFor(0);
    }

    private static void closeTheAd() {
        // Each full-screen ad shows as a dialog; dismissing it stands for the user closing the ad.
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(0);
    }

    @Test
    public void aConfigWrittenByTheEngineMakesAppLovinTheMediatorAndItsInitReachesTheEngine() {
        assertTrue(AdvertiseBase.getInstance() instanceof AppLovinMax);
        assertTrue(engine().contains("com.melneno.advertise.AdsHelper.nativeOnConsentChanged()"));
        assertTrue(engine().contains("com.quaneno.wormszone.GameActivity.setState(3, 2)"));
    }

    @Test
    public void interstitialShowsReportsShownOnCloseAndReloads() {
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        assertTrue(AdvertiseBase.nativeGetInterstitialAdDescription().startsWith("AppLovin : "));

        AdvertiseBase.nativeShowInterstitial();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeTheAd();

        // Shown is reported only once the ad closes, and by then a new interstitial is loaded.
        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(true)"));
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
    }

    @Test
    public void rewardedReportsTheRewardOnCloseAndReloads() {
        assertTrue(AdvertiseBase.nativeIsRewardedReady());

        AdvertiseBase.nativeShowRewarded();
        // The reward is not reported while the ad is still on screen.
        assertFalse(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
        closeTheAd();

        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
    }

    @Test
    public void revenueOfAShownAdReachesTheEngine() {
        AdvertiseBase.nativeShowRewarded();

        // The revenue line carries the rewarded unit id from the config that the engine wrote.
        assertTrue(engine().contains(ENGINE + "nativePayRevenueForAd(AppLovin, AppLovinMax, USD, 0.0, 0, us, rew-unit, REWARDED, , 0)"));
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        assertTrue(AdvertiseBase.nativeIsBannerReady());

        AdvertiseBase.nativeShowBanner(true);
        idleFor(0);
        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The banner is a popup window whose content is the MAX ad view.
        assertTrue(banner.isShowing() && banner.getContentView() instanceof MaxAdView);

        AdvertiseBase.nativeShowBanner(false);
        idleFor(0);
        assertFalse(banner.isShowing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentFlowIsOfferedWhereGdprAppliesAndShowsTheForm() {
        // The start records no consent that the user did not give.
        assertFalse(AppLovinPrivacySettings.hasUserConsent(RuntimeEnvironment.getApplication()));
        // The de-rDE qualifiers put the user in Germany, where privacy options are required.
        assertTrue(AdvertiseBase.nativeIsPrivacyOptionsRequired());

        AdvertiseBase.nativeShowConsentFlow();
        idleFor(0);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The form is a dialog whose first content child is its title text.
        assertEquals("Consent form", ((TextView) content.getChildAt(0)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
