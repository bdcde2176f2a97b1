/*
 * Downloads the leading bytes of a video URL into one process-wide disk cache, so later playback
 * through ExoPlayerPool, which calls getCache, can read them from disk. preloadAsync hands the
 * work to PreloadExecutor. preloadInternal skips URLs already cached up to the target, registers a
 * writer task in activeTasks under the URL, and runs that task on the current thread. It reports
 * start, throttled progress, completion, pause on interruption, or error through PreloadListener.
 * cancelPreload and a newer preload of the same URL mark the task found in activeTasks.
 */
package com.lormetix.adn.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.lormetix.adn.concurrent.PreloadExecutor;
import com.lormetix.adn.managers.LormeTixAdSdk;

import d4.p_2;
import d4.s_2;
import d4.x_2;

import e4.u_2;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preloads video data into the shared ExoPlayer disk cache.
 *
 * preloadAsync runs the download on the SDK's background executor.
 */
public abstract class PreloadCache {

    /**
     * In onCompleted, downloadedBytes is computed as targetBytes minus what was cached before the
     * run started, not measured during it.
     */
    public interface PreloadListener {
        void onStarted(String url);
        void onProgress(String url, long totalCached, long requestLength);
        void onCompleted(String url, long targetBytes, long downloadedBytes, long millis);
        void onAlreadyCached(String url, long totalCached);
        void onPaused(String url, long targetBytes, long totalCached, long millis);
        void onError(String url, Exception e);
    }

    /**
     * Volatile for the double-checked init in getCache. It stays null after a failed init, so the
     * next call retries.
     */
    public static volatile e4.b cache;
    public static final Object cacheLock = new Object();
    /**
     * Holds at most one task per URL.
     */
    public static final ConcurrentHashMap<String, e4.j_2> activeTasks = new ConcurrentHashMap<>();

    // Runs the preload on the SDK's background executor.
    public static void preloadAsync(final String url, final long targetBytes, final long bitrateKbps, final PreloadListener listener) {
        PreloadExecutor.executor.execute(() -> preload(url, targetBytes, bitrateKbps, listener));
    }

    public static void preload(String url, long targetBytes, long bitrateKbps, PreloadListener listener) {
        try {
            preloadInternal(url, targetBytes, bitrateKbps, listener);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(url, e);
            }
        }
    }

    public static void cancelPreload(String url) {
        // Without flag 2 this is a no-op and running tasks finish normally.
        if (!ExoFlags.isBit2Set()) return;
        if (url == null) return;
        // Removing the entry here makes the later two-argument remove in preloadInternal's finally
        // a no-op.
        e4.j_2 task = activeTasks.remove(url);
        if (task != null) {
            task.j = true;
        }
    }

    // Build the cache writer task; with flag 1 the cache fragment size follows the bitrate.
    public static e4.j_2 buildPreloadTask(String url, long targetBytes, long bitrateKbps, PreloadListener listener, e4.b preloadCache) {
        x_2 requestProperties = new x_2(0);
        Map<String, String> httpHeaders = Collections.emptyMap();
        Uri uri = Uri.parse(url);
        androidx.recyclerview.widget.j_2 sinkFactory;
        int flags;
        // With flag 1 the size comes from computePreloadBytes: for example, 800 kbps gives 100000
        // bytes and a dataSpec flag of 4 rather than 0.
        if (ExoFlags.isBit1Set()) {
            long fragmentSize = computePreloadBytes(bitrateKbps);
            sinkFactory = new androidx.recyclerview.widget.j_2(5);
            sinkFactory.d = preloadCache;
            sinkFactory.c = fragmentSize;
            flags = 4;
        } else {
            sinkFactory = null;
            flags = 0;
        }
        p_2 httpSource = new p_2("LormeTix-Preload", 10000, 10000, requestProperties);
        e4.d_2 dataSink;
        if (sinkFactory != null) {
            e4.b sinkCache = (e4.b) sinkFactory.d;
            dataSink = new e4.d_2(sinkCache, sinkFactory.c);
        } else {
            // Without flag 1, the fixed value 5242880 is passed in place of a bitrate-based size.
            dataSink = new e4.d_2(preloadCache, 5242880L);
        }
        s_2 temp = new s_2(false);
        e4.e_2 cachedDataSource = new e4.e_2(preloadCache, httpSource, temp, dataSink, 0);
        a4.c_2.k(uri, "The uri must be set.");
        // Position 0 with length targetBytes limits the request to the first targetBytes bytes.
        d4.k_2 dataSpec = new d4.k_2(uri, 0L, 1, null, httpHeaders, 0L, targetBytes, url, flags);
        return new e4.j_2(cachedDataSource, dataSpec, new e4.i_2() {
            // One throttle per task, starting at 0, so the first callback passes once uptime is at
            // least 500 ms.
            public long lastUpdate = 0L;

            // Progress callbacks are throttled to one per 500 ms.
            @Override
            public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
                long millis = SystemClock.elapsedRealtime();
                // Calls at 1000, 1200 and 1600 ms report at 1000 and 1600 only, because 1200 is
                // only 200 ms after the last report.
                if (millis - lastUpdate >= 500) {
                    lastUpdate = millis;
                    if (listener != null) {
                        listener.onProgress(url, bytesCached, requestLength);
                    }
                }
            }
        });
    }

    public static void preloadInternal(String url, long targetBytes, long bitrateKbps, PreloadListener listener) {
        long startTime = SystemClock.elapsedRealtime();
        try {
            e4.b preloadCache = getCache();
            // A missing cache is reported as an IllegalStateException rather than thrown.
            if (preloadCache == null) {
                if (listener != null) {
                    listener.onError(url, new IllegalStateException("Failed to initialize cache"));
                }
                return;
            }

            // Early check: if already at targetSize, return immediately
            long alreadyCached = ((u_2) preloadCache).f(0L, targetBytes, url);
            // In this case no task is built, and neither onStarted nor onCompleted fires.
            if (alreadyCached >= targetBytes) {
                if (listener != null) listener.onAlreadyCached(url, alreadyCached);
                return;
            }

            if (listener != null) listener.onStarted(url);
            e4.j_2 task = buildPreloadTask(url, targetBytes, bitrateKbps, listener, preloadCache);
            // A newer preload of the same URL cancels the previous one.
            e4.j_2 previous = activeTasks.put(url, task);
            // The previous task's own finally then fails its two-argument remove, because the map
            // holds the new task, so the newer entry survives.
            if (previous != null) {
                previous.j = true;
            }

            try {
                // Blocks the current thread until the writer finishes or is interrupted.
                task.a();
            } catch (InterruptedIOException e) {
                // Cancelled — partial cache data is kept.
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                // Re-reads the cache so the callback gets the total actually kept.
                long finalCached = getCachedBytes(url);
                if (listener != null) listener.onPaused(url, targetBytes, finalCached, elapsed);
                return;
            } finally {
                // The two-argument remove only drops the entry while it still maps to this task.
                activeTasks.remove(url, task);
            }

            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // For example, a target of 1000000 with 300000 already cached reports 700000.
            if (listener != null) listener.onCompleted(url, targetBytes, targetBytes - alreadyCached, elapsed);
        } catch (Exception e) {
            if (listener != null) listener.onError(url, e);
        }
    }

    public static long getCachedBytes(String url) {
        e4.b preloadCache = getCache();
        // -1 distinguishes "no cache" from 0 cached bytes.
        if (preloadCache == null) return -1;
        return ((u_2) preloadCache).f(0L, -1L, url);
    }

    // Cache initialization
    public static e4.b getCache() {
        if (cache == null) {
            synchronized (cacheLock) {
                if (cache == null) {
                    try {
                        File cacheDir = getCacheDir();
                        // Needs the SDK's context. Any exception here leaves the cache null for a
                        // later retry.
                        c4.a_2 DBHelper = new c4.a_2(LormeTixAdSdk.getInstance().getContext().getApplicationContext(), "exoplayer_internal.db", null, 1);
                        cache = new u_2(cacheDir, new e4.s_2(), DBHelper);
                        cacheDir.getAbsolutePath();
                    } catch (Exception e) {
                        e.getMessage();
                        cache = null;
                    }
                }
            }
        }
        return cache;
    }

    public static File getCacheDir() {
        // Uses an app-private directory that is created if absent.
        return LormeTixAdSdk.getInstance().getContext().getDir("odc_vid_cac", Context.MODE_PRIVATE);
    }

    public static boolean isFullyCached(String url) {
        e4.b preloadCache = getCache();
        if (preloadCache == null) return false;
        u_2 simpleCache = (u_2) preloadCache;
        Set cachedSpans;
        // The spans are copied under the cache's lock, which is then released before the content
        // length is read.
        synchronized (simpleCache) {
            e4.l content = simpleCache.c.O(url);
            cachedSpans = content != null && !content.c.isEmpty() ? new TreeSet<>((Collection) content.c) : new TreeSet<>();
        }
        if (!cachedSpans.isEmpty()) {
            long contentLength = e4.p_2.a(simpleCache.h(url));
            // An unknown length (-1) is never counted as fully cached.
            if (contentLength != -1L) {
                synchronized (simpleCache) {
                    e4.l content = simpleCache.c.O(url);
                    // The content is looked up again under the lock, since it may have changed
                    // after the first snapshot.
                    return content != null && content.a(0L, contentLength) >= contentLength;
                }
            }
        }
        return false;
    }

    public static long computePreloadBytes(long bitratesKbps) {
        if (bitratesKbps <= 0) {
            // 0 or a negative bitrate gives 65536 bytes.
            return 64 * 1024; // 64 KB fallback
        }
        // bitrates_kbps * 1000 / 8 = bytes per second
        long bytesPerSecond = (bitratesKbps * 1000) / 8;
        // clamp to sensible bounds: min 16 KB, max 1 MB
        long min = 16 * 1024;
        long max = 1024 * 1024;
        // For example, 100 kbps gives 12500, raised to 16384. 10000 kbps gives 1250000, cut to
        // 1048576.
        if (bytesPerSecond < min) return min;
        if (bytesPerSecond > max) return max;
        return bytesPerSecond;
    }
}
