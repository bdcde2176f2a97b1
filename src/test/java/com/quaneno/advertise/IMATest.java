/*
 * Robolectric tests of the IMA video-ad mediator that AdvertiseFactory.nativeCreate builds from an
 * engine config, on a TV launch with a German locale. The config lists an empty interstitial id
 * before a real one, together with the next and reset timeouts, so a test can watch the loader
 * give up on one id and move on to the next. Ads are observed through the shared AgeIMATest
 * helpers: shownAd for the ad on screen, skip to skip it, engine for the callbacks and idleFor to
 * move time forward.
 */
package com.quaneno.advertise;

import static com.melneno.advertise.AgeIMATest.engine;
import static com.melneno.advertise.AgeIMATest.idleFor;
import static com.melneno.advertise.AgeIMATest.shownAd;
import static com.melneno.advertise.AgeIMATest.skip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.melneno.advertise.AdvertiseBase;
import com.quaneno.wormszone.Launch;
import com.quaneno.wormszone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * IMA video ads of the com.quaneno version (IMA and imawrapper), created from the config the engine hands to
 * AdvertiseFactory.nativeCreate while the start's consent form (a user in Germany) is still open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class IMATest {
    private static final String ENGINE = "com.melneno.advertise.AdvertiseBase.";
    /**
     * interstitialIdArray holds the ids tried in turn. The empty first one never loads, and
     * interstitialNextTimeoutMS sets the 1 s wait before the next id.
     */
    private static final String CONFIG = "{\"mediator\": \"IMA\", \"interstitialId\": \"https://ads.example/i\", "
            + "\"interstitialIdArray\": [\"\", \"https://ads.example/i\"], \"interstitialNextTimeoutMS\": 1000, "
            + "\"interstitialResetTimeoutMS\": 3000, \"rewardedId\": \"https://ads.example/r\", "
            + "\"rewardedNextTimeoutMS\": 1000, \"rewardedResetTimeoutMS\": 3000}";

    @Before
    public void launchAndCreateFromTheEnginesConfig() {
        Launch.tv();
        AdvertiseFactory.nativeCreate(CONFIG);
        idleFor(0);
    }

    @Test
    public void nativeCreateChoosesTheMediatorOfItsConfigAndTheConsentLeavesIt() {
        assertTrue(AdvertiseBase.getInstance() instanceof IMA);
        // The consent form from the start is still open after creation.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.getLatestDialog().dismiss();
        idleFor(0);
        // Closing the form reports a consent change and keeps IMA as the mediator.
        assertTrue(engine().contains("com.melneno.advertise.AdsHelper.nativeOnConsentChanged()"));
        assertTrue(AdvertiseBase.getInstance() instanceof IMA);
    }

    @Test
    public void interstitialMovesPastAFailedIdShowsOnceAndReportsShown() {
        // Nothing has loaded yet, so a show reports false at once.
        assertFalse(AdvertiseBase.nativeIsInterstitialReady());
        AdvertiseBase.nativeShowInterstitial();
        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(false)"));

        // The empty id gets no answer: the load times out after 10 s, the next id is tried 1 s later.
        idleFor(11_000);
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        AdvertiseBase.nativeShowInterstitial();
        assertNotNull(shownAd().findViewById(R.id.videoPlayerWithAdPlayback));
        // Shown is not reported while the ad plays.
        assertFalse(engine().contains(ENGINE + "nativeInterstitialCallback(true)"));

        // A second show while the ad is on screen returns early; the first still reports its end.
        AdvertiseBase.nativeShowInterstitial();
        // The false count goes from one to two, so the early return reports false.
        assertEquals(2, Collections.frequency(engine(), ENGINE + "nativeInterstitialCallback(false)"));
        // Playing the whole ad removes it and reports true.
        idleFor(AdsManager.DURATION_MS);
        assertNull(shownAd());
        assertTrue(engine().contains(ENGINE + "nativeInterstitialCallback(true)"));
    }

    @Test
    public void rewardedGrantsTheRewardOnlyWhenTheAdCompletes() {
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
        AdvertiseBase.nativeShowRewarded();
        // A skipped rewarded ad closes and reports false once, with no reward.
        skip();
        assertNull(shownAd());
        assertEquals(List.of(ENGINE + "nativeRewardedCallback(false)"),
                engine().stream().filter(line -> line.startsWith(ENGINE + "nativeRewardedCallback")).collect(Collectors.toList()));

        idleFor(0);
        // A new rewarded ad has loaded after the skip.
        assertTrue(AdvertiseBase.nativeIsRewardedReady());
        AdvertiseBase.nativeShowRewarded();
        idleFor(AdsManager.DURATION_MS);
        assertTrue(engine().contains(ENGINE + "nativeRewardedCallback(true)"));
    }
}
