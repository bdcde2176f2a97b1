/*
 * Listens to PreloadCache download callbacks for one media format. When a download completes, it
 * sends an analytics event that sets the format's declared bitrate beside the bitrate measured
 * from the bytes loaded and the time taken. The other callbacks keep no state and send nothing.
 */
package com.lormetix.adn.exoplayer;

import com.lormetix.adn.analytics.Analytics;
import com.lormetix.adn.event.EventParamsBuilder;
import com.lormetix.adn.event.EventParamsFactory;
import com.lormetix.adn.model.Format;
import com.lormetix.adn.util.BitrateUtils;

public class BitrateListener implements PreloadCache.BandwidthListener {

    /**
     * Only onProgress reads this, dividing it by 8 to get a byte rate.
     */
    public final int bufferSize;
    public final Format format;

    public BitrateListener(int bufferSize, Format format) {
        this.bufferSize = bufferSize;
        this.format = format;
    }

    @Override
    public void onProgress(String key, long loadedBytes, long totalBytes) {
        long bytesPerSecond = bufferSize / 8;
        // Integer division turns any bufferSize below 8 into 0, for example 7 / 8 = 0, so this
        // return prevents a division by zero on the next line.
        if (bytesPerSecond == 0) return;
        long timeout = loadedBytes / bytesPerSecond;
    }

    @Override
    public void onCompleted(String key, long averageBitrate, long loadedBytes, long elapsedTime) {
        // The measured rate comes from BitrateUtils using bytes and elapsed time; the
        // averageBitrate argument is ignored.
        long downloadBitrate = BitrateUtils.computeBitrate(loadedBytes, (double) elapsedTime);
        long fmt = format.getBitrate();
        EventParamsBuilder additional = new EventParamsBuilder()
                .put("request_bitrate", fmt)
                .put("download_bitrate", downloadBitrate);
        // The event's base parameters come from the format, and the two bitrates go in as
        // additional parameters.
        Analytics.send(
                6000906,
                EventParamsFactory.fromFormat(format),
                null,
                additional
        );
    }

    @Override
    public void onAlreadyCached(String url, long bytes) {

    }

    @Override
    public void onPaused(String url, long loadedBytes, long totalBytes, long time) {

    }

    @Override
    public void onStarted(String url) {

    }

    @Override
    public void onError(String k, Exception e) {
        e.getMessage();
    }
}
