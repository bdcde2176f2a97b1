package com.lormetix.adn.exoplayer;

import android.content.Context;

import com.lormetix.adn.player.PlayerCallback;
import com.lormetix.adn.player.PlayerControl;

/**
 * Safe entry points into ExoPlayer-dependent code. Each method first checks ExoPlayerGate.isAvailable()
 * and only then touches ExoPlayerView, ExoPlayerPool, or PreloadCache.
 *
 * If ExoPlayer is unavailable or a LinkageError occurs the method fails quietly, so the
 * caller doesn't hit an ExoPlayer crash.
 */
public abstract class SafeExoPlayers {

    /**
     *
     *    1. Availability check. If `!isAvailable()`, returns.
     *    2. `catch (LinkageError e) → onClassNotFound`.
     *    3. `catch (VirtualMachineError | RuntimeException e) → (ignored)` — explicitly no flag update.
     *    4. `catch (Throwable e) → handleInitException`.
     */

    /**
     * Start preloading a URL in the background. Safe wrapper around PreloadCache.
     */
    public static void preloadSafely(String url, long targetBytes, int bitrateKbps, PreloadCache.PreloadListener listener) {
        // The gate is checked before the try, so when ExoPlayer is unavailable no
        // ExoPlayer-dependent class is touched.
        if (!ExoPlayerGate.isAvailable()) return;
        try {
            // This only queues the work. Failures during the download go to listener.onError, not
            // to these catch blocks.
            PreloadCache.preloadAsync(url, targetBytes, bitrateKbps, listener);
        } catch (LinkageError e) {
            ExoPlayerGate.onClassNotFound(e);
        } catch (VirtualMachineError ignored) {
        } catch (RuntimeException ignored) {
        } catch (Throwable e) {
            ExoPlayerGate.handleInitException(e);
        }
    }

    /**
     * Check if a URL is fully cached. Safe wrapper — returns false if ExoPlayer broken.
     *
     */
    public static boolean isCachedSafely(String url) {
        if (!ExoPlayerGate.isAvailable()) return false;
        try {
            // RuntimeException is not caught on its own here, so it reaches the Throwable branch
            // and disables ExoPlayer with INIT_EXCEPTION.
            return PreloadCache.isFullyCached(url);
        } catch (LinkageError e) {
            ExoPlayerGate.onClassNotFound(e);
            return false;
        } catch (VirtualMachineError ignored) {
        } catch (Throwable e) {
            ExoPlayerGate.handleInitException(e);
            return false;
        }
        return false;
    }

    /**
     * Create an ExoPlayer PlayerControl. Safe wrapper — returns null if ExoPlayer unavailable.
     *
     */
    public static PlayerControl createPlayerSafely(Context context, PlayerCallback callback, boolean flagEnabled) {
        if (!ExoPlayerGate.isAvailable()) return null;
        try {
            // A RuntimeException from the constructor also reaches the Throwable branch and
            // disables ExoPlayer with INIT_EXCEPTION.
            return new ExoPlayerView(context, callback, flagEnabled);
        } catch (LinkageError e) {
            ExoPlayerGate.onClassNotFound(e);
            return null;
        } catch (VirtualMachineError ignored) {
            return null;
        } catch (Throwable e) {
            ExoPlayerGate.handleInitException(e);
            return null;
        }
    }

    /**
     * Pre-warm one ExoPlayer. Safe wrapper — no-ops if ExoPlayer unavailable.
     *
     */
    public static void prewarmSafely() {
        if (!ExoPlayerGate.isAvailable()) return;
        try {
            ExoPlayerPool.prewarmIfEnabled();
        } catch (LinkageError e) {
            ExoPlayerGate.onClassNotFound(e);
        } catch (VirtualMachineError ignored) {
        } catch (RuntimeException ignored) {
        } catch (Throwable e) {
            ExoPlayerGate.handleInitException(e);
        }
    }

}
