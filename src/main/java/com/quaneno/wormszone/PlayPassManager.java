/*
 * Works out from a billing query's result whether the Play Pass product is owned. It then passes
 * that flag to native code, closes the billing connection, and reports the flag through the
 * callback. The activity and billing client are held as fields for that check.
 */
package com.quaneno.wormszone;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.f9_2;

import java.util.List;

public class PlayPassManager {

    public final GameActivity activity;
    public BillingClient billingClient;

    public PlayPassManager(GameActivity _activity) {
        activity = _activity;
    }

    /**
     * Static, so the manager comes in as a parameter, and its billingClient must not be null. Any
     * response other than OK gives false.
     */
    public static void checkPlayPass(PlayPassManager manager, f9_2 callback, BillingResult billingResult, List<Purchase> purchases) {
        boolean playPassActive = false;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                // Only the first purchase that names the product counts, and it is active only
                // when PURCHASED, so a pending first match gives false even if a later purchase
                // matches.
                if (purchase.getProducts().contains("com.quaneno.wormszone.google_play_pass")) {
                    playPassActive = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                    break;
                }
            }
        }
        Log.i("PlayPass", "Active: " + playPassActive);
        manager.nativeSetPlayPassActive(playPassActive);

        // The connection is ended before the callback runs, so another query needs the client
        // connected again.
        manager.billingClient.endConnection();
        callback.c(playPassActive);
    }

    private native void nativeSetPlayPassActive(boolean active);
}
