/*
 * Holds the arguments of one AdScreens.activityScreen call so the composer can run it again.
 * invoke forwards the stored activity, WebView, delay, both actions, button callback, view factory
 * and options, together with the Composer taken from its first argument, and returns Unit. The
 * second argument is not read, and a fixed flag value is passed in its place.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import adview.AdViewFactory;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeAdCallback implements Function2 {

    public final Activity activity;

    public final WebView webView;

    public final int delay;

    public final Function1 onButtonRendered;

    public final Function0 primaryAction;

    public final AdViewFactory adViewFactory;

    public final AdViewOptions options;

    public final Function0 secondaryAction;

    public RecomposeAdCallback(Activity activity, WebView webView, int delay, Function1 onButtonRendered, Function0 primaryAction, AdViewFactory adViewFactory, AdViewOptions options, Function0 secondaryAction, int flags) {
        this.activity = activity;
        this.webView = webView;
        this.delay = delay;
        this.onButtonRendered = onButtonRendered;
        this.primaryAction = primaryAction;
        this.adViewFactory = adViewFactory;
        this.options = options;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The values are passed in a different order from their declaration, so adding a parameter
        // means updating the constructor, the fields and this call together.
        AdScreens.activityScreen(this.activity, this.webView, this.delay, this.onButtonRendered, this.primaryAction, this.adViewFactory, this.options, this.secondaryAction, composer, 12582913);
        return Unit.INSTANCE;
    }
}
