/*
 * Keeps the billing state for one session: configured products, the ProductDetails loaded for
 * them, and the purchases currently owned, at most one per product ID. updateNativeData reads
 * details and ownership on the calling thread. It then posts one batch of native price, ownership
 * and subscription updates to the game thread. cloneForStart makes a fresh context that carries
 * only the product configuration. updateWithStart copies the loaded details and owned purchases
 * from such a context into this one. Delivery is judged by comparing the purchase token or order
 * ID with a string stored under the product ID through AgeHelper.
 */
package com.melneno.inapp;

import com.melneno.AgeHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class BillingContext {
  /**
   * Maps the subscription flag to a BillingClient product type once; the fields have no setters,
   * so the type never changes.
   */
  public static class AppProduct {
    private String mProductId;
    private String mProductType;

    public AppProduct(String productId, boolean subscription) {
      mProductId = productId;
      mProductType = subscription ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
    }

    public String getProductId() {
      return mProductId;
    }

    public String getProductType() {
      return mProductType;
    }

    public boolean isSubscription() {
      return mProductType.equals(BillingClient.ProductType.SUBS);
    }
  }

  public static class AppPurchase {
    private String mProductId;
    private int mQuantity;
    private String mPurchaseToken;
    private String mOrderId;
    private String mOriginalJson;

    public AppPurchase(
        String productId,
        int quantity,
        String purchaseToken,
        String orderId,
        String originalJson) {
      mProductId = productId;
      mQuantity = quantity;
      mPurchaseToken = purchaseToken;
      mOrderId = orderId;
      mOriginalJson = originalJson;
    }

    public String getOrderId() {
      return mOrderId;
    }

    public String getOriginalJson() {
      return mOriginalJson;
    }

    public String getProductId() {
      return mProductId;
    }

    public String getPurchaseToken() {
      return mPurchaseToken;
    }

    public int getQuantity() {
      return mQuantity;
    }
  }

  private InApp mInApp = null;

  private List<AppProduct> mAppProductList = new ArrayList<>();

  /**
   * Copy-on-write lists, so the for-each loops below iterate over a snapshot and removing an item
   * while another loop runs does not throw ConcurrentModificationException.
   */
  private List<ProductDetails> mProductDetailsList = new CopyOnWriteArrayList<>();
  private List<AppPurchase> mOwnedList = new CopyOnWriteArrayList<>();

  public BillingContext(InApp inApp) {
    mInApp = inApp;
  }

  /**
   * Static accessor used by the anonymous Runnable in consumeProduct to reach the InApp instance.
   */
  public static InApp getInApp(BillingContext ctx) {
    return ctx.mInApp;
  }

  public static boolean checkPurchaseDelivered(String productId, String purchaseToken, String orderId) {
    return isPurchaseDelivered(productId, purchaseToken, orderId);
  }

  // private methods

  private String getProductType(String productId) {
    // Linear search in addProduct order; the first matching ID wins, and an unknown ID falls
    // through to the INAPP default.
    for (AppProduct p : mAppProductList) {
      if (p.getProductId().equals(productId)) {
        return p.getProductType();
      }
    }
    // Default is one time purchase
    return BillingClient.ProductType.INAPP;
  }

  private boolean isItemOwned(String productId) {
    for (AppPurchase o : mOwnedList) {
      if (o.getProductId().equals(productId)) {
        return true;
      }
    }
    return false;
  }

  private void logBillingResult(String message, BillingResult result) {
    mInApp.logBillingResult(message, result);
  }

  private void logMessage(String message) {
    mInApp.logMessage(message);
  }

  // public methods

  public void addProduct(String productId, boolean subscription) {
    logMessage("addProduct: " + productId + " (sub=" + subscription + ")");
    mAppProductList.add(new AppProduct(productId, subscription));
  }

  public void addProductDetails(ProductDetails productDetails) {
    mProductDetailsList.add(productDetails);
  }

  /**
   * Replacing any earlier purchase for the same product keeps at most one owned entry per product
   * ID, so lookups by ID return the latest purchase.
   */
  public void addPurchase(AppPurchase purchase) {
    AppPurchase old = getPurchaseByProductId(purchase.getProductId());
    if (old != null) {
      mOwnedList.remove(old);
    }
    mOwnedList.add(purchase);
  }

  /**
   * Only the product list is copied, and the AppProduct objects are shared since they cannot
   * change; the new context starts with empty details and owned lists.
   */
  public BillingContext cloneForStart() {
    BillingContext newCtx = new BillingContext(mInApp);
    newCtx.mAppProductList.addAll(mAppProductList);
    return newCtx;
  }

  public void consumeProduct(String productId) {
    // Not owned means there is nothing to consume, so the call is a no-op.
    AppPurchase item = getPurchaseByProductId(productId);
    if (item == null) {
      return;
    }
    // The token is taken before the item is removed so the Runnable can still consume it.
    String token = item.getPurchaseToken();
    mInApp.startServiceConnectionIfNeeded(
        new Runnable() {
          @Override
          public void run() {
            getInApp(BillingContext.this).consumeByToken(productId, token);
          }
        });

    // The owned entry is dropped right after the consume is scheduled, without waiting for the
    // consume result.
    mOwnedList.remove(item);
  }

  public List<String> getInAppProductList() {
    List<String> result = new ArrayList<>();
    for (AppProduct product : mAppProductList) {
      if (!product.isSubscription()) {
        result.add(product.getProductId());
      }
    }
    return result;
  }

  public ProductDetails getProductDetails(String productId) {
    logMessage("getProductDetails: " + productId);
    // Returns the first details whose ID matches, or null when the details for that product have
    // not been loaded.
    for (ProductDetails productDetails : mProductDetailsList) {
      if (productDetails.getProductId().equals(productId)) {
        return productDetails;
      }
    }
    return null;
  }

  public AppPurchase getPurchaseByProductId(String productId) {
    for (AppPurchase o : mOwnedList) {
      if (o.getProductId().equals(productId)) {
        return o;
      }
    }
    return null;
  }

  public List<String> getSubsProductList() {
    List<String> result = new ArrayList<>();
    for (AppProduct product : mAppProductList) {
      if (product.isSubscription()) {
        result.add(product.getProductId());
      }
    }
    return result;
  }

  public boolean hasSubscriptionProducts() {
    for (AppProduct product : mAppProductList) {
      if (product.isSubscription()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Each product's values are read here into final locals, and the Runnables only replay them
   * later. This means later changes to the lists do not affect what is reported.
   */
  public void updateNativeData() {
    List<Runnable> runnables = new ArrayList<>();

    for (ProductDetails product : mProductDetailsList) {
      final String productId = product.getProductId();
      logMessage(productId + ": " + product);

      String sType = product.getProductType();
      if (sType.equals(BillingClient.ProductType.INAPP)) {
        ProductDetails.OneTimePurchaseOfferDetails offer =
            product.getOneTimePurchaseOfferDetails();
        final String priceStr = offer.getFormattedPrice();
        // Micros are millionths of the currency unit, e.g. 1990000 for a price of 1.99.
        final long priceValue = offer.getPriceAmountMicros();
        final String priceCurrency = offer.getPriceCurrencyCode();
        final String title = product.getTitle();
        final String description = product.getDescription();
        final boolean isOwned = isItemOwned(productId);
        logMessage("SKU " + (isOwned ? "owned" : "available"));

        final AppPurchase item = getPurchaseByProductId(productId);
        // A product that is not owned gets an empty token, a null order ID and quantity 1; these
        // only matter on the owned path.
        final String purchaseToken = (item != null ? item.getPurchaseToken() : "");
        final String orderId = (item != null ? item.getOrderId() : null);
        final String origJson = (item != null ? item.getOriginalJson() : "");
        final int quantity = (item != null ? item.getQuantity() : 1);

        runnables.add(
            new Runnable() {
              @Override
              public void run() {
                boolean isDelivered = false;

                // The delivery check runs on the game thread when the batch executes, not when the
                // batch is built.
                if (isOwned) {
                  isDelivered = checkPurchaseDelivered(productId, purchaseToken, orderId);
                }
                InApp.nativeUpdated(
                    productId,
                    priceStr,
                    priceValue,
                    priceCurrency,
                    title,
                    description,
                    isDelivered);

                // isDelivered can only be true when isOwned is, so this fires only for an owned
                // but undelivered purchase. For example, if a purchase is owned and the stored
                // string matches neither token nor order ID, isDelivered is false and
                // nativePurchaseFinished is called. A product that is not owned leaves both false,
                // so nothing is called.
                if (isOwned != isDelivered) {
                  InApp.nativePurchaseFinished(productId, quantity, purchaseToken, origJson);
                }
              }
            });
      } else if (sType.equals(BillingClient.ProductType.SUBS)) {
        List<ProductDetails.SubscriptionOfferDetails> subOfferList =
            product.getSubscriptionOfferDetails();
        // Subscriptions without offers, or whose first offer has no pricing phases, get no native
        // update at all.
        if (subOfferList == null || subOfferList.isEmpty()) {
          continue;
        }
        // Take the first offer
        ProductDetails.SubscriptionOfferDetails subOffer = subOfferList.get(0);
        ProductDetails.PricingPhases phases = subOffer.getPricingPhases();
        List<ProductDetails.PricingPhase> phaseList = phases.getPricingPhaseList();
        if (phaseList.isEmpty()) {
          continue;
        }
        // The last pricing phase is reported; with a free trial phase followed by a paid phase,
        // the paid phase's price is the one sent.
        ProductDetails.PricingPhase phase = phaseList.get(phaseList.size() - 1);
        final String priceStr = phase.getFormattedPrice();
        final long priceValue = phase.getPriceAmountMicros();
        final String priceCurrency = phase.getPriceCurrencyCode();
        String periodStr = phase.getBillingPeriod();
        final String title = product.getTitle();
        final String description = product.getDescription();
        final String offerToken = subOffer.getOfferToken();
        final boolean isOwned = isItemOwned(productId);
        logMessage("SUBS " + productId + " " + (isOwned ? "owned" : "available"));
        final int status = (isOwned ? 2 : 1);
        runnables.add(
            new Runnable() {
              @Override
              public void run() {
                // Unlike the one-time path, ownership is passed straight through as the delivered
                // flag, with no stored-token check.
                InApp.nativeUpdated(
                    productId,
                    priceStr,
                    priceValue,
                    priceCurrency,
                    title,
                    description,
                    isOwned);

                InApp.nativeSubscriptionUpdated(
                    productId, status, 0L, false, offerToken);
              }
            });
      }
    }

    // Nothing is posted when no product produced an update; otherwise all updates run in one
    // Runnable, in list order.
    if (!runnables.isEmpty()) {
      AgeHelper.runOnGameThread(
          new Runnable() {
            @Override
            public void run() {
              for (Runnable r : runnables) {
                r.run();
              }
            }
          });
    }
  }

  public void updateWithStart(BillingContext startCtx) {
    // Fresh copies are made, so later changes to startCtx's lists do not show up here; the product
    // list is left as it was.
    mProductDetailsList = new CopyOnWriteArrayList<>(startCtx.mProductDetailsList);
    mOwnedList = new CopyOnWriteArrayList<>(startCtx.mOwnedList);
  }

  private static boolean isPurchaseDelivered(
      String productId, String purchaseToken, String orderId) {
    // The product ID is the storage key; a fixed default string is returned when nothing has been
    // stored yet.
    String deliveredToken = AgeHelper.getStringForKey(productId, "none_423");
    if (purchaseToken.equals(deliveredToken)) {
      return true;
    }
    // A stored order id also counts as delivered; replace it with the token.
    if (orderId != null && orderId.equals(deliveredToken)) {
      AgeHelper.setStringForKey(productId, purchaseToken);
      return true;
    }
    return false;
  }

  /**
   * Returns the first owned purchase with that token, or null when none matches.
   */
  private AppPurchase getPurchaseByToken(String purchaseToken) {
    for (AppPurchase o : mOwnedList) {
      if (o.getPurchaseToken().equals(purchaseToken)) {
        return o;
      }
    }
    return null;
  }
}
