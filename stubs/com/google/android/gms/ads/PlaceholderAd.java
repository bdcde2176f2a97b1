/*
 * Stand-in for the Google Mobile Ads SDK (see README): what its full-screen ads, banners and preloaders share.
 * A request loads a plain placeholder on the main thread, or fails where the ad unit id is empty, the
 * SDK has no context yet or the device is offline. A full-screen ad shows once, as a plain dialog:
 * it reports shown and its value (a placeholder earns nothing) and, when the dialog is closed,
 * dismissed.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.Consumer;

public abstract class PlaceholderAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected PlaceholderAd(String adUnitId, ResponseInfo responseInfo) {
        this.adUnitId = adUnitId;
        this.responseInfo = responseInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /** Shows the ad and returns true, or reports why it cannot be shown and returns false. */
    protected boolean present(Activity activity, String kind) {
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(shown ? new AdError(1, "The ad has already been shown.")
                        : new AdError(3, "The app is not in the foreground."));
            }
            return false;
        }
        shown = true;
        show(activity, kind + " ad " + adUnitId, () -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (paidListener != null) {
            paidListener.onPaidEvent(new AdValue(0, "USD", 0));
        }
        return true;
    }

    public static void load(Context context, String adUnitId, Consumer<ResponseInfo> onLoaded, Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(new LoadAdError(1, "Invalid request: the ad unit id is empty."));
            } else if (context == null) {
                onFailed.accept(new LoadAdError(0, "The Mobile Ads SDK is not initialized."));
            } else if (!isOnline(context)) {
                onFailed.accept(new LoadAdError(2, "Network error."));
            } else {
                onLoaded.accept(new ResponseInfo());
            }
        });
    }

    private static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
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
