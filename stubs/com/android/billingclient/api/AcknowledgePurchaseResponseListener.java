/*
 * Stand-in for Play Billing (see README): receives the answer to acknowledgePurchase.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
