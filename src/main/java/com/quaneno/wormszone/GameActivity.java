package com.quaneno.wormszone;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.libraries.play.games.inputmapping.Input;
import com.melneno.analytics.AgeFacebookAnalytics;
import com.melneno.analytics.AgeFirebaseAnalytics;
import com.melneno.social.Auth;

/**
 * The phone and PC launcher activity; GameActivityTV is its TV twin.
 */
public class GameActivity extends BaseActivity {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        System.loadLibrary("WormsZone");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The PC build's input map for mouse and keyboard.
        Input.getInputMappingClient(this).setInputMappingProvider(new InputSDKProvider());

        checkPlayPass();
    }

    @Override
    public final void onEngineReady() {
        new AgeFirebaseAnalytics(getApplication(), true);
        new AgeFacebookAnalytics(getApplication(), true);
        Auth.create(this, getResources().getString(R.string.default_web_client_id), true);

        // false means the consent form is shown; PrivacyConsumer passes the result on.
        createAd(false, new PrivacyConsumer(this));
    }

    /**
     * Tells the engine the state of one of its start-up steps.
     */
    public native void setState(int step, int state);

    /**
     * Asks the store whether the Play Pass product is owned; PlayPassManager tells the engine and
     * ends the connection.
     */
    private void checkPlayPass() {
        PlayPassManager playPassManager = new PlayPassManager(this);
        playPassManager.billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(new ResultListener(1))
                .build();
        playPassManager.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                playPassManager.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        (result, purchases) -> PlayPassManager.checkPlayPass(playPassManager, active -> { }, result, purchases));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
