/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): a position and a duration in milliseconds.
 */
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }

    public long getDurationMs() {
        return durationMs;
    }
}
