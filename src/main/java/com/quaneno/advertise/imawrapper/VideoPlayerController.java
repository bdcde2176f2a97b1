package com.quaneno.advertise.imawrapper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.melneno.advertise.VideoPlayerWithAdPlayback;

/**
 * VideoPlayerController abstracts much of the IMA SDK logic. It manages the ad request, notifies
 * the app when content should be paused and resumed, and abstracts other ad events.
 * The IMA SDK ties into the app via the VideoAdPlayer interface and the ContentProgressProvider
 * classes.
 */
public class VideoPlayerController {
    private boolean isAdPlaying;
    private AdsLoader adsLoader;
    /**
     * Position in seconds used for the seek after the ads manager loads.
     */
    private double playAdsAfterTime = -1;
    private AdsManager adsManager;
    private VideoPlayerWithAdPlayback videoPlayerWithAdPlayback;
    private ImaSdkFactory sdkFactory;
    private View playPauseToggle;
    private View adLoadingIndicator;
    private int shortAnimationDuration;
    private ViewGroup companionViewGroup;
    private AdDisplayContainer adDisplayContainer;
    /**
     * Set once the ads manager has been initialized, not when playback actually begins.
     */
    private boolean videoStarted = false;
    /**
     * Stops a COMPLETED event that follows SKIPPED from also reporting a finished ad.
     */
    private boolean videoWasSkipped = false;
    private AdStatusListener adStatusListener;

    private Logger log;
    private String currentAdTagUrl;

    public VideoPlayerController(
            Context context,
            VideoPlayerWithAdPlayback videoPlayerWithAdPlayback,
            View playPauseToggle,
            View adLoadingIndicator,
            String adLanguage,
            ViewGroup companionViewGroup,
            Logger logger,
            AdStatusListener adStatusListener) {

        // Set up content video player.
        this.videoPlayerWithAdPlayback = videoPlayerWithAdPlayback;

        this.playPauseToggle = playPauseToggle;
        this.adLoadingIndicator = adLoadingIndicator;
        this.isAdPlaying = false;
        this.companionViewGroup = companionViewGroup;
        this.log = logger;
        this.adStatusListener = adStatusListener;

        // When the throbber is globally disabled, it is hidden at once without fading.
        if(!BaseAd.mShowThrobber){
            hideAdLoadingIndicator(true);
        }

        // Create an AdsLoader.
        sdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings settings = sdkFactory.createImaSdkSettings();
        settings.setLanguage(adLanguage);
        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
                videoPlayerWithAdPlayback.getAdUiContainer(),
                videoPlayerWithAdPlayback.getVideoAdPlayer());
        // The loader is bound to this display container, and destroy releases it.
        adsLoader = sdkFactory.createAdsLoader(context, settings, adDisplayContainer);

        // Add listeners for when ads are loaded and for errors.
        adsLoader.addAdErrorListener(
                new AdErrorEvent.AdErrorListener() {
                    /** An event raised when there is an error loading or playing ads. */
                    @Override
                    public void onAdError(AdErrorEvent event) {
                        // A loader error ends the request: content resumes and the listener is
                        // told the load failed.
                        log("Ad Loader Error: " + event.getError().getMessage());
                        resumeContent();
                        adStatusListener.onAdFailedToLoad();
                    }
                });
        // The ads manager arrives through this listener, not from requestAds.
        adsLoader.addAdsLoadedListener(new AdsLoadedListener());

        // Fade duration for the loading indicator.
        shortAnimationDuration =
                context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /** Passes the message to the logger, if one is set. */
    private void log(String message) {
        if (log != null) {
           log.log(message + "\n");
        }
    }

    /**
     * Pause the current content video (for example before ad playback).
     */
    private void pauseContent() {
        videoPlayerWithAdPlayback.pauseContentForAdPlayback();
        isAdPlaying = true;
    }

    /**
     * Resume the content video (for example after ad playback).
     */
    private void resumeContent() {
        videoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
        isAdPlaying = false;
    }

    public void setAdTagUrl(String url) {
        currentAdTagUrl = url;
    }

    public String getAdTagUrl() {
        return currentAdTagUrl;
    }

    public void requestAndPlayAds(double playAdsAfterTime) {
        // Without a tag URL nothing is requested. Content resumes, but the listener hears nothing,
        // so a waiting BaseAd fails by its own timeout.
        if(currentAdTagUrl == null || currentAdTagUrl.isEmpty()) {
            log("No VAST ad tag URL specified");
            resumeContent();
            return;
        }

        // Destroys any earlier manager so only one is active per request.
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        // Create the ads request.
        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(currentAdTagUrl);
        request.setContentProgressProvider(videoPlayerWithAdPlayback.getContentProgressProvider());

        // IMA's VAST load limit: 10000 ms = 10 s. This runs independently of BaseAd's own 10 s
        // timer.
        request.setVastLoadTimeout(10000);

        // Used by the seek after load. BaseAd passes -1, giving seek(-1000) in milliseconds.
        this.playAdsAfterTime = playAdsAfterTime;
        // Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
        adsLoader.requestAds(request);
    }

    /**
     * Saves the position first so resume can restore it. The ad is paused when displayed,
     * otherwise the content is.
     */
    public void pause() {
        videoPlayerWithAdPlayback.savePosition();
        if (adsManager != null && videoPlayerWithAdPlayback.getIsAdDisplayed()) {
            adsManager.pause();
        } else {
            videoPlayerWithAdPlayback.pause();
        }
    }

    public void resume() {
        videoPlayerWithAdPlayback.restorePosition();
        if (adsManager != null && videoPlayerWithAdPlayback.getIsAdDisplayed()) {
            adsManager.resume();
        } else {
            videoPlayerWithAdPlayback.play();
        }
    }

    /**
     * Both fields are cleared, so repeated calls do nothing.
     */
    public void destroy() {
        // Dispose of the ad manager and release the ads loader.
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        if(adDisplayContainer != null) {
            adsLoader.release();
            adDisplayContainer = null;
        }
    }

    public void seek(double timeSeconds) {
        // Seconds to milliseconds, with the fraction truncated: 2.5 s becomes 2500, and 0.0009 s
        // becomes 0.
        videoPlayerWithAdPlayback.seek((int)(timeSeconds*1000));
    }

    public double getCurrentContentTime() {
        // Milliseconds to seconds: 1500 becomes 1.5.
        return videoPlayerWithAdPlayback.getCurrentContentTime() / 1000.0;
    }

    /**
     * True once the ads manager is initialized. The ad may not have played yet.
     */
    public boolean hasVideoStarted() {
        return videoStarted;
    }

    /**
     * Does nothing until the ads manager has loaded. Otherwise it starts playback and clears the
     * skip flag for this showing.
     */
    public void playAds() {
        if (adsManager != null) {
            adsManager.start();
            videoWasSkipped = false;
        }
    }

    /**
     * immediately hides at once. Otherwise the indicator fades over shortAnimationDuration and is
     * then set GONE.
     */
    protected void hideAdLoadingIndicator(boolean immediately) {
        if (adLoadingIndicator != null) {
            if (immediately == true) {
                adLoadingIndicator.setVisibility(View.GONE);
                return;
            }

            // Fade the indicator.
            adLoadingIndicator
                    .animate()
                    .alpha(0f)
                    .setDuration(shortAnimationDuration)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    adLoadingIndicator.setVisibility(View.GONE);
                                }
                            });
        }
    }

    /** Interface to enable a custom logger. */
    public interface Logger {
        void log(String message);
    }


    /**
     * Every callback comes from IMA listeners. onAdFailedToLoad can come from the loader, the
     * manager, or AD_BREAK_FETCH_ERROR, including during playback.
     */
    public interface AdStatusListener {
        void onAdLoaded();
        void onAdFailedToLoad();
        void onAdFinished();
        void onAdSkipped();
        /** An ad response without ads; com.melneno.advertise.BaseAd marks its ad stale. */
        default void onAdEmpty() {}
    }

    /** An event listener to determine when an ad has loaded. */
    private class AdsLoadedListener implements AdsLoader.AdsLoadedListener {

        /** An event raised when ads are successfully loaded from the ad servers. */
        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
            // events for ad playback and errors.
            adsManager = adsManagerLoadedEvent.getAdsManager();

            // Attach event and error event listeners.
            adsManager.addAdErrorListener(
                    new AdErrorEvent.AdErrorListener() {
                        /** An event raised when there is an error loading or playing ads. */
                        @Override
                        public void onAdError(AdErrorEvent event) {
                            // Manager errors, even mid-playback, go out as load failures. BaseAd
                            // tells them apart by whether its popup is showing.
                            log("Ad Manager Error: " + event.getError().getMessage());
                            resumeContent();
                            adStatusListener.onAdFailedToLoad();
                        }
                    });
            adsManager.addAdEventListener(
                    new AdEvent.AdEventListener() {
                        /**
                         * Responds to AdEvents.
                         */
                        @Override
                        public void onAdEvent(AdEvent adEvent) {
                            // Log all events (except AD_PROGRESS, which occurs too frequently).
                            if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                                log("Event: " + adEvent.getType());
                            }

                            switch (adEvent.getType()) {
                                // BaseAd treats this as the successful load that cancels its
                                // timeout.
                                case LOADED:
                                    // The VAST XML has loaded.
                                    adStatusListener.onAdLoaded();
                                    break;
                                case CONTENT_PAUSE_REQUESTED:
                                    // AdsManager has requested that the application pause the content video
                                    // before ad playback.
                                    pauseContent();
                                    break;
                                case CONTENT_RESUME_REQUESTED:
                                    // AdsManager has requested that the application resume the content video
                                    // after ad playback.
                                    resumeContent();
                                    break;
                                case PAUSED:     // AD was paused
                                    isAdPlaying = false;
                                    break;
                                case STARTED:   // ad was started
                                    hideAdLoadingIndicator(false);
                                    break;
                                case RESUMED:   // ad was resumed
                                    hideAdLoadingIndicator(false);
                                    isAdPlaying = true;
                                    videoPlayerWithAdPlayback.disableControls();
                                    break;
                                case SKIPPABLE_STATE_CHANGED:
                                    // Moves focus to the ad so the newly available skip button can
                                    // take key input.
                                    adsManager.focus();
                                    break;
                                case SKIPPED:
                                    videoWasSkipped = true;
                                    adStatusListener.onAdSkipped();
                                    break;
                                // The manager is destroyed once all ads complete, so later pause
                                // or resume calls act on the content player instead.
                                case ALL_ADS_COMPLETED:
                                    if(adsManager != null) {
                                        adsManager.destroy();
                                        adsManager = null;
                                    }
                                    break;
                                case COMPLETED:
                                    if(!videoWasSkipped) {
                                        adStatusListener.onAdFinished();
                                    }
                                    break;
                                case AD_BREAK_FETCH_ERROR:
                                    log("adEvent " + adEvent);
                                    adStatusListener.onAdFailedToLoad();
                                    break;

                                case LOG:
                                    log("adEvent " + adEvent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

            // Enable preloading and focus the skip button when it becomes available.
            AdsRenderingSettings adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
            // Preloads the ad so it is ready by the time playAds starts it.
            adsRenderingSettings.setEnablePreloading(true);
            adsRenderingSettings.setFocusSkipButtonWhenAvailable(true);

            // The manager must be initialized before playAds can start it. The seek then applies
            // the position requested earlier.
            adsManager.init(adsRenderingSettings);
            seek(playAdsAfterTime);

            videoStarted = true;
        }
    }

}
