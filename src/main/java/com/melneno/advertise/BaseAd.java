/*
 * Loads a video ad through a video player controller as soon as it is built, reports the load
 * result to the load callback, and shows the ad full screen in a popup window over an activity.
 * The constructor requests ads and arms a watchdog on the main thread. The controller's status
 * callbacks cancel the watchdog and report success or failure. show() wraps the controller's root
 * view in a popup. Finishing, skipping or failing while shown dismisses the popup, and its dismiss
 * listener notifies the full-screen callback and destroys the controller, so each instance can be
 * shown once.
 */
package com.melneno.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaneno.advertise.imawrapper.FullScreenContentCallback;
import com.quaneno.advertise.imawrapper.VideoPlayerController;
import com.quaneno.advertise.imawrapper.VideoPlayerControllerWithRootView;
import com.quaneno.wormszone.R;

public abstract class BaseAd<AdT> implements VideoPlayerController.AdStatusListener {
    /**
     * The watchdog reports a load failure if neither onAdLoaded nor onAdFailedToLoad arrives
     * within 10 seconds.
     */
    private static final long WATCHDOG_TIMEOUT_MS = 10_000;
    public static boolean mShowThrobber = true;
    AdLoadCallback<AdT> mAdLoadCallback;
    PopupWindow mBannerPopup = null;
    Context mContext;
    String mAdURL;
    VideoPlayerControllerWithRootView videoPlayerController;
    FullScreenContentCallback mFullScreenContentCallback;
    OnUserEarnedRewardListener onUserEarnedRewardListenerTMP;
    /**
     * Bound to the main looper, so the watchdog runs on the UI thread whatever thread builds the
     * ad.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mWatchdogRunnable;
    private boolean mStale = false;

    public BaseAd(@NonNull Context context, @NonNull String adURL, @NonNull AdLoadCallback<AdT> callback) {
        mContext = context;
        mAdURL = adURL;
        mAdLoadCallback = callback;
        videoPlayerController = new VideoPlayerControllerWithRootView(new MutableContextWrapper(mContext), this,
                R.layout.fragment_video, null);
        videoPlayerController.setAdTagUrl(mAdURL);
        videoPlayerController.requestAndPlayAds(-1.0);

        // Reports a failed load if the ad does not respond in time.
        mWatchdogRunnable = new Runnable() {
            @Override
            public void run() {
                // The callback is copied and cleared before it is called, so a late onAdLoaded or
                // onAdFailedToLoad finds it null and cannot report a second result.
                AdLoadCallback<AdT> cb = mAdLoadCallback;
                if (cb != null) {
                    mAdLoadCallback = null;
                    cb.onAdFailedToLoad();
                }
                cleanup();
            }
        };
        mHandler.postDelayed(mWatchdogRunnable, WATCHDOG_TIMEOUT_MS);
    }

    private void cleanup() {
        // Passing null removes every pending post on this handler, including the watchdog. The
        // controller is then nulled, so a later show() reports a failure to show.
        mHandler.removeCallbacksAndMessages(null);
        if (videoPlayerController != null) {
            videoPlayerController.destroy();
            videoPlayerController = null;
        }
    }

    /**
     * Runs from the popup's dismiss listener after finish, skip or failure. The callback is
     * cleared before it is called so it fires once, and cleanup leaves the ad unusable.
     */
    private void onPopupDismissed() {
        if (mFullScreenContentCallback != null) {
            FullScreenContentCallback cb = mFullScreenContentCallback;
            mFullScreenContentCallback = null;
            cb.onAdDismissedFullScreenContent();
        }
        onUserEarnedRewardListenerTMP = null;
        mBannerPopup = null;
        cleanup();
    }

    public abstract AdT asAdT();

    /**
     * Set by onAdEmpty and never reset.
     */
    public boolean isStale () { return mStale; }

    @Override
    public void onAdEmpty() {
        mStale = true;
    }

    @Override
    public void onAdFailedToLoad() {
        mHandler.removeCallbacks(mWatchdogRunnable);
        // A non-null popup means show() has already run, so the failure is reported as a failure
        // to show, with code 0. The callback is cleared before dismiss() so that onPopupDismissed
        // does not also report a dismissal.
        if (mBannerPopup != null) {
            FullScreenContentCallback cb = mFullScreenContentCallback;
            mFullScreenContentCallback = null;
            if (cb != null) {
                cb.onAdFailedToShowFullScreenContent(0);
            }
            mBannerPopup.dismiss();
        } else {
            AdLoadCallback<AdT> cb = mAdLoadCallback;
            if (cb != null) {
                mAdLoadCallback = null;
                cb.onAdFailedToLoad();
            }
            cleanup();
        }
    }

    @Override
    public void onAdFinished() {
        // A reward is granted only when playback finishes, never on skip or failure. Interstitial
        // ads pass a null listener, so they grant nothing.
        if (onUserEarnedRewardListenerTMP != null) {
            onUserEarnedRewardListenerTMP.onUserEarnedReward();
        }
        if (mBannerPopup != null) {
            mBannerPopup.dismiss();
        }
    }

    @Override
    public void onAdLoaded() {
        // If the watchdog has already fired, the load callback is null and nothing is reported
        // here.
        mHandler.removeCallbacks(mWatchdogRunnable);
        if (mAdLoadCallback != null) {
            AdLoadCallback<AdT> cb = mAdLoadCallback;
            mAdLoadCallback = null;
            cb.onAdLoaded(asAdT());
        }
    }

    @Override
    public void onAdSkipped() {
        if (mBannerPopup != null) {
            mBannerPopup.dismiss();
        }
    }

    /**
     * Pause and resume act only while the popup is showing.
     */
    public void onPause() {
        if (mBannerPopup != null) {
            if (videoPlayerController != null) {
                videoPlayerController.pause();
            }
        }
    }

    public void onResume() {
        if (mBannerPopup != null) {
            if (videoPlayerController != null) {
                videoPlayerController.resume();
            }
        }
    }

    public void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    public void show (Activity activity, OnUserEarnedRewardListener listener) {
        // The controller is null after a failed load, a timeout or an earlier dismissal, so the
        // failure is reported with code 0 and nothing is shown.
        if (videoPlayerController == null) {
            if (mFullScreenContentCallback != null) {
                mFullScreenContentCallback.onAdFailedToShowFullScreenContent(0);
            }
            return;
        }
        onUserEarnedRewardListenerTMP = listener;
        // The popup fills the window, takes focus, and has clipping disabled so it may extend past
        // the screen bounds.
        mBannerPopup = new PopupWindow(videoPlayerController.getRootView());
        mBannerPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBannerPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mBannerPopup.setFocusable(true);
        mBannerPopup.setClippingEnabled(false);
        mBannerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismissed();
            }
        });
        videoPlayerController.getRootView().setVisibility(View.VISIBLE);
        View root = activity.getWindow().getDecorView().getRootView();
        mBannerPopup.showAtLocation(root, Gravity.FILL, 0, 0);
        if (mFullScreenContentCallback != null) {
            mFullScreenContentCallback.onAdShowedFullScreenContent();
        }
        // Playback starts only after the popup is on screen and onAdShowedFullScreenContent has
        // been sent.
        videoPlayerController.playAds();
    }
}
