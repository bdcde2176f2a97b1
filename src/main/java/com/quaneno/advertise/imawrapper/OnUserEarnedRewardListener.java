package com.quaneno.advertise.imawrapper;

/**
 * Invoked by BaseAd only when a shown ad plays to completion without being skipped.
 */
public interface OnUserEarnedRewardListener {
    /**
     * Called when the user has earned a reward from a rewarded ad.
     */
    void onUserEarnedReward();
}
