/*
 * Tests of how ads start. AdsHelper keeps a config written by the engine and uses it from the next
 * launch, and it discards malformed configs. Where consent is required, a form comes before any
 * mediator. Failed consent updates are retried until ads start anyway. A mediator whose SDK is
 * absent still ends the ads start. The static engine() and idle() helpers are shared with the
 * other ads tests.
 */
package com.melneno.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.quaneno.wormszone.GameActivity;
import com.quaneno.wormszone.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    /**
     * Engine line expected when the consent status changes.
     */
    private static final String CONSENT_CHANGED = "com.melneno.advertise.AdsHelper.nativeOnConsentChanged()";
    /**
     * The state line each test expects once the ads start has ended.
     */
    private static final String INIT_RESULT = "com.quaneno.wormszone.GameActivity.setState(3, 2)";
    /**
     * The interstitial unit from the app resources, in use until an engine config replaces it.
     */
    private static final String RESOURCE_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Messages of the "Engine" log lines so far, oldest first; ShadowLog.clear() empties the list.
     */
    static List<String> engine() {
        return ShadowLog.getLogsForTag("Engine").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Runs every main-looper task that is due now, without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Valid only while the mediator is AgeAdMob; with any other mediator the cast throws.
     */
    private static String interstitialUnit() {
        return ((AgeAdMob) AdvertiseBase.getInstance()).mInterstitialAdId;
    }

    /**
     * Writing a config leaves the running mediator's unit as it was; only the relaunch reads
     * "remote".
     */
    @Test
    public void aConfigWrittenByTheEngineWinsOverTheResourceNextLaunch() {
        Launch.phone();
        assertEquals(RESOURCE_INTERSTITIAL, interstitialUnit());

        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AdMob\", \"AdMob\": {\"interstitialId\": \"remote\"}}");
        assertEquals(RESOURCE_INTERSTITIAL, interstitialUnit());

        Launch.phone();
        assertEquals("remote", interstitialUnit());
    }

    /**
     * The log is cleared before the launch, so the INIT_RESULT line must come from a launch that
     * created no mediator.
     */
    @Test
    public void aMediatorWhoseSdkIsNotLinkedStillEndsTheAdsStart() {
        Launch.phone();
        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"IronSource\", \"IronSource\": {}}");
        ShadowLog.clear();

        Launch.phone();
        idle();
        assertNull(AdvertiseBase.getInstance());
        assertTrue(engine().contains(INIT_RESULT));
    }

    /**
     * All three writes are rejected: version 1, a version 2 config without the named mediator's
     * block, and text that is not JSON. The next launch still uses the resource unit.
     */
    @Test
    public void anInvalidConfigFromTheEngineIsNotKept() {
        Launch.phone();

        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 1, \"mediator\": \"AdMob\", \"AdMob\": {\"interstitialId\": \"old\"}}");
        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AdMob\"}");
        AdsHelper.nativeWriteAdsConfigToPrefs("not json");

        Launch.phone();
        assertEquals(RESOURCE_INTERSTITIAL, interstitialUnit());
    }

    /**
     * Under de-DE the form is up at launch with no mediator, no consent and no INIT_RESULT.
     * Dismissing it gives consent, an AgeAdMob and INIT_RESULT.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void whereConsentIsRequiredTheFormComesFirstAndItsResultReachesTheEngine() {
        Launch.phone();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AdvertiseBase.getInstance());
        assertFalse(AdsHelper.nativeHasConsent());
        assertFalse(engine().contains(INIT_RESULT));

        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertTrue(engine().contains(CONSENT_CHANGED));
        assertTrue(AdsHelper.nativeHasConsent());
        assertTrue(AdvertiseBase.getInstance() instanceof AgeAdMob);
        assertTrue(engine().contains(INIT_RESULT));
    }

    /** No launch asks for ads without the form (both activities pass consentless=false): the launched activity does. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void consentlessAdsStartWithoutAFormAndWithoutConsent() {
        GameActivity activity = Launch.phone();
        assertNull(AdvertiseBase.getInstance());
        List<Boolean> initResults = new ArrayList<>();

        activity.createAd(true, initResults::add);
        idle();

        // The one dialog is the launch's form; createAd(true, ...) opens none. A consent change is
        // still logged while consent stays false, and the result true is delivered once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(engine().contains(CONSENT_CHANGED));
        assertFalse(AdsHelper.nativeHasConsent());
        assertTrue(AdvertiseBase.getInstance() instanceof AgeAdMob);
        assertEquals(List.of(true), initResults);
    }

    /**
     * After the first form is dismissed, privacy options count as required under fr-FR. Showing
     * the consent flow opens a second dialog.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void privacyOptionsAreRequiredWhereConsentIsAndTheirFormShows() {
        Launch.phone();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(AdvertiseBase.nativeIsPrivacyOptionsRequired());

        AdvertiseBase.nativeShowConsentFlow();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With no active network the consent update fails and is retried. At 24 s nothing has
     * happened; by 25 s ads have started anyway, without consent.
     */
    @Test
    public void failedConsentUpdatesAreRetriedThenAdsStartWithoutConsent() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Launch.phone();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertNull(AdvertiseBase.getInstance());
        assertFalse(engine().contains(CONSENT_CHANGED));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(engine().contains(CONSENT_CHANGED));
        assertTrue(AdvertiseBase.getInstance() instanceof AgeAdMob);
    }
}
