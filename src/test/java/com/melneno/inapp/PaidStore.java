/*
 * A test store that keeps purchases in memory, keyed by purchase token, so billing code can run
 * without a real service. own builds a Purchase from JSON and records its product type beside it.
 * buy goes through own with the purchased state, owned filters by that type, and acknowledge and
 * consume look up the same token map. Each connection attempt is timed in connectTimes, and
 * failedConnects sets how many of the first attempts fail.
 */
package com.melneno.inapp;

import android.os.SystemClock;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** A store that takes payment: it exists only here, in the tests. */
public class PaidStore extends BillingClient.Store {
    /**
     * Insertion order is kept, so owned lists purchases in the order they were made.
     */
    final Map<String, Purchase> purchases = new LinkedHashMap<>();
    /**
     * Filled together with purchases in own, so every token in purchases has a type here.
     */
    final Map<String, String> types = new LinkedHashMap<>();
    final Set<String> acknowledged = new HashSet<>();
    final List<Long> connectTimes = new ArrayList<>();
    int failedConnects;
    public int ended;
    String offerToken;

    /**
     * The token comes from the product id alone, so owning the same product again replaces the
     * earlier purchase under the same "tok-" key.
     */
    public Purchase own(String productId, String type, int state) {
        String token = "tok-" + productId;
        try {
            purchases.put(token, new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\""
                    + token + "\",\"orderId\":\"GPA." + productId + "\",\"purchaseState\":" + state + "}"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        types.put(token, type);
        return purchases.get(token);
    }

    @Override
    public boolean connects() {
        connectTimes.add(SystemClock.uptimeMillis());
        // Example: with failedConnects 2, the first and second calls return false and the third
        // returns true.
        return connectTimes.size() > failedConnects;
    }

    @Override
    public void ended() {
        ended++;
    }

    @Override
    public List<Purchase> owned(String productType) {
        return purchases.keySet().stream().filter(t -> types.get(t).equals(productType))
                .map(purchases::get).collect(Collectors.toList());
    }

    @Override
    public Purchase buy(ProductDetails product, String offerToken) {
        this.offerToken = offerToken;
        return own(product.getProductId(), product.getProductType(), Purchase.PurchaseState.PURCHASED);
    }

    @Override
    public boolean acknowledge(String purchaseToken) {
        // True only the first time a known token is acknowledged, because the set's add returns
        // false on a repeat.
        return purchases.containsKey(purchaseToken) && acknowledged.add(purchaseToken);
    }

    @Override
    public boolean consume(String purchaseToken) {
        // A consumed purchase no longer shows in owned, and a second consume of the same token
        // returns false.
        return purchases.remove(purchaseToken) != null;
    }
}
