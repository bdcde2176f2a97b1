/*
 * Stand-in for the AppLovin MAX SDK (see README): told of the revenue of a displayed ad.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
