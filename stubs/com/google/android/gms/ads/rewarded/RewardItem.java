/*
 * Stand-in for the Google Mobile Ads SDK (see README): the reward a rewarded ad grants. A placeholder grants one of
 * a plain "Reward".
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    public String getType() {
        return "Reward";
    }

    public int getAmount() {
        return 1;
    }
}
