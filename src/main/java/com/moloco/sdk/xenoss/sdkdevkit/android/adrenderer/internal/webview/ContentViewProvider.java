/*
 * Turns a Context into the ad view by delegating to an AdViewFactory; AdStateRenderer uses it as
 * the view factory for androidView. The constructor used fixes the mode. The one taking options
 * before the actions sets mode 1, and the other sets mode 0. Both modes pass the captured WebView,
 * the delay boxed as an Integer, the state flow, the button callback, the options and a margin of
 * 12. They differ in how the two actions are wrapped and in the final flag, which is FALSE for
 * mode 0 and TRUE for mode 1.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import adview.AdViewFactory;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ActionAdapter;

import flow.ContentStateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unit.Dimension;

public final class ContentViewProvider implements Function1 {

    /**
     * Set by the chosen constructor and never changed afterwards.
     */
    public final int mode;

    public final AdViewFactory adViewFactory;

    public final WebView webView;

    public final int delay;

    public final ContentStateFlow stateFlow;

    public final Function1 onButtonRendered;

    public final AdViewOptions options;

    public final Function0 firstAction;

    public final Function0 secondAction;

    public ContentViewProvider(AdViewFactory adViewFactory, WebView webView, int delay, ContentStateFlow stateFlow, Function1 onButtonRendered, AdViewOptions options, Function0 firstAction, Function0 secondAction) {
        this.mode = 1;
        this.adViewFactory = adViewFactory;
        this.webView = webView;
        this.delay = delay;
        this.stateFlow = stateFlow;
        this.onButtonRendered = onButtonRendered;
        this.options = options;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        AdViewFactory adViewFactory = this.adViewFactory;
        Function0 function0 = this.secondAction;
        int i2 = this.delay;
        switch (i) {
            case 0:
                Context context = (Context) obj;
                Integer numValueOf = Integer.valueOf(i2);
                // Mode 0 wraps secondAction together with the state flow in a ConsentFormCallback
                // (variant 0) as the primary action, and passes firstAction unwrapped as the
                // secondary one.
                ConsentFormCallback consentFormCallback = new ConsentFormCallback(this.stateFlow, function0, 0);
                Dimension margin = new Dimension(12.0F);
                Boolean boolValueOf = Boolean.FALSE;
                // The cast assumes the factory returns a View; both AdViewFactory classes in this
                // package return one, either a FrameLayout or a ComposeView.
                return (View) adViewFactory.createView(context, this.webView, numValueOf, this.stateFlow, this.onButtonRendered, consentFormCallback, this.firstAction, this.options, margin, boolValueOf);
            default:
                Context context2 = (Context) obj;
                Integer numValueOf2 = Integer.valueOf(i2);
                // Mode 1 swaps the roles. firstAction goes into a ConsentFormCallback (variant 4)
                // as the primary action, and secondAction is adapted through ActionAdapter as the
                // secondary one.
                ConsentFormCallback consentFormCallback2 = new ConsentFormCallback(this.stateFlow, this.firstAction, 4);
                ActionAdapter actionAdapter = new ActionAdapter(3, function0);
                Dimension margin2 = new Dimension(12.0F);
                return (View) adViewFactory.createView(context2, this.webView, numValueOf2, this.stateFlow, this.onButtonRendered, consentFormCallback2, actionAdapter, this.options, margin2, Boolean.TRUE);
        }
    }

    /**
     * Holds the same fields as the other constructor; only the parameter order, with firstAction
     * before options, tells them apart and selects mode 0.
     */
    public ContentViewProvider(AdViewFactory adViewFactory, WebView webView, int delay, ContentStateFlow stateFlow, Function1 onButtonRendered, Function0 firstAction, AdViewOptions options, Function0 secondAction) {
        this.mode = 0;
        this.adViewFactory = adViewFactory;
        this.webView = webView;
        this.delay = delay;
        this.stateFlow = stateFlow;
        this.onButtonRendered = onButtonRendered;
        this.firstAction = firstAction;
        this.options = options;
        this.secondAction = secondAction;
    }
}
