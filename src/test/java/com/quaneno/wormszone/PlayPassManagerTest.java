/*
 * Launches the phone activity against a replaced billing store and checks the one Play Pass result
 * sent to the engine. That result is read from the Engine log, filtered to PlayPassManager calls.
 * A store that owns nothing gives false. A store owning the Play Pass product as purchased gives
 * true, and its connection must then be ended once.
 */
package com.quaneno.wormszone;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.melneno.inapp.PaidStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayPassManagerTest {
    /** What the Play Pass check sent the engine. */
    private static List<String> engine() {
        return ShadowLog.getLogsForTag("Engine").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("com.quaneno.wormszone.PlayPassManager.")).collect(Collectors.toList());
    }

    @Test
    public void unpaidStoreGivesPlayPassInactive() {
        // The static store is replaced before launch, because the client reads it only when its
        // posted work runs; a fresh default store also undoes one an earlier test set.
        BillingClient.store = new BillingClient.Store();
        Launch.phone();

        assertEquals(List.of("com.quaneno.wormszone.PlayPassManager.nativeSetPlayPassActive(false)"), engine());
    }

    @Test
    public void ownedPlayPassGivesActiveAndTheConnectionIsEnded() {
        PaidStore paid = new PaidStore();
        paid.own("com.quaneno.wormszone.google_play_pass", BillingClient.ProductType.INAPP, Purchase.PurchaseState.PURCHASED);
        BillingClient.store = paid;
        Launch.phone();

        assertEquals(List.of("com.quaneno.wormszone.PlayPassManager.nativeSetPlayPassActive(true)"), engine());
        // The Play Pass check must end its billing connection once after getting its answer.
        assertEquals(1, paid.ended);
    }
}
