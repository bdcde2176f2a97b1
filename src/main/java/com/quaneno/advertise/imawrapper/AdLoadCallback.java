package com.quaneno.advertise.imawrapper;

/**
 * Both methods do nothing by default, so subclasses override only the outcome they care about.
 */
public class AdLoadCallback<AdT> {
    /**
     * Called when an ad is successfully loaded.
     */
    public void onAdLoaded(AdT ad) {}

    /**
     * Called when an ad request failed.
     */
    public void onAdFailedToLoad() {}
}
