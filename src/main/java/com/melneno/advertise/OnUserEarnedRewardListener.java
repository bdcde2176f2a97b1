/*
 * BaseAd calls this when a shown ad plays to its end, never on skip.
 */
package com.melneno.advertise;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
