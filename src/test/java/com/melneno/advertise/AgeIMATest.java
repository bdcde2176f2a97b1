/*
 * Tests of the AgeIMA video mediator from the TV launch. The engine's IMA config takes effect on
 * the second launch. An interstitial moves past a tag that never answers, plays in a popup window
 * without the throbber and reports when it ends. A rewarded ad pays only on completion. Playback
 * pauses with the activity. The @Before launches twice, writing the config in between, then idles
 * so the second mediator starts loading.
 */
package com.melneno.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.quaneno.wormszone.Launch;
import com.quaneno.wormszone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** IMA video ads of the com.melneno version (AgeIMA), from the TV start with an IMA config that the engine wrote. */
@RunWith(RobolectricTestRunner.class)
public class AgeIMATest {
    /**
     * Prefix of each engine callback line.
     */
    private static final String ENGINE = "com.melneno.advertise.AdvertiseBase.";
    /**
     * showThrobber false hides the loading throbber. The interstitial has two tags, the first one
     * empty; the rewarded ad has one tag.
     */
    private static final String CONFIG = "{\"version\": 2, \"mediator\": \"IMA\", \"IMA\": {\"showThrobber\": false, "
            + "\"interstitial\": {\"tags\": [\"\", \"https://ads.example/interstitial\"]},"
            + "\"rewarded\": {\"tags\": [\"https://ads.example/rewarded\"]}}}";

    /**
     * The first launch's mediator, kept to show that the second launch built a new one.
     */
    private AdvertiseBase firstMediator;

    @Before
    public void launchTwiceWithTheConfigTheEngineWrote() {
        Launch.tv();
        firstMediator = AdvertiseBase.getInstance();
        AdsHelper.nativeWriteAdsConfigToPrefs(CONFIG);
        // Cleared so that engine() shows only the second launch's lines.
        ShadowLog.clear();
        Launch.tv();
        idleFor(0);
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due, so ad timers
     * fire in virtual time.
     */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static List<String> engine() {
        return ShadowLog.getLogsForTag("Engine").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The video layout the ad plays in, while it is on screen. */
    public static View shownAd() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /**
     * Clicks the first view with the text "Skip ad" in the shown ad, then runs what that posts. It
     * throws if no ad is on screen or it has no such view.
     */
    public static void skip() {
        ArrayList<View> buttons = new ArrayList<>();
        shownAd().findViewsWithText(buttons, "Skip ad", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        idleFor(0);
    }

    @Test
    public void theTvStartsWithIMAAndAConfigWrittenByTheEngineTakesEffectOnTheNextLaunch() {
        // The TV's own config (ads_config_tv) already names IMA; the engine's config, with its empty first tag, is the next launch's.
        assertTrue(firstMediator instanceof AgeIMA);
        assertTrue(AdvertiseBase.getInstance() instanceof AgeIMA);
        assertNotSame(firstMediator, AdvertiseBase.getInstance());
    }

    @Test
    public void interstitialMovesPastAFailedTagShowsOnceWithoutThrobberAndReportsShown() {
        // Not ready while the first tag is pending, so this show reports false at once.
        assertFalse(AdvertiseBase.nativeIsInterstitialReady());
        AdvertiseBase.nativeShowInterstitial();
        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(false)"));

        // The empty tag gets no answer: the load watchdog gives it up after 10 s, the retry 5 s later takes the next tag.
        idleFor(15_000);
        // 10 s for the load watchdog plus 5 s before the retry makes 15 s, by which time the
        // second tag has loaded.
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        AdvertiseBase.nativeShowInterstitial();
        assertNotNull(shownAd().findViewById(R.id.videoPlayerWithAdPlayback));
        // The throbber stays GONE because the config set showThrobber to false.
        assertEquals(View.GONE, shownAd().findViewById(R.id.adLoadingThrobber).getVisibility());
        // No success is reported until the ad ends.
        assertFalse(engine().contains(ENGINE + "nativeInterstitialCallback(true)"));

        // A second show while the ad is on screen returns early; the first still reports its end.
        AdvertiseBase.nativeShowInterstitial();
        // Two false lines: one from the show before the load, one from the second show while the
        // ad plays.
        assertEquals(2, Collections.frequency(engine(), ENGINE + "nativeInterstitialCallback(false)"));
        // Advancing by DURATION_MS plays the ad to its end, which closes the popup and reports
        // true.
        idleFor(AdsManager.DURATION_MS);
        assertNull(shownAd());
        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(true)"));
    }

    @Test
    public void rewardedGrantsTheRewardOnlyWhenTheAdCompletes() {
        // Skipping ends the ad early: the popup closes and the only rewarded line is false.
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
        AdvertiseBase.nativeShowRewarded();
        skip();
        assertNull(shownAd());
        assertEquals(List.of(ENGINE + "nativeRewardedCallback(false)"),
                engine().stream().filter(line -> line.startsWith(ENGINE + "nativeRewardedCallback")).collect(Collectors.toList()));

        // Running due tasks lets the reload finish. A fully played ad then reports true.
        idleFor(0);
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
        AdvertiseBase.nativeShowRewarded();
        idleFor(AdsManager.DURATION_MS);
        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
    }

    @Test
    public void anAdPausesWithTheAppAndCompletesAfterItsResume() {
        // The mediator's activity, paused and resumed directly through instrumentation.
        Activity activity = AdvertiseBase.getInstance().getActivity();
        AdvertiseBase.nativeShowRewarded();
        // One second into playback the app pauses. Twice the ad's length then passes with the ad
        // still on screen, so paused time does not count. After the resume, one more duration ends
        // the ad and pays the reward.
        idleFor(1000);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        idleFor(2 * AdsManager.DURATION_MS);
        assertNotNull(shownAd());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idleFor(AdsManager.DURATION_MS);
        assertNull(shownAd());
        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
    }
}
