/*
 * Stand-in for the Google Mobile Ads SDK (see README): what the interstitial and rewarded preloaders share. Started
 * for a preload id, it loads ads until its buffer is full and reports each; a poll takes the oldest
 * ad, reports the buffer exhausted when it is left empty, and loads one more in its place.
 */
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public final class Preloader<T extends PlaceholderAd> {
    private final BiFunction<String, ResponseInfo, T> factory;
    private final Map<String, Buffer> buffers = new HashMap<>();

    private final class Buffer {
        final PreloadConfiguration configuration;
        final PreloadCallbackV2 callback;
        final ArrayDeque<T> ads = new ArrayDeque<>();

        Buffer(PreloadConfiguration configuration, PreloadCallbackV2 callback) {
            this.configuration = configuration;
            this.callback = callback;
        }
    }

    public Preloader(BiFunction<String, ResponseInfo, T> factory) {
        this.factory = factory;
    }

    public boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        Buffer buffer = new Buffer(configuration, callback);
        buffers.put(preloadId, buffer);
        for (int i = 0; i < configuration.getBufferSize(); i++) {
            loadOne(preloadId, buffer);
        }
        return true;
    }

    private void loadOne(String preloadId, Buffer buffer) {
        String adUnitId = buffer.configuration.getAdUnitId();
        PlaceholderAd.load(MobileAds.getContext(), adUnitId, info -> {
            if (buffers.get(preloadId) == buffer) {
                buffer.ads.add(factory.apply(adUnitId, info));
                buffer.callback.onAdPreloaded(preloadId, info);
            }
        }, error -> {
            if (buffers.get(preloadId) == buffer) {
                buffer.callback.onAdFailedToPreload(preloadId, error);
            }
        });
    }

    public boolean isAdAvailable(String preloadId) {
        Buffer buffer = buffers.get(preloadId);
        return buffer != null && !buffer.ads.isEmpty();
    }

    public T pollAd(String preloadId) {
        Buffer buffer = buffers.get(preloadId);
        if (buffer == null) {
            return null;
        }
        T ad = buffer.ads.poll();
        if (buffer.ads.isEmpty()) {
            buffer.callback.onAdsExhausted(preloadId);
        }
        if (ad != null) {
            loadOne(preloadId, buffer);
        }
        return ad;
    }
}
