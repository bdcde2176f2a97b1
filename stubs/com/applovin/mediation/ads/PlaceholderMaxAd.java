/*
 * Stand-in for the AppLovin MAX SDK (see README): what its interstitial and rewarded ads share. A load gives
 * a plain placeholder on the main thread, or fails where the ad unit id is empty. A show displays
 * the loaded ad once, as a plain dialog: it reports displayed and its revenue (a placeholder earns
 * nothing) and, when the dialog is closed, hidden; a show with no loaded ad reports a display failure.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public abstract class PlaceholderMaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Activity activity;
    private MaxAd loaded;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    PlaceholderMaxAd(String adUnitId, MaxAdFormat format, Activity activity) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.activity = activity;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("The ad unit id is empty."));
            } else {
                loaded = new MaxAd(adUnitId, format);
                listener.onAdLoaded(loaded);
            }
        });
    }

    public void showAd(String placement) {
        MaxAd ad = loaded;
        if (ad == null) {
            listener.onAdDisplayFailed(new MaxAd(adUnitId, format), new MaxError("No ad is loaded."));
            return;
        }
        loaded = null;
        ad.setPlacement(placement);
        show(activity, format.getDisplayName() + " ad " + adUnitId, () -> listener.onAdHidden(ad));
        listener.onAdDisplayed(ad);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        displayed(ad);
    }

    /** What a format does once its ad is displayed. */
    void displayed(MaxAd ad) {
    }

    public static void show(Activity activity, String text, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText(text);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
