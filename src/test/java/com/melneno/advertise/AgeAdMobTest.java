/*
 * Tests of the AgeAdMob mediator from the phone launch. Interstitial and rewarded ads load, show
 * as a dialog, report to the engine on dismissal and reload. The banner reports its height. Paid
 * events carry their unit and format. Failed loads back off and retry up to a limit. A show that
 * was never confirmed reports failure once on resume. The ad inspector opens. The launched
 * activity is kept for the pause and resume calls.
 */
package com.melneno.advertise;

import static com.melneno.advertise.AdsHelperTest.engine;
import static com.melneno.advertise.AdsHelperTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quaneno.wormszone.GameActivity;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AgeAdMobTest {
    /**
     * Prefix of each engine callback line.
     */
    private static final String ENGINE = "com.melneno.advertise.AdvertiseBase.";
    private GameActivity activity;

    @Before
    public void startTheProgram() {
        activity = Launch.phone();
    }

    /**
     * The engine learns the result only when the callbacks posted by the dismissal run, hence the
     * idle.
     */
    private static void closeTheAd() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    /**
     * The text between the parentheses of the latest banner-size line, or null if there is none; a
     * line ending "(0)" gives "0".
     */
    private static String lastBannerHeight() {
        String last = null;
        for (String line : engine()) {
            if (line.startsWith(ENGINE + "nativeOnBannerSizeChangedCallback(")) {
                last = line.substring(line.indexOf('(') + 1, line.length() - 1);
            }
        }
        return last;
    }

    @Test
    public void interstitialLoadsShowsReportsShownAndReloads() {
        assertTrue(AdvertiseBase.getInstance() instanceof AgeAdMob);
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        assertTrue(AdvertiseBase.nativeGetInterstitialAdDescription().startsWith("com.google.ads.mediation.admob.AdMobAdapter : "));

        AdvertiseBase.nativeShowInterstitial();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeTheAd();

        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(true)"));
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
    }

    @Test
    public void rewardedReportsTheRewardOnDismissAndReloads() {
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
        assertTrue(AdvertiseBase.nativeGetRewardedDescription().contains("AdMobAdapter"));

        AdvertiseBase.nativeShowRewarded();
        // The reward is not reported while the ad is still open; it comes with the dismissal.
        assertFalse(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
        closeTheAd();

        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
    }

    @Test
    public void bannerShowReportsItsHeightAndHideReportsZero() {
        assertTrue(AdvertiseBase.nativeIsBannerReady());

        // The height is reported through posted callbacks, hence the idle before reading it.
        AdvertiseBase.nativeShowBanner(true);
        idle();
        assertTrue(Integer.parseInt(lastBannerHeight()) > 0);

        AdvertiseBase.nativeShowBanner(false);
        idle();
        assertEquals("0", lastBannerHeight());
    }

    @Test
    public void paidEventsReachTheEngineWithTheirAdUnitAndType() {
        // The rewarded paid event needs no dismissal; the banner's arrives after the idle.
        AdvertiseBase.nativeShowRewarded();
        AdvertiseBase.nativeShowBanner(true);
        idle();

        String revenue = ENGINE + "nativePayRevenueForAd(com.google.ads.mediation.admob.AdMobAdapter, AdMob, USD, 0.0, 0, , ";
        assertTrue(engine().contains(revenue + "ca-app-pub-3940256099942544/5224354917, REWARDED, , 0)"));
        assertTrue(engine().contains(revenue + "ca-app-pub-3940256099942544/6300978111, BANNER, , 0)"));
    }

    /**
     * The config gives an empty interstitial id so every load fails, a base delay of 1000 ms and a
     * maximum of 2 attempts. Clearing the log makes the load count start at this launch.
     */
    @Test
    public void failedLoadsRetryWithBackoffUntilTheLimitThenRespawnAndShowReportsNotShown() {
        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AdMob\", \"AdMob\": {\"interstitialId\": \"\", "
                + "\"rewardedId\": \"r\"}, \"retry\": {\"baseDelayMS\": 1000, \"maxAttempts\": 2}}");
        ShadowLog.clear();
        Launch.phone();
        assertEquals(1, interstitialLoads());

        // 999 ms is just under the 1000 ms base delay, so no retry has run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(1, interstitialLoads());
        // Within 60 s the two allowed retries run and then stop: 1 load plus 2 retries gives 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(3, interstitialLoads());

        // Past the limit, the readiness query itself starts one more load (4 in all) and returns
        // false.
        assertFalse(AdvertiseBase.nativeIsInterstitialReady());
        assertEquals(4, interstitialLoads());

        AdvertiseBase.nativeShowInterstitial();
        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(false)"));
    }

    /**
     * Counts "Advertise" log lines ending "cacheInterstitial() : ", one per load attempt.
     */
    private static int interstitialLoads() {
        int loads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Advertise")) {
            if (item.msg.endsWith("cacheInterstitial() : ")) {
                loads++;
            }
        }
        return loads;
    }

    /** The placeholder always confirms its show, so the show that never got confirmed is set on the launched mediator. */
    @Test
    public void aRewardedShowNeverConfirmedIsReportedFailedOnceOnResume() {
        ((AgeAdMob) AdvertiseBase.getInstance()).mWatchdogRewarded.onShowAd();

        // Two pause and resume cycles, yet false must be logged exactly once, so the pending show
        // is cleared by its first report.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = 0; i < 2; i++) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnResume(activity);
        }

        assertEquals(1, engine().stream().filter((ENGINE + "nativeRewardedCallback(false)")::equals).count());
    }

    /**
     * The inspector is a dialog whose content view starts with a TextView reading "Ad inspector".
     */
    @Test
    public void adInspectorOpens() {
        AdvertiseBase.nativeShowAdInspector();

        Dialog inspector = ShadowDialog.getLatestDialog();
        assertTrue(inspector.isShowing());
        ViewGroup content = inspector.findViewById(android.R.id.content);
        assertEquals("Ad inspector", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
