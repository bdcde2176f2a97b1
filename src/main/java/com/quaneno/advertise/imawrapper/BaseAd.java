/*
 * Wraps one IMA video ad request as a full-screen ad that is loaded first and shown later. The
 * constructor requests the ad at once and starts a timeout. The controller reports back through
 * the AdStatusListener methods, which pass results on to the AdLoadCallback. show puts the
 * controller's root view in a full-screen PopupWindow and starts playback. Completion, skip,
 * failure or dismissal destroys the controller, so each instance plays at most once.
 */
package com.quaneno.advertise.imawrapper;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.collection.ArrayMap;

import com.quaneno.wormszone.R;

/**
 * Abstract base class for ad formats.
 */
public abstract class BaseAd<AdT> implements VideoPlayerController.AdStatusListener {

    /**
     * Milliseconds the constructor waits for a load result before it reports failure; 10000 is ten
     * seconds.
     */
    private static int mIMATimeOutMillis = 10000;
    /**
     * Read by VideoPlayerController's constructor; when false, the loading indicator is hidden at
     * once.
     */
    public static boolean mShowThrobber = true;
    private static ArrayMap<BaseAd,String> lifeExtender = new ArrayMap<>();   // make sure the ad is referenced to avoid garbage collection
    /**
     * Starts true and is cleared by onAdLoaded or onAdFailedToLoad; the timeout runnable acts only
     * while it is still true.
     */
    boolean mIMATimedOut = true;

    FullScreenContentCallback mFullScreenContentCallback;
    AdLoadCallback<AdT> mAdLoadCallback;
    String mAdURL;
    Context mContext;
    VideoPlayerControllerWithRootView videoPlayerController;
    OnUserEarnedRewardListener onUserEarnedRewardListenerTMP;
    PopupWindow mBannerPopup = null;

    protected BaseAd(Context context, String adUrl, final AdLoadCallback<AdT> adLoadCallback) {
        mContext = context;
        mAdURL = adUrl;
        mAdLoadCallback = adLoadCallback;
        final BaseAd<AdT> finalThis = this;

        // The MutableContextWrapper wraps the given context, which is used for layout inflation
        // and the IMA ads loader; this ad becomes the controller's status listener.
        videoPlayerController = new VideoPlayerControllerWithRootView(new MutableContextWrapper(mContext), this, R.layout.fragment_video, null);
        videoPlayerController.setAdTagUrl(mAdURL);

        // The -1 is stored and later passed to seek once the ads manager loads.
        videoPlayerController.requestAndPlayAds(-1);

        // A no-argument Handler posts to the calling thread's Looper, so the constructor must run
        // on a thread that has one.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                if(finalThis.mIMATimedOut){
                    if(mAdLoadCallback != null) {
                        mAdLoadCallback.onAdFailedToLoad();
                    }
                    mAdLoadCallback = null;
                    mFullScreenContentCallback = null;
                    // After a timeout the ad is no longer held in the map and its controller is
                    // gone, so a later show reports failure.
                    lifeExtender.remove(finalThis);
                    finalThis.videoPlayerController.destroy();
                    finalThis.videoPlayerController = null;
                }
            }
        };
        handler.postDelayed(r, mIMATimeOutMillis);

        lifeExtender.put(this,"");
    }


    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback){
        mFullScreenContentCallback = fullScreenContentCallback;
    }

    abstract protected AdT asAdT();

    protected void show(Activity activity,OnUserEarnedRewardListener onUserEarnedRewardListener) {
        if(videoPlayerController == null){
            if (mFullScreenContentCallback != null) {
                mFullScreenContentCallback.onAdFailedToShowFullScreenContent(0);
            }
            return;
        }

        onUserEarnedRewardListenerTMP = onUserEarnedRewardListener;

        mBannerPopup = new PopupWindow (videoPlayerController.getRootView());
        mBannerPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mBannerPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mBannerPopup.setFocusable(true);
        mBannerPopup.setClippingEnabled(false);

        mBannerPopup.setOnDismissListener(
            new PopupWindow.OnDismissListener(){
                @Override
                public void onDismiss(){
                    OnPopupDismissed();
                }
            }
        );

        videoPlayerController.getRootView().setVisibility(View.VISIBLE);
        View popupParent = activity.getWindow().getDecorView().getRootView();

        mBannerPopup.showAtLocation(popupParent, Gravity.FILL, 0, 0);
        mFullScreenContentCallback.onAdShowedFullScreenContent();

        videoPlayerController.playAds();
    }


    /**
     * Runs on every popup dismissal, whether it comes from completion, skip, failure or the user;
     * destroying the controller makes any later show call report failure.
     */
    void OnPopupDismissed(){
        if (mFullScreenContentCallback != null) {
            mFullScreenContentCallback.onAdDismissedFullScreenContent();
        }
        onUserEarnedRewardListenerTMP = null;
        if(videoPlayerController != null) {
            videoPlayerController.destroy();
            videoPlayerController = null;
        }
        mBannerPopup = null;
    }


    public void onPause() {
        if(mBannerPopup !=null && videoPlayerController != null){
            videoPlayerController.pause();
        }
    }


    public void onResume() {
        if(mBannerPopup != null && videoPlayerController != null) {
            videoPlayerController.resume();
        }
    }

    @Override
    public void onAdFinished(){
        // The reward is granted before dismissal because dismissal handling clears the listener;
        // the controller calls this only for a completion that was not skipped.
        if(onUserEarnedRewardListenerTMP != null){
            onUserEarnedRewardListenerTMP.onUserEarnedReward();
        }

        if(mBannerPopup != null){
            mBannerPopup.dismiss();
        }
    }

    @Override
    public void onAdSkipped() {
        if(mBannerPopup != null){
            mBannerPopup.dismiss();
        }
    }

    @Override
    public void onAdLoaded(){
        // Clearing the flag stops the pending timeout from reporting failure once it fires.
        mIMATimedOut = false;
        if(mAdLoadCallback != null){
            mAdLoadCallback.onAdLoaded(asAdT());
        }
        lifeExtender.remove(this);
    }

    @Override
    public void onAdFailedToLoad(){
        mIMATimedOut = false;
        lifeExtender.remove(this);

        if(videoPlayerController != null) {
            videoPlayerController.destroy();
            videoPlayerController = null;
        }

        // Failures can also arrive during playback; with the popup showing, the show callback is
        // told and then cleared, so the dismissal does not also report
        // onAdDismissedFullScreenContent.
        if (mBannerPopup != null) {
            if (mFullScreenContentCallback != null) {
                mFullScreenContentCallback.onAdFailedToShowFullScreenContent(0);
                mFullScreenContentCallback = null;
            }

            mBannerPopup.dismiss();
        }else {
            // Clearing the callback means repeated failures are reported only once.
            if(mAdLoadCallback != null) {
                mAdLoadCallback.onAdFailedToLoad();
                mAdLoadCallback = null;
            }
        }
    }
}
