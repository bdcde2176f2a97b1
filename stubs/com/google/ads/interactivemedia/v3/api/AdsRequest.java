/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): a request for the ads of a VAST tag.
 */
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    private String adTagUrl;
    private ContentProgressProvider contentProgressProvider;
    private float vastLoadTimeout;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
        contentProgressProvider = provider;
    }

    public void setVastLoadTimeout(float timeoutMs) {
        vastLoadTimeout = timeoutMs;
    }
}
