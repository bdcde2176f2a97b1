/*
 * Relays the result of starting the LormeTix SDK to Google's initialization callback. Success just
 * notifies Google. Failure first clears the shared initialized flag kept by LormeTixCustomEvent
 * and then reports the LormeTix error message.
 */
package com.google.ads.mediation.lormetix;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.managers.OnStartListener;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

/**
 * Passes the LormeTix SDK start result on to Google's initialization callback.
 */
public final class LormeTixInitListener implements OnStartListener {

    public final InitializationCompleteCallback initCallback;

    public LormeTixInitListener(InitializationCompleteCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onStartComplete() {
        Log.d(LormeTixCustomEvent.TAG, "LormeTix SDK initialized successfully.");
        // The success path leaves the shared initialized flag untouched.
        initCallback.onInitializationSucceeded();
    }

    @Override
    public void onStartFailed(@NonNull LormeTixAdError lormeTixAdError) {
        Log.e(LormeTixCustomEvent.TAG, "LormeTix SDK initialization failed: " + lormeTixAdError.getErrorMsg());
        // The flag is cleared before Google is told of the failure, so the SDK is no longer
        // counted as initialized when that callback runs.
        LormeTixCustomEvent.getInitializedFlag().set(false);
        initCallback.onInitializationFailed(lormeTixAdError.getErrorMsg());
    }

}
