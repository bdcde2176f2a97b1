/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): the SDK's settings.
 */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language = "en";

    public void setLanguage(String language) {
        this.language = language;
    }
}
