/*
 * Captures the arguments of one AdScreens.adScreen call, the same screen ComposeContentLambda
 * composes in mode 0, so the call can be repeated. invoke forwards all thirteen stored values with
 * the Composer from its first argument and returns Unit, ignoring the second argument.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import adview.AdControls;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdScreens;

import flow.EventFlow;

import modifier.ModifierChain;

import runtime.Composer;
import runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VastAdRecomposeCallback implements Function2 {

    public final WebView webView;

    public final int delay;

    /**
     * Held by reference, so any write to this state by other code is visible on the next invoke.
     */
    public final MutableState state;

    public final Function1 onButtonRendered;

    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    /**
     * May be null, as in ComposeContentLambda's direct call to adScreen.
     */
    public final ModifierChain modifier;

    public final long duration;

    public final AdControls adControls;

    public final AdViewOptions options;

    /**
     * The margin as a bare float, matching the float parameter of adScreen, not a Dimension.
     */
    public final float marginValue;

    public final boolean enabled;

    public final EventFlow eventFlow;

    public VastAdRecomposeCallback(WebView webView, int delay, MutableState state, Function1 onButtonRendered, Function0 primaryAction, Function0 secondaryAction, ModifierChain modifier, long duration, AdControls adControls, AdViewOptions options, float marginValue, boolean enabled, EventFlow eventFlow, int flags) {
        this.webView = webView;
        this.delay = delay;
        this.state = state;
        this.onButtonRendered = onButtonRendered;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.duration = duration;
        this.adControls = adControls;
        this.options = options;
        this.marginValue = marginValue;
        this.enabled = enabled;
        this.eventFlow = eventFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unlike ComposeContentLambda's direct call, this passes the stored modifier instead of
        // null and uses a different fixed flag value.
        AdScreens.adScreen(this.webView, this.delay, this.state, this.onButtonRendered, this.primaryAction, this.secondaryAction, this.modifier, this.duration, this.adControls, this.options, this.marginValue, this.enabled, this.eventFlow, composer, 385);
        return Unit.INSTANCE;
    }
}
