/*
 * Wraps an ExoPlayer so that each call catches any Throwable, passes it to handleError, and
 * returns a neutral value (0, false or t0_2.d) instead of throwing. The booleans from play,
 * prepare and setMediaItem tell the caller whether the call finished, and ExoPlayerView turns
 * false into an error report. getPlayer alone hands out the raw player without this protection.
 */
package com.lormetix.adn.exoplayer;

import android.view.TextureView;

import androidx.media3.exoplayer.ExoPlayer;

import x3.e0_2;
import x3.t0_2;
import x3.t_2;

public final class ExoPlayerWrapper {

    public final ExoPlayer player;

    public ExoPlayerWrapper(ExoPlayer player) {
        this.player = player;
    }

    /**
     * Rethrows VM errors and reports anything else thrown by ExoPlayer.
     */
    public static void handleError(Throwable throwable) {
        // Errors such as OutOfMemoryError escape to the caller. LinkageError, which includes
        // NoClassDefFoundError, goes to onClassNotFound, and anything else goes to
        // handleInitException.
        if (throwable instanceof VirtualMachineError) {
            throw (Error) throwable;
        } else if (throwable instanceof LinkageError) {
            ExoPlayerGate.onClassNotFound(throwable);
        } else {
            ExoPlayerGate.handleInitException(throwable);
        }
    }

    public void removeListener(e0_2 listener) {
        try {
            player.i(listener);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public long getPosition() {
        try {
            return player.getCurrentPosition();
        } catch (Throwable t) {
            handleError(t);
            // After a failure the position and duration read as 0, and ExoPlayerView returns that
            // value as it is.
            return 0L;
        }
    }

    public long getDuration() {
        try {
            return player.getDuration();
        } catch (Throwable t) {
            handleError(t);
            return 0L;
        }
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public t0_2 getPlaybackState() {
        try {
            return this.player.h();
        } catch (Throwable t) {
            handleError(t);
            // Returns the t0_2.d constant so callers reading its a and b fields never see null.
            return t0_2.d;
        }
    }

    public boolean isPlaying() {
        try {
            return this.player.isPlaying();
        } catch (Throwable t) {
            handleError(t);
            return false;
        }
    }

    public void pause() {
        try {
            this.player.pause();
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public boolean play() {
        try {
            this.player.play();
            // True only if play returned normally; any Throwable gives false.
            return true;
        } catch (Throwable t) {
            handleError(t);
            return false;
        }
    }

    public boolean prepare() {
        try {
            this.player.prepare();
            return true;
        } catch (Throwable t) {
            handleError(t);
            return false;
        }
    }

    public void setVolume(float volume) {
        try {
            this.player.setVolume(volume);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public void clearVideoSurface() {
        try {
            this.player.clearVideoSurface();
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public void setVideoView(TextureView textureView) {
        try {
            this.player.setVideoTextureView(textureView);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public void addListener(e0_2 listener) {
        try {
            this.player.j(listener);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public void stop() {
        try {
            this.player.d();
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public void seekTo(long position) {
        try {
            this.player.seekTo(position);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public boolean setMediaItem(t_2 mediaItem) {
        try {
            this.player.e(mediaItem);
            return true;
        } catch (Throwable t) {
            handleError(t);
            return false;
        }
    }

    public void setSpeed(float speed) {
        try {
            player.b(speed);
        } catch (Throwable t) {
            handleError(t);
        }
    }

    public void setRepeatMode(int repeatMode) {
        try {
            player.setRepeatMode(repeatMode);
        } catch (Throwable t) {
            handleError(t);
        }
    }
}
