/*
 * Stand-in for Play Billing (see README): receives the end of a connection attempt, or its loss.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
