/*
 * TV activity that loads the native WormsZone library when the class loads. Once the engine is
 * ready, it starts analytics, sign-in and ads.
 */
package com.quaneno.wormszone;

import com.melneno.analytics.AgeFirebaseAnalytics;
import com.melneno.social.Auth;

public class GameActivityTV extends BaseActivity {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        System.loadLibrary("WormsZone");
    }

    @Override
    public final void onEngineReady() {
        new AgeFirebaseAnalytics(getApplication(), true);
        Auth.create(this, getResources().getString(R.string.default_web_client_id), true);

        // Passing false shows the consent form, and the success result is thrown away.
        createAd(false, new NoOpConsumer());
    }
}
