package com.melneno.advertise;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A wrapper that plays content and ads using the same Android video player.
 *
 * <p>The wrapper also provides an `AdUiContainer` view for the ad UI.
 */
public class VideoPlayerWithAdPlayback extends RelativeLayout {

  /**
   * Progress is polled four times a second, and every tick sends a time update to each registered
   * callback.
   */
  private static final long PROGRESS_POLL_INTERVAL_MS = 250;

  /**
   * STOPPED makes position and duration read as 0 and makes stop calls skip stopPlayback.
   */
  public enum PlaybackState {
    STOPPED,
    PAUSED,
    PLAYING
  }

  private ViewGroup adUiContainer;
  private VideoView videoPlayer;
  private ContentProgressProvider contentProgressProvider;
  private VideoAdPlayer videoAdPlayer;
  private PlaybackState playbackState = PlaybackState.STOPPED;
  private boolean isAdDisplayed;
  private AdMediaInfo adMediaInfo;
  /**
   * Written only by savePosition while an ad is displayed, and read back by restorePosition.
   */
  private int savedAdPosition;

  /**
   * Bound to the main looper, so the progress poll runs on the UI thread alongside the VideoView.
   */
  private final Handler progressHandler = new Handler(Looper.getMainLooper());
  private boolean isTracking = false;
  private final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks = new ArrayList<>(1);
  /** The ads whose start has been reported. */
  private final HashSet<AdMediaInfo> startedAds = new HashSet<>();

  /**
   * The video player is added first and the ad UI container second, so the container draws above
   * the video and takes its clicks.
   */
  private void init(Context context) {
    videoPlayer = new VideoView(context);
    videoPlayer.setLayoutParams(
        new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    videoPlayer.setOnCompletionListener(
        new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mediaPlayer) {
            playbackState = PlaybackState.STOPPED;
            // After reset the player has no surface, so the VideoView holder is attached again
            // before anything else plays.
            mediaPlayer.reset();
            mediaPlayer.setDisplay(videoPlayer.getHolder());
            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
              // Completion during an ad ends that ad; completion of content is reported as content
              // complete instead.
              if (isAdDisplayed) {
                callback.onEnded(adMediaInfo);
                // Clearing the ad from the started set lets a start be reported again if the same
                // media plays again.
                startedAds.remove(adMediaInfo);
              } else {
                callback.onContentComplete();
              }
            }
          }
        });

    videoPlayer.setOnErrorListener(
        new MediaPlayer.OnErrorListener() {
          // Returning false would make MediaPlayer also call the completion listener, so an error
          // would be followed by an end or a content-complete message.
          @Override
          public boolean onError(MediaPlayer mediaPlayer, int event, int extra) {
            playbackState = PlaybackState.STOPPED;
            // Errors during content only mark the player stopped and reach no callback.
            if (isAdDisplayed) {
              for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                callback.onError(adMediaInfo);
                startedAds.remove(adMediaInfo);
              }
            }
            // Return true to indicate to the media player that we have handled this error.
            return true;
          }
        });

    adUiContainer = new FrameLayout(context);
    adUiContainer.setLayoutParams(
        new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // setFocusedByDefault needs API level 26 or higher.
    adUiContainer.setFocusedByDefault(true);
    adUiContainer.setClickable(true);

    addView(videoPlayer);
    addView(adUiContainer);

    videoAdPlayer =
        new VideoAdPlayer() {
          @Override
          public void loadAd(@NonNull AdMediaInfo adMediaInfo, @NonNull AdPodInfo adPodInfo) {
            // Clearing the flag sends the first playAd into the silent branch; only later calls,
            // which resume a paused ad, report play.
            VideoPlayerWithAdPlayback.this.adMediaInfo = adMediaInfo;
            isAdDisplayed = false;
            videoPlayer.setVideoPath(adMediaInfo.getUrl());
          }

          @Override
          public void playAd(@NonNull AdMediaInfo adMediaInfo) {
            // startTracking is a no-op while already tracking, so repeated play calls do not add
            // polls.
            startTracking();
            if (isAdDisplayed) {
              videoPlayer.start();
              playbackState = PlaybackState.PLAYING;
              for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                callback.onResume(VideoPlayerWithAdPlayback.this.adMediaInfo);
              }
            } else {
              isAdDisplayed = true;
              videoPlayer.start();
              playbackState = PlaybackState.PLAYING;
            }
          }

          @Override
          public void stopAd(@NonNull AdMediaInfo adMediaInfo) {
            stopTracking();
            // Skips stopPlayback when the player is already stopped.
            if (playbackState != PlaybackState.STOPPED) {
              videoPlayer.stopPlayback();
              playbackState = PlaybackState.STOPPED;
            }
          }

          @Override
          public void pauseAd(@NonNull AdMediaInfo adMediaInfo) {
            videoPlayer.pause();
            playbackState = PlaybackState.PAUSED;
            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
              callback.onPause(VideoPlayerWithAdPlayback.this.adMediaInfo);
            }
          }

          @Override
          public void release() {}

          @Override
          public void addCallback(@NonNull VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            adCallbacks.add(videoAdPlayerCallback);
          }

          @Override
          public void removeCallback(@NonNull VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            adCallbacks.remove(videoAdPlayerCallback);
          }

          @Override
          @NonNull
          public VideoProgressUpdate getAdProgress() {
            // No ad shown, a stopped player and a duration of 0 or less all return the same value.
            if (!isAdDisplayed || playbackState == PlaybackState.STOPPED) {
              return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            int duration = safeGetDuration();
            return duration <= 0 ? VideoProgressUpdate.VIDEO_TIME_NOT_READY : new VideoProgressUpdate(safeGetCurrentPosition(), duration);
          }

          public int getVolume() {
            AudioManager audioManager =
                (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
              return 0;
            }
            double currentVolume = (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            double maxVolume = (double) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Volume as a whole percentage: 7 of a maximum of 15 gives 46, truncated from 46.67. A
            // missing AudioManager or a maximum of 0 gives 0.
            return maxVolume > 0 ? (int) ((currentVolume / maxVolume) * 100) : 0;
          }
        };
    // Content progress is the same constant whatever the VideoView is playing.
    contentProgressProvider =
        new ContentProgressProvider() {
          @Override
          @NonNull
          public VideoProgressUpdate getContentProgress() {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
          }
        };
  }

  /** Handles safely retrieving the video's position in milliseconds. */
  private int safeGetCurrentPosition() {
    // Returns 0 when stopped and when the VideoView throws, so callers never see an exception.
    if (playbackState == PlaybackState.STOPPED) {
      return 0;
    }
    try {
      return videoPlayer.getCurrentPosition();
    } catch (Exception e) {
      return 0;
    }
  }

  /** Handles safety retrieving the video's duration in milliseconds. */
  private int safeGetDuration() {
    if (playbackState == PlaybackState.STOPPED) {
      return 0;
    }
    try {
      return videoPlayer.getDuration();
    } catch (Exception e) {
      return 0;
    }
  }

  private void startTracking() {
    // Without this guard, a second post would double the poll rate.
    if (isTracking) {
      return;
    }
    isTracking = true;
    progressHandler.postDelayed(progressPollRunnable, PROGRESS_POLL_INTERVAL_MS);
  }

  private void stopTracking() {
    if (!isTracking) {
      return;
    }
    isTracking = false;
    // Clearing the flag also stops a run already in progress from posting itself again.
    progressHandler.removeCallbacks(progressPollRunnable);
  }

  /** Poll the ad progress during ad playback and notify registered callbacks. */
  private final Runnable progressPollRunnable =
      new Runnable() {
        @Override
        public void run() {
          for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
            AdMediaInfo adMediaInfo = VideoPlayerWithAdPlayback.this.adMediaInfo;
            // Progress is read again for each callback, so callbacks in one tick may see slightly
            // different values.
            VideoProgressUpdate adProgress = videoAdPlayer.getAdProgress();
            if (adProgress != null && adProgress.getDurationMs() > 0L) {
              // Report the start once per ad, as soon as playback has advanced.
              if (!startedAds.contains(adMediaInfo) && adProgress.getCurrentTimeMs() > 0L) {
                callback.onPlay(adMediaInfo);
                startedAds.add(adMediaInfo);
              }
              callback.onAdProgress(adMediaInfo, adProgress);
            }
          }
          // Reposts only while tracking, so stopTracking ends the loop.
          if (isTracking) {
            progressHandler.postDelayed(this, PROGRESS_POLL_INTERVAL_MS);
          }
        }
      };

  /** Seeks the video to the given position unless an ad is displayed. */
  public void seek(int milliseconds) {
    // Seeks requested while an ad is displayed are dropped.
    if (!isAdDisplayed) {
      videoPlayer.seekTo(milliseconds);
    }
  }

  /**
   * Saves the current VideoView playback position while an ad is displayed.
   *
   * <p>Call {@link #restorePosition()} to seek back to this saved position.
   */
  public void savePosition() {
    if (isAdDisplayed) {
      savedAdPosition = safeGetCurrentPosition();
    }
  }

  /** Seeks the video to the position saved with {@link #savePosition()} while an ad is displayed. */
  public void restorePosition() {
    if (isAdDisplayed) {
      videoPlayer.seekTo(savedAdPosition);
    }
  }

  /** Marks the ad as no longer displayed and pauses the video player. */
  public void resumeContentAfterAdPlayback() {
    // PAUSED rather than STOPPED, so position and duration reads keep returning real values.
    isAdDisplayed = false;
    videoPlayer.pause();
    playbackState = PlaybackState.PAUSED;
  }

  /**
   * Saves the position only if an ad is still displayed, since only an ad's position is kept and
   * content has none to restore. Then stops playback if the player is not already stopped.
   */
  public void pauseContentForAdPlayback() {
    // Must run before stopPlayback, because once the state is STOPPED the saved position would
    // read as 0.
    savePosition();
    if (playbackState != PlaybackState.STOPPED) {
      videoPlayer.stopPlayback();
      playbackState = PlaybackState.STOPPED;
    }
  }

  public ViewGroup getAdUiContainer() {
    return adUiContainer;
  }

  public ContentProgressProvider getContentProgressProvider() {
    return contentProgressProvider;
  }

  public VideoAdPlayer getVideoAdPlayer() {
    return videoAdPlayer;
  }

  /** Plays the content. */
  public void play() {
    videoPlayer.start();
    playbackState = PlaybackState.PLAYING;
  }

  /** Pauses the content. */
  public void pause() {
    videoPlayer.pause();
    playbackState = PlaybackState.PAUSED;
  }

  /** The content's position in milliseconds. */
  public int getCurrentContentTime() {
    return safeGetCurrentPosition();
  }

  /** The player shows no media controls, so there are none to disable. */
  public void disableControls() {
  }

  /** Gets if an ad is displayed. */
  public boolean getIsAdDisplayed() {
    return isAdDisplayed;
  }

  public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public VideoPlayerWithAdPlayback(Context context) {
    super(context);
    init(context);
  }
}
