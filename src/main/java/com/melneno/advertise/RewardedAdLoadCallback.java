/*
 * Binds the generic load callback to RewardedAd for onAdLoaded.
 */
package com.melneno.advertise;

public class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {}
