/*
 * Rewarded format: load starts a request and delivers the ad through the callback; show passes on
 * the listener, which fires when the ad completes without being skipped.
 */
package com.quaneno.advertise.imawrapper;

import android.app.Activity;
import android.content.Context;

public class RewardedAd extends BaseAd<RewardedAd> {
    public static void load(Context context, String adUrl, RewardedAdLoadCallback adLoadCallback){
        new RewardedAd(context,adUrl,adLoadCallback);
    }

    protected RewardedAd(Context context, String adUrl, RewardedAdLoadCallback adLoadCallback){
        super(context,adUrl,adLoadCallback);
    }

    @Override
    protected RewardedAd asAdT(){
        return this;
    }

    @Override
    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        super.show(activity,onUserEarnedRewardListener);
    }
}
