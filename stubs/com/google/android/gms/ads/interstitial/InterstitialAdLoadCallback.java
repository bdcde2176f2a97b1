/*
 * Stand-in for the Google Mobile Ads SDK (see README): the result of an interstitial's load.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
