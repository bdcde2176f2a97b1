/*
 * Checks Share's static entry points on the phone launch. Sharing opens a chooser for a result and
 * reports that result to the engine. Rating runs the in-app review flow when the Play Store
 * package is installed and opens the store page otherwise. Engine calls are read back as Engine
 * log lines with the Share prefix.
 */
package com.quaneno.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.quaneno.wormszone.GameActivity;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private GameActivity activity;

    @Before
    public void start() {
        activity = Launch.phone();
    }

    /**
     * The log is not cleared here, so each call returns every Share engine line so far.
     */
    private static String engine() {
        return ShadowLog.getLogsForTag("Engine").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("com.quaneno.social.Share.")).collect(Collectors.joining("\n"));
    }

    @Test
    public void shareStartsTheChooserWithTheTextAndItsResultReachesTheEngine() {
        Share.nativeSharePlain("Worms", "Join me");

        // The share is started for a result, so the activity keeps the started chooser intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        // The chooser wraps a plain-text SEND intent carrying the title and text.
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Worms", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Join me", send.getStringExtra(Intent.EXTRA_TEXT));
        // Nothing reaches the engine until the chooser returns.
        assertEquals("", engine());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Even a cancelled chooser result reports true.
        assertEquals("com.quaneno.social.Share.nativeShareCallback(true)", engine());
    }

    @Test
    public void rateRunsTheReviewFlowWhenThePlayStoreIsThere() {
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // Installing a package named com.android.vending makes the store present for the rating
        // check.
        shadowOf(activity.getPackageManager()).installPackage(playStore);
        // launchedFlows is a static counter, so the test compares against its value before the
        // call.
        int launched = ReviewManagerFactory.launchedFlows;

        Share.nativeRateApp();

        assertEquals(launched + 1, ReviewManagerFactory.launchedFlows);
        // With the review flow launched, nothing is started on the application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStorePageWhenTheReviewFails() {
        int launched = ReviewManagerFactory.launchedFlows;

        Share.nativeRateApp();

        // No Play Store package is installed here, so no flow launches, and a VIEW intent for this
        // app's store details page opens instead.
        assertEquals(launched, ReviewManagerFactory.launchedFlows);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quaneno.wormszone", store.getDataString());
    }
}
