/*
 * Stand-in for Play Billing (see README): the client. It connects to a local store, gives details
 * for any product id it is asked about (see ProductDetails) and answers unpaid: the default Store
 * owns no purchase, ends every purchase flow without payment (USER_CANCELED, no purchases) and has
 * nothing to acknowledge or consume (ITEM_NOT_OWNED). Answers come later on the main thread, as the
 * library's do; calls made while not connected get SERVICE_DISCONNECTED. Only tests replace
 * BillingClient.store, with a Store of their own.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    /** Where the client's answers come from; the default answers unpaid. */
    public static Store store = new Store();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = store.connects();
            if (ready) {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
            } else {
                stateListener.onBillingServiceDisconnected();
            }
        });
    }

    public void endConnection() {
        ready = false;
        store.ended();
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        handler.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK),
                ready ? new ArrayList<>(store.owned(params.productType)) : Collections.emptyList()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        handler.post(() -> {
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : ready ? params.productList
                    : Collections.<QueryProductDetailsParams.Product>emptyList()) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
            responseListener.onProductDetailsResponse(result(BillingResponseCode.OK),
                    new QueryProductDetailsResult(details, Collections.emptyList()));
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingFlowParams.ProductDetailsParams product = params.productDetailsParamsList.get(0);
        if (ready) {
            handler.post(() -> {
                Purchase purchase = ready ? store.buy(product.productDetails, product.offerToken) : null;
                listener.onPurchasesUpdated(result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED),
                        purchase != null ? Collections.singletonList(purchase) : null);
            });
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(
                result(ready && store.acknowledge(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        handler.post(() -> responseListener.onConsumeResponse(
                result(ready && store.consume(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.purchaseToken));
    }

    /** The answer with this code while connected; SERVICE_DISCONNECTED otherwise. */
    private BillingResult result(int code) {
        return ready ? new BillingResult(code, "") : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    /** The store behind the client. This one connects and answers unpaid. */
    public static class Store {
        public boolean connects() {
            return true;
        }

        /** A client ended its connection. */
        public void ended() {
        }

        /** The purchases owned of one product type. */
        public List<Purchase> owned(String productType) {
            return Collections.emptyList();
        }

        /** The purchase a flow for this product ends with, or null when nothing was paid. */
        public Purchase buy(ProductDetails product, String offerToken) {
            return null;
        }

        public boolean acknowledge(String purchaseToken) {
            return false;
        }

        public boolean consume(String purchaseToken) {
            return false;
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }
}
