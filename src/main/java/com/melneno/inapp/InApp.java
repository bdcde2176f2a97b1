/*
 * Connects native game code to Google Play Billing. Static native entry points look up the single
 * registered instance and re-post work to the UI thread, where it queries owned purchases, queries
 * product details, launches purchase flows and consumes products. A refresh clones the shared
 * BillingContext, fills the clone with INAPP purchases, then SUBS purchases when subscriptions are
 * registered, then product details for both types, and commits the clone only if no detail request
 * failed. Purchase results arrive in onPurchasesUpdated, are recorded in the live context,
 * reported to native code on the game thread and acknowledged. Every Play call that starts a flow
 * first goes through startServiceConnectionIfNeeded, which connects lazily and retries
 * disconnections with backoff.
 */
package com.melneno.inapp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.melneno.AgeHelper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as a process-wide singleton and as the BillingClient's purchases listener, so Play reports
 * every purchase result to onPurchasesUpdated on this object.
 */
public class InApp implements PurchasesUpdatedListener {
    private static final String TAG = "InApp";
    /**
     * Serves both as the target of runOnUiThread hops and as the Activity passed to
     * launchBillingFlow.
     */
    private final Activity mActivity;
    /**
     * Written by the constructor, so the most recently constructed instance wins. Native entry
     * points read it and silently drop the call while it is still null.
     */
    private static InApp mInstance;
    /**
     * Built once in the constructor; destroy clears it only when the connection was ready at that
     * moment.
     */
    private BillingClient mBillingClient;
    /**
     * Off by default, so logMessage, logWarning and logBillingResult print nothing until
     * enableLog(true) is called.
     */
    private boolean mEnableLog = false;

    // Single BillingContext, updated on the main thread
    private final BillingContext mBillingContext = new BillingContext(this);

    // Pre-constructed listeners, allocated once at startup
    private AcknowledgePurchaseResponseListener mAcknowledgePurchaseResponseListener = null;

    // Pending purchase SKU, stored for purchase callback (onPurchasesUpdated doesn't include SKU)
    private String mPendingPurchaseSku = null;

    // Error recovery: exponential backoff reconnection
    private static final int MaxReconnectAttempts = 3;
    /**
     * Indexed by the attempt count before it is incremented: the first retry waits 1000 ms, the
     * second 2000, the third 4000. The array must hold at least MaxReconnectAttempts entries or
     * the lookup in onBillingServiceDisconnected goes out of bounds.
     */
    private static final long[] ReconnectDelaysMs = {1000, 2000, 4000};
    /**
     * Bound to the main looper, so delayed reconnects run on the main thread, the same thread as
     * the native entry points.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts consecutive disconnections and is reset to 0 only after a setup that returns OK.
     */
    private int mReconnectAttempts = 0;

    /**
     * Static accessors that take the instance explicitly. The lambdas and anonymous listeners
     * below reach fields and methods through them.
     */
    public static Activity getActivity(InApp self) {
        return self.mActivity;
    }

    public static BillingClient getBillingClient(InApp self) {
        return self.mBillingClient;
    }

    public static BillingContext getBillingContext(InApp self) {
        return self.mBillingContext;
    }

    public static Handler getHandler(InApp self) {
        return self.mHandler;
    }

    public static int getReconnectAttempts(InApp self) {
        return self.mReconnectAttempts;
    }

    public static void setReconnectAttempts(InApp self, int v) {
        self.mReconnectAttempts = v;
    }

    /**
     * Records into whatever context is passed in, which during a refresh is the clone rather than
     * the live context.
     */
    public static void processPurchases(InApp self, BillingContext context, List<Purchase> purchasesList) {
        self.processPurchasesList(context, purchasesList);
    }

    public static long[] getReconnectDelaysMs() {
        return ReconnectDelaysMs;
    }

    private static InApp getInstance() {
        return mInstance;
    }

    /**
     * Builds the client with pending purchases enabled for one-time products and prepaid plans,
     * but does not connect. The connection is opened lazily on the first call that needs it.
     */
    public InApp(Activity activity) {
        mInstance = this; // Set singleton
        mActivity = activity;

        // Initialize BillingClient
        mBillingClient = BillingClient.newBuilder(mActivity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .enablePrepaidPlans()
                        .build())
                .setListener(this)
                .build();

        // Pre-construct listeners before billing client setup completes
        mAcknowledgePurchaseResponseListener = billingResult -> {
            // The acknowledgement outcome is only logged, and no other code reacts to it. Both
            // acknowledge sites share this single listener.
            logBillingResult("onAcknowledgePurchaseResponse", billingResult);
        };
    }

    @Keep
    public static native void nativeUpdated(String productName, String productId, long priceAmountMicros,
                                          String priceCurrencyCode, String productDetails,
                                          String productPriceMarketing, boolean isSubscription);
    @Keep
    public static native void nativePurchaseFinished(String productId, int quantity, String purchaseToken, String receipt);
    @Keep
    public static native void nativePurchaseFailed(String productId, boolean userCanceled);
    @Keep
    public static native void nativeConsumeFinished(String productId);
    @Keep
    public static native void nativeSubscriptionUpdated(String productId, int subscriptionState, long expiryTimeMillis, boolean willRenew, String gracePeriodExpiryTimeMillis);

    public void enableLog(boolean enable) {
        mEnableLog = enable;
    }

    public void logMessage(String text) {
        if (mEnableLog) {
            Log.i(TAG, text);
        }
    }

    public void logWarning(String text) {
        if (mEnableLog) {
            Log.w(TAG, text);
        }
    }

    /**
     * Formats the output as "tag: (responseCode) debugMessage".
     */
    public void logBillingResult(String tag, BillingResult billingResult) {
        if (mEnableLog) {
            logMessage(tag + ": (" + billingResult.getResponseCode() + ") " + billingResult.getDebugMessage());
        }
    }

    /**
     * Registration is posted to the UI thread, so the live context is only mutated there. A
     * product reaches a refresh only through the clone that queryProductDetails takes, so it has
     * to be added before nativeStart or nativeRefresh is called.
     */
    @Keep
    public static void nativeAddSku(String productId, boolean isSubscription) {
        InApp self = getInstance();
        if (self != null) {
            self.mActivity.runOnUiThread(() -> getBillingContext(self).addProduct(productId, isSubscription));
        }
    }

    /**
     * When the client is not ready, it is neither disconnected nor cleared.
     */
    public void destroy() {
        if (mBillingClient != null) {
            if (mBillingClient.isReady()) {
                mBillingClient.endConnection();
                mBillingClient = null;
            }
        }
    }

    /**
     * Performs the same refresh as nativeRefresh and adds only a log line.
     */
    public void start() {
        logMessage("start");
        queryProductDetails();
    }

    @Keep
    public static void nativeRefresh() {
        InApp self = getInstance();
        if (self != null) {
            // Force UI thread call
            self.mActivity.runOnUiThread(() -> runQueryProductDetails(self));
        }
    }

    @Keep
    public static void nativeStart() {
        InApp self = getInstance();
        if (self != null) {
            // Force UI thread call
            self.mActivity.runOnUiThread(self::start);
        }
    }

    /**
     * Consumption goes through BillingContext.consumeProduct instead of calling Play directly from
     * here.
     */
    @Keep
    public static void nativeConsumeSku(String productId) {
        InApp self = getInstance();
        if (self != null) {
            // Force UI thread call
            self.mActivity.runOnUiThread(() -> self.consumeProduct(productId));
        }
    }

    public static void runQueryProductDetails(InApp self) {
        self.queryProductDetails();
    }

    /**
     * Chains four asynchronous steps: connect, query INAPP purchases, optionally query SUBS
     * purchases, then query product details and commit. A failure at any step ends the chain, and
     * the live context keeps its previous contents.
     */
    private void queryProductDetails() {
        logMessage("queryProductDetails");

        // Clone context for off-thread query lifecycle
        final BillingContext queryContext = mBillingContext.cloneForStart();

        // The runnable runs only after a ready connection or a setup that returns OK. If setup
        // fails, nothing in the chain runs.
        startServiceConnectionIfNeeded(() -> {
            PurchasesResponseListener inAppPurchasesListener = (billingResult, purchases) -> {
                // A failed INAPP purchase query skips both the SUBS purchase query and the
                // product-details commit.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    logBillingResult("Query Purchases failed", billingResult);
                    return;
                }

                logMessage("--- Purchased INAPP Items ---");
                processPurchases(InApp.this, queryContext, purchases);
                logMessage("-----------------------");

                // With no subscription products registered, the SUBS purchase query is skipped and
                // the chain goes straight to the product details step.
                if (queryContext.hasSubscriptionProducts()) {
                PurchasesResponseListener subscriptionPurchasesListener = (subsBillingResult, subsPurchases) -> {
                    if (subsBillingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        logBillingResult("Query Subscriptions failed", subsBillingResult);
                        return;
                    }
                    logMessage("--- Purchased SUBS Items ---");
                    processPurchases(InApp.this, queryContext, subsPurchases);
                    logMessage("-----------------------");

                    queryAllProducts(InApp.this, queryContext);
                };
                getBillingClient(InApp.this).queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        subscriptionPurchasesListener);
                } else {
                    queryAllProducts(InApp.this, queryContext);
                }
            };

            getBillingClient(InApp.this).queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    inAppPurchasesListener);
        });
    }

    /**
     * Records only purchases in the PURCHASED state, so pending ones are skipped. Nothing is sent
     * to native code here; restored purchases reach it only through the context commit.
     */
    private void processPurchasesList(BillingContext context, List<Purchase> purchasesList) {
        if (purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                // Only the first product of a multi-product purchase is recorded.
                String productId = purchase.getProducts().get(0);
                String token = purchase.getPurchaseToken();
                String orderId = purchase.getOrderId();
                String receipt = purchase.getOriginalJson();
                int quantity = purchase.getQuantity();
                context.addPurchase(new BillingContext.AppPurchase(productId, quantity, token, orderId, receipt));

                logMessage("product: " + productId);
                logMessage("token: " + token);

                // Unacknowledged purchases are acknowledged on restore as well, not only when a
                // new purchase completes.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(token)
                            .build();
                    getBillingClient(this).acknowledgePurchase(acknowledgePurchaseParams,
                            mAcknowledgePurchaseResponseListener);
                }
            }
        }
    }

    public static void queryAllProducts(InApp self, BillingContext context) {
        self.queryAllProductDetails(context);
    }

    /**
     * Sends one request per product type and commits once all replies are in. Example: with both
     * lists non-empty the counter rises to 2, the first reply brings it to 1, and the second
     * brings it to 0 and runs the commit. Atomics keep the count and the failure flag consistent
     * whichever threads deliver the replies.
     */
    private void queryAllProductDetails(final BillingContext queryContext) {
        // Counter tracks outstanding product detail queries; commit fires when all complete
        AtomicInteger pendingQueries = new AtomicInteger(0);
        AtomicBoolean queryFailed = new AtomicBoolean(false);

        Runnable onAllQueriesComplete = () -> {
            // If either reply failed, the whole refresh is discarded, including the purchases
            // already gathered in the clone.
            if (queryFailed.get()) {
                logMessage("Skip commit: product details query failed");
                return;
            }
            // The commit runs on the UI thread. It calls updateWithStart on the live context with
            // the clone first, then updateNativeData on the clone, in that order.
            getActivity(InApp.this).runOnUiThread(() -> {
                getBillingContext(InApp.this).updateWithStart(queryContext);
                queryContext.updateNativeData();
            });
        };

        // Query INAPP products
        List<String> inAppProductIds = queryContext.getInAppProductList();
        // The counter is incremented before the request is sent, so a fast reply cannot bring it
        // to zero while the SUBS request is still unsent.
        if (!inAppProductIds.isEmpty()) {
            pendingQueries.incrementAndGet();

            List<QueryProductDetailsParams.Product> inAppProducts = new ArrayList<>();
            for (String id : inAppProductIds) {
                inAppProducts.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
            }
            QueryProductDetailsParams inAppParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(inAppProducts)
                    .build();

            getBillingClient(this).queryProductDetailsAsync(inAppParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                        @NonNull QueryProductDetailsResult productDetailsResult) {
                    logBillingResult("onProductDetailsResponse (INAPP)", billingResult);

                    // A failure only sets the flag. The code still falls through to the decrement
                    // so the counter reaches zero.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        queryFailed.set(true);
                    } else {
                        List<ProductDetails> queriedProductDetails = productDetailsResult.getProductDetailsList();
                        List<QueryProductDetailsResult.UnfetchedProduct> unfetchedProducts =
                                productDetailsResult.getUnfetchedProductList();

                        for (ProductDetails detail : queriedProductDetails) {
                            queryContext.addProductDetails(detail);
                        }

                        // Products Play could not return are only counted in a warning and are
                        // otherwise left out of the clone.
                        if (!unfetchedProducts.isEmpty()) {
                            logWarning("Unfetched INAPP Products: " + unfetchedProducts.size());
                        }
                    }

                    // Only the reply that brings the counter to zero runs the commit, whichever
                    // type it belongs to.
                    if (pendingQueries.decrementAndGet() == 0) {
                        onAllQueriesComplete.run();
                    }
                }
            });
        }

        // Query SUBS products
        List<String> subsProductIds = queryContext.getSubsProductList();
        // Mirrors the INAPP request with the SUBS product type and shares the same counter and
        // failure flag.
        if (!subsProductIds.isEmpty()) {
            pendingQueries.incrementAndGet();

            List<QueryProductDetailsParams.Product> subsProducts = new ArrayList<>();
            for (String id : subsProductIds) {
                subsProducts.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
            }
            QueryProductDetailsParams subsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(subsProducts)
                    .build();

            getBillingClient(this).queryProductDetailsAsync(subsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                        @NonNull QueryProductDetailsResult productDetailsResult) {
                    logBillingResult("onProductDetailsResponse (SUBS)", billingResult);

                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        queryFailed.set(true);
                    } else {
                        List<ProductDetails> queriedProductDetails = productDetailsResult.getProductDetailsList();
                        List<QueryProductDetailsResult.UnfetchedProduct> unfetchedProducts =
                                productDetailsResult.getUnfetchedProductList();

                        for (ProductDetails detail : queriedProductDetails) {
                            queryContext.addProductDetails(detail);
                        }

                        if (!unfetchedProducts.isEmpty()) {
                            logWarning("Unfetched SUBS Products: " + unfetchedProducts.size());
                        }
                    }

                    if (pendingQueries.decrementAndGet() == 0) {
                        onAllQueriesComplete.run();
                    }
                }
            });
        }

        // Edge case: no products configured
        if (pendingQueries.get() == 0) {
            // With no products configured, no request was sent and the counter stays 0, so the
            // commit runs at once and still replaces the live context with the clone.
            onAllQueriesComplete.run();
        }
    }

    /**
     * Consumes one purchase by its token. Native code is told only when the response is OK; any
     * other result is just logged.
     */
    public void consumeByToken(String productId, String token) {
        logMessage("consumeByToken: " + productId + " token=" + token);
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
        getBillingClient(this).consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
            logBillingResult("onConsumeResponse", billingResult);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                AgeHelper.runOnGameThread(() -> nativeConsumeFinished(productId));
            }
        });
    }

    /**
     * Uses the live context, so the product's purchase must already be recorded there by a refresh
     * or a completed purchase.
     */
    public void consumeProduct(String productId) {
        logMessage("consumeProduct: " + productId);
        getBillingContext(this).consumeProduct(productId);
    }

    @Keep
    public static void nativeBuySku(String productId, String token) {
        InApp self = getInstance();
        if (self != null) {
            // Force UI thread call
            self.mActivity.runOnUiThread(() -> self.startPurchaseFlow(productId, token));
        }
    }

    /**
     * Looks up details in the live context, so the product must have been committed by an earlier
     * refresh. If it is missing, failure is reported at once with userCanceled false. The launch
     * result is only logged, and the real outcome arrives later in onPurchasesUpdated.
     */
    public void startPurchaseFlow(String productId, String token) {
        logMessage("startPurchaseFlow: " + productId);

        // Stored before launch so handlePurchasesFailed can name the product when Play reports a
        // failure with no purchase list.
        mPendingPurchaseSku = productId;

        ProductDetails selectedProduct = getBillingContext(this).getProductDetails(productId);

        if (selectedProduct != null) {
            startServiceConnectionIfNeeded(() -> {
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(selectedProduct);
                // A subscription needs an offer token to launch. The first offer returned by Play
                // is used, so with two offers, index 0 is sent.
                if (selectedProduct.getProductType().equals(BillingClient.ProductType.SUBS)) {
                    List<ProductDetails.SubscriptionOfferDetails> offerDetails =
                            selectedProduct.getSubscriptionOfferDetails();
                    if (offerDetails != null && !offerDetails.isEmpty()) {
                        productDetailsParamsBuilder.setOfferToken(offerDetails.get(0).getOfferToken());
                    }
                }
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(
                                Objects.requireNonNull(productDetailsParamsBuilder.build())))
                        .build();

                BillingResult result = getBillingClient(InApp.this).launchBillingFlow(getActivity(InApp.this), billingFlowParams);
                logBillingResult("launchBillingFlow", result);
            });
        } else {
            logMessage("PRODUCT not found: " + productId);
            AgeHelper.runOnGameThread(() -> nativePurchaseFailed(productId, false));
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchasesList) {
        logBillingResult("onPurchasesUpdated", billingResult);

        // An OK result with a null list takes the failure path. Example: response OK with a null
        // list gives userCanceled false, and the failure is reported for the pending SKU.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null) {
            handlePurchasesFinished(purchasesList);
        } else {
            boolean userCanceled = billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED;
            handlePurchasesFailed(purchasesList, userCanceled);
        }
    }

    /**
     * Handles newly completed purchases. Each PURCHASED purchase is recorded in the live context,
     * sent to native code on the game thread, and acknowledged if needed. Purchases in any other
     * state, such as pending, produce only the log line.
     */
    private void handlePurchasesFinished(@NonNull List<Purchase> purchasesList) {
        // Clear pending SKU after successful purchase
        mPendingPurchaseSku = null;

        for (final Purchase purchase : purchasesList) {
            logMessage("Purchase finished: " + purchase.getOriginalJson());

            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                final String productId = purchase.getProducts().get(0);
                final int quantity = purchase.getQuantity();
                final String token = purchase.getPurchaseToken();
                final String orderId = purchase.getOrderId();
                final String durableReceipt = purchase.getOriginalJson();

                // Commit the purchase to BillingContext
                getBillingContext(this).addPurchase(new BillingContext.AppPurchase(productId, quantity, token, orderId, durableReceipt));

                AgeHelper.runOnGameThread(() -> {
                    nativePurchaseFinished(productId, quantity, token, durableReceipt);
                });

                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(token)
                            .build();
                    getBillingClient(this).acknowledgePurchase(acknowledgePurchaseParams, mAcknowledgePurchaseResponseListener);
                }
            }
        }
    }

    /**
     * Reports failure for each purchase in the list, or else for the pending SKU, or else only
     * logs. Because the pending SKU is cleared here, a second failure with a null list reaches
     * only the final log branch.
     */
    private void handlePurchasesFailed(List<Purchase> purchasesList, boolean isUserCanceled) {
        // Capture and clear pending SKU
        final String pendingSku = mPendingPurchaseSku;
        mPendingPurchaseSku = null;

        logMessage("handlePurchase");
        if (purchasesList != null) {
            logMessage("handlePurchase: iterate");
            for (final Purchase purchase : purchasesList) {
                logMessage("Purchase: " + purchase.getOriginalJson());
                // Only the first product of each purchase is reported.
                final String productId = purchase.getProducts().get(0);
                AgeHelper.runOnGameThread(() -> {
                    nativePurchaseFailed(productId, isUserCanceled);
                });
            }
        } else if (pendingSku != null) {
            logMessage("handlePurchase: failed for " + pendingSku);
            AgeHelper.runOnGameThread(() -> {
                nativePurchaseFailed(pendingSku, isUserCanceled);
            });
        } else {
            logMessage("handlePurchase: failed with no SKU context");
        }
    }

    // Reconnect attempts are re-posted to the main thread through mHandler.
    public void startServiceConnectionIfNeeded(Runnable executeOnSuccess) {
        // When the client is ready, the action runs immediately on the calling thread. Otherwise
        // it runs once, and only after a setup that returns OK.
        if (mBillingClient.isReady()) {
            if (executeOnSuccess != null) {
                executeOnSuccess.run();
            }
            return;
        }

        logMessage("Reconnecting service...");
        // Reconnects scheduled on disconnection pass null, so they restore the connection without
        // re-running the action captured here.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                logMessage("onBillingServiceDisconnected");
                // Error recovery
                if (getReconnectAttempts(InApp.this) < MaxReconnectAttempts) {
                    // Example: with attempts at 0 the delay is 1000 ms, the count becomes 1 and
                    // the log reads "attempt 1 in 1000ms". The fourth consecutive disconnection
                    // finds the count at 3 and stops retrying.
                    long delayMs = getReconnectDelaysMs()[getReconnectAttempts(InApp.this)];
                    setReconnectAttempts(InApp.this, getReconnectAttempts(InApp.this) + 1);
                    logMessage("Scheduling reconnect attempt " + getReconnectAttempts(InApp.this) + " in " + delayMs + "ms");
                    getHandler(InApp.this).postDelayed(() -> {
                        startServiceConnectionIfNeeded(null);
                    }, delayMs);
                } else {
                    logMessage("Max reconnect attempts reached");
                }
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                logBillingResult("onBillingSetupFinished", billingResult);
                // On a non-OK setup the action is dropped and the attempt counter keeps its value.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    setReconnectAttempts(InApp.this, 0);
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }
        });
    }
}
