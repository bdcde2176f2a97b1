/*
 * Checks the billing bridge against BillingClient.store, which each test leaves as the default
 * store that answers unpaid or swaps for a PaidStore that owns, acknowledges and consumes
 * purchases and records connect attempts. Each test adds products with nativeAddSku, starts the
 * store and then runs the main looper, where the store's answers are expected, before reading the
 * engine's replies from "Engine" log lines with the InApp prefix. A delivered purchase is expected
 * to be remembered as an AgeHelper string under the product id, so a stored token keeps it from
 * being finished twice. The reconnect tests advance the looper clock and compare connect times.
 */
package com.melneno.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.melneno.AgeHelper;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InAppTest {
    /**
     * A new PaidStore for each test; it takes effect only in tests that assign it to
     * BillingClient.store.
     */
    private final PaidStore paid = new PaidStore();

    @Before
    public void start() {
        // The program's start creates InApp (BaseActivity); the store answers unpaid until a test pays.
        BillingClient.store = new BillingClient.Store();
        Launch.phone();
    }

    private static void idle() {
        // Runs only the tasks that are due now; delayed retries need idleFor to move the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What InApp sent the engine, without the class name. */
    private static List<String> engine() {
        return ShadowLog.getLogsForTag("Engine").stream().filter(l -> l.msg.startsWith("com.melneno.inapp.InApp."))
                .map(l -> l.msg.substring("com.melneno.inapp.InApp.".length())).collect(Collectors.toList());
    }

    /** Adds two in-app products and a subscription, starts the store and lets it answer. */
    private static void startStore() {
        InApp.nativeAddSku("coins", false);
        InApp.nativeAddSku("gems", false);
        InApp.nativeAddSku("vip", true);
        InApp.nativeStart();
        idle();
    }

    private static String updated(String id, boolean flag) {
        // The price group is captured and reused as \1 ahead of "990000", so "$4.99" must pair
        // with 4990000 micros; the id appears three times and the final flag says whether the
        // product is owned.
        return "nativeUpdated\\(" + id + ", \\$(\\d+)\\.99, \\1990000, USD, " + id + ", " + id + ", " + flag + "\\)";
    }

    private static void assertSent(List<String> patterns) {
        List<String> sent = engine();
        // The count is checked first, with the whole list as the failure message.
        assertEquals(sent.toString(), patterns.size(), sent.size());
        for (int i = 0; i < patterns.size(); i++) {
            // String.matches needs the whole line to match the pattern, not just a part of it.
            assertTrue(sent.get(i), sent.get(i).matches(patterns.get(i)));
        }
    }

    @Test
    public void productsReachTheEngineWithPriceAndType() {
        startStore();

        // With nothing owned, vip's flag is false and the subscription update reports state 1.
        assertSent(Arrays.asList(updated("coins", false), updated("gems", false), updated("vip", false),
                "nativeSubscriptionUpdated\\(vip, 1, 0, false, offer-vip\\)"));
    }

    @Test
    public void unpaidBuyFailsAsCanceledAndUnknownProductFailsAsError() {
        startStore();
        ShadowLog.clear();

        InApp.nativeBuySku("coins", "");
        idle();
        InApp.nativeBuySku("sword", "");
        idle();

        // An unpaid buy of a known product is expected to fail with true, and the unknown "sword"
        // with false.
        assertEquals(Arrays.asList("nativePurchaseFailed(coins, true)", "nativePurchaseFailed(sword, false)"), engine());
    }

    @Test
    public void paidBuyFinishesWithTokenAndReceiptAndIsAcknowledged() {
        BillingClient.store = paid;
        startStore();
        ShadowLog.clear();

        InApp.nativeBuySku("coins", "");
        idle();

        // The receipt is the purchase's original JSON, and the token takes the form tok-<id>.
        String receipt = paid.purchases.get("tok-coins").getOriginalJson();
        assertEquals(Arrays.asList("nativePurchaseFinished(coins, 1, tok-coins, " + receipt + ")"), engine());
        assertEquals(Set.of("tok-coins"), paid.acknowledged);
    }

    @Test
    public void ownedPurchaseIsDeliveredAtStartThenConsumed() {
        BillingClient.store = paid;
        paid.own("coins", BillingClient.ProductType.INAPP, Purchase.PurchaseState.PURCHASED);
        String receipt = paid.purchases.get("tok-coins").getOriginalJson();
        startStore();

        // Index 1: the finish is expected to come after the first product update, and the purchase
        // is acknowledged.
        assertEquals("nativePurchaseFinished(coins, 1, tok-coins, " + receipt + ")", engine().get(1));
        assertEquals(Set.of("tok-coins"), paid.acknowledged);
        ShadowLog.clear();

        // Only the first consume finishes; consuming coins again and consuming gems, which is not
        // owned, are expected to send nothing.
        InApp.nativeConsumeSku("coins");
        idle();
        InApp.nativeConsumeSku("coins");
        InApp.nativeConsumeSku("gems");
        idle();

        assertEquals(Arrays.asList("nativeConsumeFinished(coins)"), engine());
        assertTrue(paid.purchases.isEmpty());
    }

    @Test
    public void deliveredOrPendingPurchasesAreNotFinishedAgain() {
        BillingClient.store = paid;
        paid.own("coins", BillingClient.ProductType.INAPP, Purchase.PurchaseState.PURCHASED);
        paid.own("gems", BillingClient.ProductType.INAPP, Purchase.PurchaseState.PURCHASED);
        paid.own("vip", BillingClient.ProductType.SUBS, Purchase.PurchaseState.PENDING);
        // A stored value equal to the token marks coins as delivered; gems holds a different
        // value, and vip is only pending.
        AgeHelper.setStringForKey("coins", "tok-coins");
        AgeHelper.setStringForKey("gems", "GPA.gems");
        startStore();

        assertSent(Arrays.asList(updated("coins", true), updated("gems", true), updated("vip", false),
                "nativeSubscriptionUpdated\\(vip, 1, 0, false, offer-vip\\)"));
        // Neither owned purchase is finished again, yet the gems key is rewritten to its token and
        // both purchases are acknowledged.
        assertEquals("tok-gems", AgeHelper.getStringForKey("gems", ""));
        assertEquals(Set.of("tok-coins", "tok-gems"), paid.acknowledged);
    }

    @Test
    public void subscriptionStateFollowsOwnershipAndBuyUsesItsOffer() {
        BillingClient.store = paid;
        paid.own("vip", BillingClient.ProductType.SUBS, Purchase.PurchaseState.PURCHASED);
        startStore();

        // An owned subscription is expected with flag true and state 2 instead of 1.
        assertSent(Arrays.asList(updated("coins", false), updated("gems", false), updated("vip", true),
                "nativeSubscriptionUpdated\\(vip, 2, 0, false, offer-vip\\)"));
        ShadowLog.clear();

        InApp.nativeBuySku("vip", "");
        idle();

        // Buying a subscription is expected to pass the offer token from the product details on to
        // the store.
        assertEquals("offer-vip", paid.offerToken);
        assertTrue(engine().get(0).startsWith("nativePurchaseFinished(vip, 1, tok-vip, "));
    }

    @Test
    public void disconnectedServiceRetriesAfterOneThenTwoSeconds() {
        BillingClient.store = paid;
        // The first two connects fail, so the third one, after waits of 1 and 2 seconds, succeeds.
        paid.failedConnects = 2;
        startStore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Times are taken relative to the first connect, whose own 0 is skipped: 1000, then 1000 +
        // 2000 = 3000.
        assertEquals(Arrays.asList(1000L, 3000L), paid.connectTimes.stream()
                .map(t -> t - paid.connectTimes.get(0)).skip(1).collect(Collectors.toList()));
        InApp.nativeRefresh();
        idle();
        // Four lines in total are expected: three product updates and one subscription update.
        assertEquals(4, engine().size());
    }

    @Test
    public void reconnectingStopsAfterThreeRetries() {
        BillingClient.store = paid;
        paid.failedConnects = 100;
        startStore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        // Waits of 1, 2 and 4 seconds give 1000, 3000 and 7000 ms, and no further attempt is
        // expected within the minute.
        assertEquals(Arrays.asList(1000L, 3000L, 7000L), paid.connectTimes.stream()
                .map(t -> t - paid.connectTimes.get(0)).skip(1).collect(Collectors.toList()));
        // With no connection ever made, nothing is expected to reach the engine.
        assertTrue(engine().isEmpty());
    }
}
