/*
 * Builds the ad view as a Compose view. createView casts its untyped arguments and creates a
 * ComposeView with the fullscreen ad view id. It sets as that view's content a mode-1
 * ComposeContentLambda, which carries those arguments plus the duration and controls provider held
 * by this factory.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;

import adview.AdViewFactory;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions;
import com.quaneno.wormszone.R;

import composable.ComposableLambdas;

import flow.ContentStateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unit.Dimension;

public final class ComposeWebViewFactory implements AdViewFactory {

    public final long duration;

    public final Function2 controlsProvider;

    public ComposeWebViewFactory(long duration, Function2 controlsProvider) {
        this.duration = duration;
        this.controlsProvider = controlsProvider;
    }

    @Override
    public final Object createView(Object contextArg, Object webViewArg, Integer delayArg, Object stateArg, Object onButtonRenderedArg, Function0 primaryActionArg, Object secondaryActionArg, Object optionsArg, Object marginArg, Object flagArg) {
        Context context = (Context) contextArg;
        WebView webView = (WebView) webViewArg;
        // Auto-unboxing here and at the Boolean flag below throws NullPointerException if either
        // argument is null.
        int intValue = delayArg;
        ContentStateFlow stateFlow = (ContentStateFlow) stateArg;
        Function1 onButtonRendered = (Function1) onButtonRenderedArg;
        Function0 primaryAction = primaryActionArg;
        Function0 secondaryAction = (Function0) secondaryActionArg;
        AdViewOptions options = (AdViewOptions) optionsArg;
        Dimension margin = (Dimension) marginArg;
        boolean booleanValue = (Boolean) flagArg;
        ComposeView composeView = new ComposeView(context);
        // FullscreenAdLayoutFactory sets the same id on its root, so the view can be found by one
        // id whichever factory built it.
        composeView.setId(R.id.moloco_fullscreen_ad_view_id);
        // The lambda only captures the values; under ComposeView's usual behaviour it is composed
        // once the view is attached to a window.
        composeView.setContent(ComposableLambdas.composableLambda(553564605, true, new ComposeContentLambda(webView, stateFlow, intValue, onButtonRendered, primaryAction, secondaryAction, this.duration, this.controlsProvider, options, margin, booleanValue, 1)));
        return composeView;
    }
}
