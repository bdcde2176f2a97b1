/*
 * Stand-in for Play Billing (see README): receives the end of a purchase flow (the purchases made, or null).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
