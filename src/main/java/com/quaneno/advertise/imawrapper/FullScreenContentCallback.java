package com.quaneno.advertise.imawrapper;

/**
 * What BaseAd reports of a shown ad: its dismissal, or a failure to show with an error code (BaseAd
 * passes 0). Both versions of BaseAd use it.
 */
public interface FullScreenContentCallback {
    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(int errorCode);

    void onAdShowedFullScreenContent();
}
