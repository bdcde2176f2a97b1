/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): an ad event, its types and its listener.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {
    public enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, STARTED, AD_PROGRESS, PAUSED, RESUMED, SKIPPABLE_STATE_CHANGED, SKIPPED,
        COMPLETED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, AD_BREAK_FETCH_ERROR, LOG
    }

    private final AdEventType type;

    public AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AdEvent[type=" + type + "]";
    }

    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
