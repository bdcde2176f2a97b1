/*
 * Interstitial format: load starts a request whose result arrives only through the callback, and
 * show passes no reward listener, so completion just closes the ad.
 */
package com.quaneno.advertise.imawrapper;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd extends BaseAd<InterstitialAd> {
    public static void load(Context context, String adUrl, InterstitialAdLoadCallback adLoadCallback){
        new InterstitialAd(context,adUrl,adLoadCallback);
    }

    protected InterstitialAd(Context context, String adUrl, InterstitialAdLoadCallback adLoadCallback){
        super(context,adUrl,adLoadCallback);
    }

    @Override
    protected InterstitialAd asAdT(){
        return this;
    }

    public void show(Activity activity) {
        super.show(activity,null);
    }
}
