/*
 * Stand-in for the AppsFlyer SDK (see README): keeps the dev key, events, additional data, ad revenue
 * and stop state it is given, where a test or try can read them. With no AppsFlyer server to ask,
 * conversion data or an error reaches the registered listener only when a test or try delivers it.
 */
package com.appsflyer;

public record AFAdRevenueData(String monetizationNetwork, MediationNetwork mediationNetwork,
                              String currencyIso4217Code, double revenue) {
}
