/*
 * Captures the arguments of one AdScreens.controlledActivityScreen call so the composer can run
 * that call again. invoke takes the Composer from its first argument and passes it, together with
 * every stored field in declaration order, to controlledActivityScreen, then returns Unit. The
 * second argument of invoke is not read, and a fixed flag value is passed instead.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import adview.AdControls;
import adview.AdViewFactory;

import colors.ColorSet;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.RenderController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdRenderRecomposer implements Function2 {

    public final Activity activity;

    public final RenderController renderController;

    public final WebView webView;

    public final int delay;

    public final Function1 onButtonRendered;

    public final Function0 primaryAction;

    public final AdViewFactory adViewFactory;

    public final AdViewOptions options;

    public final AdControls adControls;

    public final ColorSet colors;

    public final Function0 secondaryAction;

    /**
     * The fields are final and set only here, so every later invoke sees exactly the values
     * captured at construction.
     */
    public AdRenderRecomposer(Activity activity, RenderController renderController, WebView webView, int delay, Function1 onButtonRendered, Function0 primaryAction, AdViewFactory adViewFactory, AdViewOptions options, AdControls adControls, ColorSet colors, Function0 secondaryAction, int flags) {
        this.activity = activity;
        this.renderController = renderController;
        this.webView = webView;
        this.delay = delay;
        this.onButtonRendered = onButtonRendered;
        this.primaryAction = primaryAction;
        this.adViewFactory = adViewFactory;
        this.options = options;
        this.adControls = adControls;
        this.colors = colors;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The first argument must be a Composer, or the cast throws ClassCastException before
        // anything is composed.
        AdScreens.controlledActivityScreen(this.activity, this.renderController, this.webView, this.delay, this.onButtonRendered, this.primaryAction, this.adViewFactory, this.options, this.adControls, this.colors, this.secondaryAction, composer, 24577);
        return Unit.INSTANCE;
    }
}
