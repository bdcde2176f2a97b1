/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): plays one placeholder ad,
 * which shows nothing and lasts DURATION_MS, on the app's VideoAdPlayer (loadAd and playAd at start,
 * stopAd at its end). init reports LOADED; start reports CONTENT_PAUSE_REQUESTED, STARTED and
 * AD_PROGRESS, and once the ad has played its length COMPLETED, CONTENT_RESUME_REQUESTED and
 * ALL_ADS_COMPLETED. pause and resume stop and restart its clock (PAUSED, RESUMED); skip, or the
 * user's click on the "Skip ad" button that a playing ad shows in the ad UI container, ends it
 * early (SKIPPED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED). Events reach the listeners on the
 * main thread.
 */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {
    public static final long DURATION_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private final Runnable complete = () -> end(AdEvent.AdEventType.COMPLETED);
    private boolean playing;
    private boolean paused;
    private long remainingMs = DURATION_MS;
    private long endsAt;
    private boolean destroyed;
    private final AdDisplayContainer container;
    private Button skipButton;
    private final AdMediaInfo media = new AdMediaInfo("placeholder.mp4");

    AdsManager(AdDisplayContainer container) {
        this.container = container;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void init(AdsRenderingSettings settings) {
        handler.post(() -> report(AdEvent.AdEventType.LOADED));
    }

    public void start() {
        if (destroyed || playing) {
            return;
        }
        playing = true;
        skipButton = new Button(container.getAdContainer().getContext());
        skipButton.setText("Skip ad");
        skipButton.setOnClickListener(v -> skip());
        container.getAdContainer().addView(skipButton);
        container.getPlayer().loadAd(media, new AdPodInfo() {
        });
        container.getPlayer().playAd(media);
        handler.post(() -> {
            report(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
            report(AdEvent.AdEventType.STARTED);
            report(AdEvent.AdEventType.AD_PROGRESS);
        });
        endsAt = SystemClock.uptimeMillis() + remainingMs;
        handler.postDelayed(complete, remainingMs);
    }

    public void pause() {
        if (!playing || paused) {
            return;
        }
        paused = true;
        handler.removeCallbacks(complete);
        remainingMs = Math.max(0, endsAt - SystemClock.uptimeMillis());
        handler.post(() -> report(AdEvent.AdEventType.PAUSED));
    }

    public void resume() {
        if (!playing || !paused) {
            return;
        }
        paused = false;
        handler.post(() -> report(AdEvent.AdEventType.RESUMED));
        endsAt = SystemClock.uptimeMillis() + remainingMs;
        handler.postDelayed(complete, remainingMs);
    }

    /** The user skips the ad. */
    public void skip() {
        if (playing) {
            handler.removeCallbacks(complete);
            end(AdEvent.AdEventType.SKIPPED);
        }
    }

    /** There is no skip button to focus: the placeholder shows nothing. */
    public void focus() {
    }

    public void destroy() {
        if (playing) {
            container.getPlayer().stopAd(media);
        }
        destroyed = true;
        playing = false;
        container.getAdContainer().removeView(skipButton);
        handler.removeCallbacksAndMessages(null);
    }

    private void end(AdEvent.AdEventType how) {
        playing = false;
        container.getPlayer().stopAd(media);
        container.getAdContainer().removeView(skipButton);
        report(how);
        report(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        report(AdEvent.AdEventType.ALL_ADS_COMPLETED);
    }

    private void report(AdEvent.AdEventType type) {
        if (destroyed) {
            return;
        }
        AdEvent event = new AdEvent(type);
        for (AdEvent.AdEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onAdEvent(event);
        }
    }
}
