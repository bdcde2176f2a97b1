/*
 * Inflates the ad layout and builds a VideoPlayerController from the views inside it. It keeps the
 * root view so that BaseAd can show it in a popup. The remaining methods pass each call straight
 * to that controller.
 */
package com.quaneno.advertise.imawrapper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melneno.advertise.VideoPlayerWithAdPlayback;
import com.quaneno.wormszone.R;

public class VideoPlayerControllerWithRootView {
    VideoPlayerController videoPlayerController;
    View rootView;
    Context context;

    public VideoPlayerControllerWithRootView(Context context, VideoPlayerController.AdStatusListener adStatusListener, int videoLayoutResId, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, and parent may be null; the view is attached later, when
        // BaseAd.show puts it in a PopupWindow.
        View rootView = inflater.inflate(videoLayoutResId, parent, false);
        this.rootView = rootView;
        // The given layout must contain these ids, or the controller gets null views.
        VideoPlayerWithAdPlayback videoPlayerWithAdPlayback = rootView.findViewById(R.id.videoPlayerWithAdPlayback);
        View playPauseToggle = rootView.findViewById(R.id.videoContainer);
        ViewGroup companionViewGroup = rootView.findViewById(R.id.companionAdSlot);

        View adLoadingIndicator = rootView.findViewById(R.id.adLoadingThrobber);

        // Routes controller log lines to Logcat at info level.
        VideoPlayerController.Logger logger =  new VideoPlayerController.Logger() {
            @Override
            public void log(String message) {
                Log.i("Age IMA Wrapper:",message);
            }
        };

        // The ad UI language comes from a string resource and is passed to the IMA SDK settings.
        videoPlayerController = new VideoPlayerController(
                this.context,
                videoPlayerWithAdPlayback,
                playPauseToggle,
                adLoadingIndicator,
                context.getString(R.string.ad_ui_lang),
                companionViewGroup,
                logger,
                adStatusListener
        );
    }

    public void setAdTagUrl(String url){
        videoPlayerController.setAdTagUrl(url);
    }

    public void requestAndPlayAds(double playAdsAfterTime){
        videoPlayerController.requestAndPlayAds(playAdsAfterTime);
    }

    public void pause(){
        videoPlayerController.pause();
    }

    public void resume(){
        videoPlayerController.resume();
    }

    /**
     * Releases the IMA ads loader; BaseAd drops its reference right after calling this.
     */
    public void destroy(){
        videoPlayerController.destroy();
    }

    public View getRootView(){
        return rootView;
    }

    public VideoPlayerController getVideoPlayerController(){
        return videoPlayerController;
    }

    public void playAds(){
        videoPlayerController.playAds();
    }
}
