/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): an error of an ads request or of playback.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
