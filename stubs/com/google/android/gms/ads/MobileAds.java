/*
 * Stand-in for the Google Mobile Ads SDK (see README): initialization (reported on the main thread), the request
 * configuration and the ad inspector (a plain dialog; its closing is reported with no error).
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static Context context;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MobileAds.context = context.getApplicationContext();
        InitializationStatus status = new InitializationStatus(
                Collections.singletonMap("com.google.android.gms.ads.MobileAds", new AdapterStatus("Ready", 0)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    /** The application context given at initialization, or null before it. */
    public static Context getContext() {
        return context;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        PlaceholderAd.show((Activity) context, "Ad inspector", () -> listener.onAdInspectorClosed(null));
    }
}
