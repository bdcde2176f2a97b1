/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): the media file of an ad.
 */
package com.google.ads.interactivemedia.v3.api.player;

public class AdMediaInfo {
    private final String url;

    public AdMediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
