/*
 * Binds the generic load callback to InterstitialAd for onAdLoaded.
 */
package com.melneno.advertise;

public class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {}
