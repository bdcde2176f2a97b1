/*
 * A TextureView that plays video through a pooled ExoPlayerWrapper, exposing PlayerControl to
 * callers and listening to the player's events as e0_2. Commands check for a player and forward to
 * the wrapper; failures come back as PlayerCallback.onError with code 9990. Playback-state codes
 * are mapped onto four reusable PlayerState objects, and each one's onStateChanged notifies the
 * callback. The flags surfaceReady, playRequested and pendingPlay remember a play() that arrives
 * before the surface exists or before the player is ready, and replay it later. createPlayer must
 * run before commands take effect; free and release return the player to the pool.
 */
package com.lormetix.adn.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.view.TextureView;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import com.lormetix.adn.player.PlayerCallback;
import com.lormetix.adn.player.PlayerControl;

import x3.a0_2;
import x3.b0_2;
import x3.c0_2;
import x3.d0_2;
import x3.e0_2;
import x3.f0_2;
import x3.g0_2;
import x3.k0_2;
import x3.o0_2;
import x3.q0_2;
import x3.t0_2;
import x3.t_2;
import x3.v_2;
import x3.x_2;

public class ExoPlayerView extends TextureView implements PlayerControl, e0_2 {

    public String tag = "ExoPlayerView-";
    public final Context context;
    public final PlayerCallback listener;
    /**
     * Null before createPlayer, after a failed acquire and after free; every command and event
     * handler checks for null first.
     */
    public ExoPlayerWrapper player;
    public final IdleState idleState = new IdleState();
    public final BufferingState bufferingState = new BufferingState();
    public final ReadyState readyState = new ReadyState();
    public final EndedState endedState = new EndedState();
    /**
     * Current state, replaced in onPlaybackStateChanged and set back to idleState by createPlayer.
     */
    public PlayerState state = idleState;

    /**
     * Set by setDataSource and cleared only by release; free alone leaves it true.
     */
    public boolean sourceSet = false;
    public final boolean decoderFlag;
    /**
     * Records that play() succeeded before the player reached ready; the next ready transition
     * copies it into readyState.autoPlay and clears it.
     */
    public boolean pendingPlay = false;
    public boolean resetting = false;
    /**
     * Becomes false only when the surface size drops to 0x0.
     */
    public boolean surfaceReady = true;
    /**
     * Records a play() that could not run because there was no player or no surface;
     * onSurfaceSizeChanged retries it.
     */
    public boolean playRequested = false;

    public ExoPlayerView(Context context, PlayerCallback listener, boolean decoderFlag) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.decoderFlag = decoderFlag;
    }

    /**
     * If the player is already ready, the callback is told at once; otherwise the request waits in
     * pendingPlay for the state-3 transition.
     */
    public final void deferPlayback() {
        if (state instanceof ReadyState)
            listener.onPlayReady();
        else pendingPlay = true;
    }

    @Override
    public void setWorkHandler(Handler handler) {
        // do nothing
    }

    @Override
    public void createPlayer() {
        // The flag and state resets after this block run whether or not the acquire succeeded, so
        // a failed create still leaves the view idle.
        try {
            player = ExoPlayerPool.acquirePlayer(context, decoderFlag);
            player.setVideoView(this);
            player.addListener(this);
        } catch (Throwable e) {
            ExoPlayerWrapper.handleError(e);
            player = null;
            // handleError rethrows VirtualMachineError, so only other Throwables reach here; any
            // non-Exception, such as a LinkageError, is wrapped because onError takes an
            // Exception.
            Exception exception = e instanceof Exception ? (Exception) e : new RuntimeException(e);
            listener.onError(9990, exception);
        }
        resetting = false;
        surfaceReady = true;
        playRequested = false;
        pendingPlay = false;
        state = idleState;
        readyState.reset();
    }

    @Override
    public boolean isSourceSet() {
        return sourceSet;
    }

    @Override
    public void setLooping(boolean looping) {
        if (player == null) return;
        // ExoPlayer repeat modes: 2 repeats all, 0 turns repeat off.
        player.setRepeatMode(looping ? 2 : 0);
    }

    @Override
    public void setVolume(float volumeLeft, float volumeRight) {
        if (player == null) return;
        // The player takes a single volume, so the louder channel wins, for example 0.3 and 0.8
        // give 0.8.
        float maxVolume = Math.max(volumeLeft, volumeRight);
        player.setVolume(maxVolume);
    }

    @Override
    public void setSpeed(float speed) {
        if (player == null) return;
        // Clamps the speed to (0, 100]: a value of zero or less becomes normal speed 1, for
        // example -2 gives 1, and 250 gives 100.
        speed = speed <= 0 ? 1 : speed;
        speed = speed > 100 ? 100 : speed;
        player.setSpeed(speed);
    }

    @Override
    public void free() {
        Objects.toString(player);
        if (player == null) return;
        resetting = true;
        player.removeListener(this);
        // Must pass the same decoderFlag used in acquirePlayer.
        ExoPlayerPool.releasePlayer(player, decoderFlag);
        player = null;
    }

    @Override
    public int getPlayerVersion() {
        return 2;
    }

    @Override
    public int getCurrentPosition() {
        if (player == null) return 0;
        return toIntClamped(player.getPosition());
    }

    @Override
    public int getDuration() {
        if (player == null) return 0;
        return toIntClamped(player.getDuration());
    }

    @Override
    public int getThreadType() {
        return 1;
    }

    /**
     * Builds a player if none exists; otherwise stops the current one through reset, leaving the
     * data source to be set again.
     */
    @Override
    public void restartPlayback() {
        if (player == null)
            createPlayer();
        else reset();
        playRequested = false;
    }

    /**
     * Caps only the top, for example 3,000,000,000 becomes 2,147,483,647; smaller values are cast
     * directly.
     */
    public static int toIntClamped(long value) {
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
    }

    @Override
    public boolean isPlaying() {
        if (player == null) return false;
        return player.isPlaying();
    }

    @Override
    public boolean isValid() {
        return player != null;
    }

    @Override
    public void onAvailableCommandsChanged(c0_2 c0) {
        // do nothing
    }

    @Override
    public void onEvents(g0_2 player, d0_2 events) {
        // do nothing
    }

    @Override
    public void onTimelineChanged(k0_2 timeline, int reason) {
        // do nothing
    }

    @Override
    public void onTracksChanged(q0_2 trackGroups) {
        // do nothing
    }

    public void onTrackSelectionParametersChanged(o0_2 parameters) {
        // do nothing
    }

    @Override
    public void onMediaItemTransition(@Nullable t_2 mediaItem, int reason) {
        // do nothing
    }

    @Override
    public void onMediaMetadataChanged(v_2 mediaMetadata) {
        // do nothing
    }

    public void onPlaylistMetadataChanged(v_2 mediaMetadata) {
        // do nothing
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // do nothing
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {
        // do nothing
    }

    @Override
    public void onPlaybackParametersChanged(b0_2 playbackParameters) {
        // do nothing
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        // do nothing
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // do nothing
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // do nothing
    }

    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // do nothing
    }

    public void onDeviceInfoChanged(x3.i_2 deviceInfo) {
        // do nothing
    }

    public void onDeviceVolumeChanged(int volume, boolean muted) {
        // do nothing
    }

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        // do nothing
    }

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        // do nothing
    }

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        // do nothing
    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    public void onAudioAttributesChanged(x3.d_2 audioAttributes) {

    }


    @Override
    public void play() {
        // Set first so that a call made without a player or surface is remembered; it is cleared
        // once the call actually goes through.
        playRequested = true;
        if (player == null) return;
        if (!surfaceReady) return;
        playRequested = false;
        // A false result means the wrapper caught a Throwable during play.
        if (player.play()) deferPlayback(); else {
            listener.onError(9990, new RuntimeException("ExoPlayer.play() linkage error"));
        }
    }

    @Override
    public void pause() {
        if (player == null) return;
        player.pause();
    }

    @Override
    public void seekTo(final int position) {
        if (player == null) return;
        player.seekTo(position);
    }

    @Override
    public void reset() {
        if (player == null) return;
        // Stays true until createPlayer or setDataSource; onPlaybackStateChanged copies it into endedState.
        resetting = true;
        player.stop();
    }

    @Override
    public void setDataSource(final String source) {
        if (player == null) return;
        sourceSet = true;
        playRequested = false;
        resetting = false;
        // Asks PreloadCache to cancel any preload of this source before the player loads it.
        PreloadCache.cancelPreload(source);
        try {
            final t_2 mediaItem = t_2.a(source);
            if (!player.setMediaItem(mediaItem)) {
                listener.onError(9990, new RuntimeException("ExoPlayer.setMediaItem() linkage error"));
                return;
            }
            // onPrepared fires after the media item is accepted but before prepare() is attempted,
            // so a prepare failure can follow it.
            listener.onPrepared();
            if (!player.prepare()) {
                listener.onError(9990, new RuntimeException("ExoPlayer.prepare() linkage error"));
            }
        } catch (Exception e) {
            listener.onError(9990, e);
        }
    }

    @Override
    public void release() {
        free();
        sourceSet = false;
    }


    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // do nothing
    }

    @Override
    public void onCues(z3.c_2 cueGroup) {
        // do nothing
    }

    @Override
    @Deprecated
    public void onCues(List Ignored) {
        // do nothing
    }

    @Override
    public void onMetadata(x_2 metadata) {
        // do nothing
    }

    @Override
    public void onPositionDiscontinuity(f0_2 oldPosition, f0_2 newPosition, int reason) {
        // do nothing
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (player == null) return;

        // The wrapper's fallback on failure is t0_2.d; the a and b fields of whichever value comes
        // back are passed as the width and height.
        final t0_2 videoSize = player.getPlaybackState();
        final PlayerState prevState = state;

        // 1 idle, 2 buffering, 3 ready, 4 ended
        switch (playbackState) {
            case 2:
                state = bufferingState;
                break;
            case 3:
                // A ready transition without a surface pauses the player and marks it not ready
                // and not auto-playing. Clearing pendingPlay in both branches means a deferred
                // play is dropped if the surface is missing.
                if (surfaceReady) {
                    readyState.autoPlay = pendingPlay;
                    readyState.ready = true;
                } else {
                    if (isPlaying()) pause();
                    readyState.ready = false;
                    readyState.autoPlay = false;
                }
                pendingPlay = false;
                state = readyState;
                break;
            case 4:
                endedState.resetting = resetting;
                state = endedState;
                break;
            case 1:
                state = idleState;
                break;
        }
        // Runs for any code; a code outside 1 to 4 leaves state unchanged, so the current state is
        // notified again with itself as prevState.
        state.onStateChanged(listener, prevState, videoSize.a, videoSize.b);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // do nothing
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
        // do nothing
    }

    @Override
    public void onPlayerError(final a0_2 error) {
        // The error's b field goes to both ExoPlayerGate and the callback as the error code.
        ExoPlayerGate.onPlaybackError(error.b, error);
        listener.onError(error.b, error);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable a0_2 error) {
        // do nothing
    }

    @Override
    public void onRenderedFirstFrame() {
        // do nothing
    }

    @Override
    public void onVideoSizeChanged(final t0_2 videoSize) {
        if (player == null) return;
        final int state = player.getPlaybackState().a;
        listener.onVideoSize(videoSize.a, videoSize.b);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // Only a 0x0 size counts as the surface being gone; any other size, even 0x720, marks it
        // ready.
        if (width == 0 && height == 0) {
            surfaceReady = false;
            // Dropped here so the replay below cannot run without a surface.
            playRequested = false;
            if (isPlaying()) pause();
            listener.onViewDestroy();
        } else surfaceReady = true;
        // Replays a play() that was held back while the surface was missing.
        if (playRequested && surfaceReady) {
            play();
        }
    }
}
