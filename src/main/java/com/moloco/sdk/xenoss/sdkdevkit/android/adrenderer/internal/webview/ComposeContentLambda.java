/*
 * Composes the web-view ad screen inside the ad theme; mode selects one of two bodies.
 * ComposeWebViewFactory uses mode 1, which wraps a mode-0 copy of this lambda in AdTheme. Mode 0
 * keeps several values in the composer's memory: a WebViewFlowFactory, an EventFlow for the
 * current WebView, and a MutableState seeded from the state flow. It then launches an
 * AdRenderAction effect over that state and flow. Finally it asks the controls provider for
 * AdControls and hands all of this to AdScreens.adScreen.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import adview.AdControls;

import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewFlowFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderAction;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdScreens;

import common.StateFlowWrapper;

import composable.ComposableLambdas;

import flow.ContentStateFlow;
import flow.EventFlow;
import flow.SignalChannel;

import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.Effects;
import runtime.MutableState;
import runtime.RuntimeToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unit.Dimension;

public final class ComposeContentLambda implements Function2 {

    /**
     * 0 composes the ad screen itself; any other value composes a mode-0 copy of this lambda
     * inside the theme wrapper.
     */
    public final int mode;

    public final WebView webView;

    public final ContentStateFlow stateFlow;

    public final int delay;

    public final Function1 onButtonRendered;

    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    public final long duration;

    public final Function2 controlsProvider;

    public final AdViewOptions options;

    public final Dimension margin;

    public final boolean enabled;

    public ComposeContentLambda(WebView webView, ContentStateFlow stateFlow, int delay, Function1 onButtonRendered, Function0 primaryAction, Function0 secondaryAction, long duration, Function2 controlsProvider, AdViewOptions options, Dimension margin, boolean enabled, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.stateFlow = stateFlow;
        this.delay = delay;
        this.onButtonRendered = onButtonRendered;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.duration = duration;
        this.controlsProvider = controlsProvider;
        this.options = options;
        this.margin = margin;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits equal 2 the caller reports no change, and only then, if
                // the composer is also skipping, is the whole body skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(1335730828);
                    Object factoryValue = composer.rememberedValue();
                    RuntimeToken empty = ComposerDefaults.EMPTY;
                    // The factory has no inputs, so only the empty check triggers its creation;
                    // after that it is kept at this position across passes.
                    if (factoryValue == empty) {
                        StateFlowWrapper flowWrapper = ServiceLocator.flowWrapper;
                        factoryValue = new WebViewFlowFactory();
                        composer.updateRememberedValue(factoryValue);
                    }
                    WebViewFlowFactory flowFactory = (WebViewFlowFactory) factoryValue;
                    composer.endGroup(false);
                    composer.startReplaceGroup(1335735654);
                    WebView webView = this.webView;
                    boolean webViewChanged = composer.changed(webView);
                    Object flowValue = composer.rememberedValue();
                    // The event flow is recreated whenever a different WebView is passed in, so it
                    // follows the current view.
                    if (webViewChanged || flowValue == empty) {
                        flowValue = flowFactory.createFlow(webView);
                        composer.updateRememberedValue(flowValue);
                    }
                    EventFlow eventFlow = (EventFlow) flowValue;
                    composer.endGroup(false);
                    composer.startReplaceGroup(1335740303);
                    Object stateValue = composer.rememberedValue();
                    ContentStateFlow stateFlow = this.stateFlow;
                    // The state is seeded only once, from the flow's current value, and later
                    // passes keep the stored state even if the flow has moved on. stateFlow must
                    // also be a SignalChannel, or the cast throws ClassCastException.
                    if (stateValue == empty) {
                        stateValue = Effects.mutableStateOf(((SignalChannel) stateFlow).getValue(), RuntimeToken.POLICY);
                        composer.updateRememberedValue(stateValue);
                    }
                    MutableState state = (MutableState) stateValue;
                    composer.endGroup(false);
                    Unit unit = Unit.INSTANCE;
                    composer.startReplaceGroup(1335744140);
                    boolean stateChanged = composer.changed(state) | composer.changed(stateFlow);
                    Object effectValue = composer.rememberedValue();
                    // The effect block is rebuilt when the state object or the flow instance
                    // changes.
                    if (stateChanged || effectValue == empty) {
                        effectValue = new AdRenderAction(state, stateFlow, null, 11);
                        composer.updateRememberedValue(effectValue);
                    }
                    Function2 effect = (Function2) effectValue;
                    composer.endGroup(false);
                    // Because the key is Unit and never changes, the effect starts once when this
                    // point enters the composition and is not restarted on later passes, even if a
                    // new block was stored above.
                    Effects.launchedEffect(unit, composer, effect);
                    // The controls come from the provider composable, which is called with change
                    // flags 0.
                    AdControls adControls = (AdControls) this.controlsProvider.invoke(composer, 0);
                    float marginValue = this.margin.value;
                    // Only the raw float of the margin is passed, and the modifier argument is
                    // null.
                    AdScreens.adScreen(this.webView, this.delay, state, this.onButtonRendered, this.primaryAction, this.secondaryAction, null, this.duration, adControls, this.options, marginValue, this.enabled, eventFlow, composer, 384);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The inner lambda copies every field but sets mode 0, and it is registered
                    // under a fixed key through rememberComposableLambda. The false and 48 values
                    // are forwarded unchanged to the theme wrapper.
                    AdTheme.wrap(false, ComposableLambdas.rememberComposableLambda(composer2, -101529568, new ComposeContentLambda(this.webView, this.stateFlow, this.delay, this.onButtonRendered, this.primaryAction, this.secondaryAction, this.duration, this.controlsProvider, this.options, this.margin, this.enabled, 0)), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
