/*
 * Fixes the loaded ad type to RewardedAd for the load callback.
 */
package com.quaneno.advertise.imawrapper;

public class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
