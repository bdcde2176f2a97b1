/*
 * Fixes the loaded ad type to InterstitialAd for the load callback.
 */
package com.quaneno.advertise.imawrapper;

public class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
