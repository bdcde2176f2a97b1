/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): where an ad stands in its pod.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
}
