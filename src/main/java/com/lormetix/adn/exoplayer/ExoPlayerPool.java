package com.lormetix.adn.exoplayer;

import android.content.Context;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import com.lormetix.adn.tasks.TaskRunner;
import com.lormetix.adn.tracking.ActivityTracker;

import g4.a0_2;
import g4.o_2;
import g4.q_2;

import ie.n_2;

import java.util.ArrayDeque;
import java.util.Deque;

import n4.r_2;

/**
 * Pool of at most 1 ExoPlayer for faster next-play startup.
 *
 * Flag 4 pre-warms a player on a background task; flag 8 keeps players in the pool.
 * A pooled player must be handed back with releasePlayer(ExoPlayerWrapper, boolean).
 */
public abstract class ExoPlayerPool {

    /**
     * Holds at most one idle player: prewarming adds only to an empty pool, and releasePlayer
     * drains the pool before adding.
     */
    public static final Deque<ExoPlayer> playerPool = new ArrayDeque<>(1);

    /**
     * Pre-creates one ExoPlayer on a background task when flag 4 is set.
     */
    public static void prewarmIfEnabled() {
        if (!ExoFlags.isBit4Set()) return;
        Context context = ActivityTracker.getInstance().getContext();
        if (context != null) {
            TaskRunner.submit(() -> prewarmPlayer(context));
        }
    }

    // Create a new pre-warmed ExoPlayer instance.
    public static synchronized void prewarmPlayer(Context context) {
        if (!playerPool.isEmpty()) return; // already have one
        try {
            long startMs = SystemClock.elapsedRealtime();
            ExoPlayer player = createPlayer(context);
            long elapsed = SystemClock.elapsedRealtime() - startMs;
            playerPool.size();
            // Without flag 8 the new player is released immediately, so flag 4 alone just creates
            // and discards a player.
            if (ExoFlags.isBit8Set()) {
                playerPool.offerLast(player);
            } else {
                releasePlayerInstance(player);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Get an ExoPlayer instance. Pops from pool if flagBuffer and flag 8 are set and pool is non-empty,
     * otherwise creates a fresh one.
     *
     * Caller must call releasePlayer(ExoPlayerWrapper, boolean) (not release()) to return it.
     */
    public static synchronized ExoPlayerWrapper acquirePlayer(Context context, boolean flagBuffer) {
        // The pool is used only when both the caller's flagBuffer and flag 8 are set; otherwise
        // every call builds a new player.
        if (flagBuffer && ExoFlags.isBit8Set()) {
            ExoPlayer player = playerPool.pollFirst();
            if (player != null) {
                playerPool.size();
                return new ExoPlayerWrapper(player);
            }
            // Pool empty -> create a single player
            long startMs = SystemClock.elapsedRealtime();
            // This path uses the application context because the player may later go back to the
            // pool and outlive the caller's context.
            ExoPlayer created = createPlayer(context.getApplicationContext());
            long elapsed = SystemClock.elapsedRealtime() - startMs;
            return new ExoPlayerWrapper(created);
        }
        ExoFlags.isBit8Set();
        return new ExoPlayerWrapper(createPlayer(context));
    }

    /**
     * Release a player back to the pool or destroy it, based on flagBuffer and flag 8.
     * If flagBuffer is false the player is always released.
     */
    public static synchronized void releasePlayer(ExoPlayerWrapper player, boolean flagBuffer) {
        if (flagBuffer && ExoFlags.isBit8Set()) {
            // Any pooled player is released first, so the returned player replaces it and the pool
            // never grows past one.
            drainPool();
            try {
                // Stop and clear before re-pooling
                player.pause();
                player.clearVideoSurface();
                playerPool.offerLast(player.getPlayer());
                playerPool.size();
            } catch (Throwable e) {
                e.getMessage();
                // If pooling fails, fall back to release
                releasePlayerInstance(player.getPlayer());
            }
            return;
        }
        ExoFlags.isBit8Set();
        releasePlayerInstance(player.getPlayer());
    }

    /** Release every pooled player. */
    public static synchronized void drainPool() {
        while (!playerPool.isEmpty()) {
            releasePlayerInstance(playerPool.pollFirst());
        }
    }

    public static void releasePlayerInstance(ExoPlayer player) {
        if (player == null) return;
        // Errors from release are swallowed so that draining continues past a broken player.
        try { player.release(); } catch (Throwable ignored) {}
    }

    public static ExoPlayer createPlayer(Context context) {
        // Buffer duration checks of the load control.
        g4.j_2.a(1000, 0, "bufferForPlaybackMs", "0");
        g4.j_2.a(2000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        g4.j_2.a(50000, 1000, "minBufferMs", "bufferForPlaybackMs");
        g4.j_2.a(50000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        g4.j_2.a(50000, 50000, "maxBufferMs", "minBufferMs");
        n_2 allocator = new n_2(1);
        g4.j_2 loadControl = new g4.j_2(allocator);
        g4.l renderersFactory = new g4.l(context);
        renderersFactory.c = 2;

        /*
            Build an ExoPlayer with the load control and renderers factory.
        */
        q_2 builder = new q_2(context);
        // a4.c_2.i is given !builder.s before every builder change, and s is set to true only just
        // before the player is built.
        a4.c_2.i(!builder.s);
        builder.f = new o_2(loadControl, 0);
        a4.c_2.i(!builder.s);
        builder.c = new o_2(renderersFactory, 2);

        // Playback reads through the same disk cache that PreloadCache fills. When no cache is
        // available, the builder's d field is left unchanged.
        e4.b cache = PreloadCache.getCache();
        if (cache != null) {
            // Use the preload cache for playback.
            d4.m_2 byteHolder = new d4.m_2((byte) 0, 0);
            je.q_2 cacheSourceFactory = new je.q_2();
            cacheSourceFactory.d = new d4.q_2();
            cacheSourceFactory.c = cache;
            cacheSourceFactory.e = new com.moloco.sdk.internal.error.crash.h_2(context, byteHolder);
            cacheSourceFactory.b = 2;
            r_2 mediaSourceFactory = new r_2(cacheSourceFactory, new u4.l());
            a4.c_2.i(!builder.s);
            builder.d = new o_2(mediaSourceFactory, 1);
        }
        a4.c_2.i(!builder.s);
        builder.s = true;
        return new a0_2(builder);
    }
}
