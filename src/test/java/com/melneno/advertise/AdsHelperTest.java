package com.melneno.advertise;

import static com.melneno.advertise.AdsStart.engine;
import static com.melneno.advertise.AdsStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    private static final String CONSENT_CHANGED = "com.melneno.advertise.AdsHelper.nativeOnConsentChanged()";
    private static final String RESOURCE_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreTheRegion() {
        Locale.setDefault(locale);
    }

    private static String interstitialUnit() {
        return ((AgeAdMob) AdvertiseBase.getInstance()).mInterstitialAdId;
    }

    @Test
    public void aConfigWrittenByTheEngineWinsOverTheResourceNextLaunch() {
        new AdsStart(false);
        assertEquals(RESOURCE_INTERSTITIAL, interstitialUnit());

        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AdMob\", \"AdMob\": {\"interstitialId\": \"remote\"}}");
        assertEquals(RESOURCE_INTERSTITIAL, interstitialUnit());

        new AdsStart(false);
        assertEquals("remote", interstitialUnit());
    }

    @Test
    public void anInvalidConfigFromTheEngineIsNotKept() {
        new AdsStart(false);

        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 1, \"mediator\": \"AdMob\", \"AdMob\": {\"interstitialId\": \"old\"}}");
        AdsHelper.nativeWriteAdsConfigToPrefs("{\"version\": 2, \"mediator\": \"AdMob\"}");
        AdsHelper.nativeWriteAdsConfigToPrefs("not json");

        new AdsStart(false);
        assertEquals(RESOURCE_INTERSTITIAL, interstitialUnit());
    }

    @Test
    public void whereConsentIsRequiredTheFormComesFirstAndItsResultReachesTheEngine() {
        Locale.setDefault(Locale.GERMANY);
        AdsStart start = new AdsStart(false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AdvertiseBase.getInstance());
        assertFalse(AdsHelper.nativeHasConsent());

        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertTrue(engine().contains(CONSENT_CHANGED));
        assertTrue(AdsHelper.nativeHasConsent());
        assertTrue(AdvertiseBase.getInstance() instanceof AgeAdMob);
        assertEquals(List.of(true), start.initResults);
    }

    @Test
    public void consentlessStartCreatesTheMediatorWithoutAForm() {
        Locale.setDefault(Locale.GERMANY);
        new AdsStart(true);

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(engine().contains(CONSENT_CHANGED));
        assertFalse(AdsHelper.nativeHasConsent());
        assertTrue(AdvertiseBase.getInstance() instanceof AgeAdMob);
    }

    @Test
    public void privacyOptionsAreRequiredWhereConsentIsAndTheirFormShows() {
        new AdsStart(false);
        assertFalse(AdvertiseBase.nativeIsPrivacyOptionsRequired());

        Locale.setDefault(Locale.FRANCE);
        new AdsStart(false);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(AdvertiseBase.nativeIsPrivacyOptionsRequired());

        AdvertiseBase.nativeShowConsentFlow();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedConsentUpdatesAreRetriedThenAdsStartWithoutConsent() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        new AdsStart(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertNull(AdvertiseBase.getInstance());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(engine().contains(CONSENT_CHANGED));
        assertTrue(AdvertiseBase.getInstance() instanceof AgeAdMob);
    }
}
