/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): how loaded ads are rendered; a placeholder is the same whatever
 * they say.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdsRenderingSettings {
    private boolean enablePreloading;
    private boolean focusSkipButtonWhenAvailable;

    public void setEnablePreloading(boolean enable) {
        enablePreloading = enable;
    }

    public void setFocusSkipButtonWhenAvailable(boolean focus) {
        focusSkipButtonWhenAvailable = focus;
    }
}
