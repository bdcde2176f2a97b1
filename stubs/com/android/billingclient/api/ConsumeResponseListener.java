/*
 * Stand-in for Play Billing (see README): receives the answer to consumeAsync, with the token consumed.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
