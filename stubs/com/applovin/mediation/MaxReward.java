/*
 * Stand-in for the AppLovin MAX SDK (see README): the reward a rewarded ad grants.
 */
package com.applovin.mediation;

public class MaxReward {
}
