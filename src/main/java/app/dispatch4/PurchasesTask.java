package app.dispatch4;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.ra_2;
import com.inmobi.media.wa;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Purchase query listener that hands the response to one of the {@code wa} handlers, chosen by {@code kind}.
 */
public final class PurchasesTask implements PurchasesResponseListener {
    public final int kind; public final wa target; public final Function1 callback;
    /**
     * The ra_2 argument is stored as a Function1, so ra_2 must implement it. The handler receives
     * it along with the billing result.
     */
    public PurchasesTask(wa target, ra_2 callback, int kind) { this.kind = kind; this.target = target; this.callback = callback; }
    /**
     * Kind 0 calls wa.a, and all others call wa.b.
     */
    @Override public final void onQueryPurchasesResponse(BillingResult result, List purchases) { switch (kind) {
        case 0: wa.a(target, callback, result, purchases); break;
        default: wa.b(target, callback, result, purchases); break;
    } }
}
