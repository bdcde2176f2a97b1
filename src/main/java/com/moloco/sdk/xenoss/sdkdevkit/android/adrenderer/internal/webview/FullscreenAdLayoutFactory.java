/*
 * Builds the ad view as a plain Android layout. The root is a black FrameLayout that holds the ad
 * view from AdViews filling the frame. An optional overlay goes on top, and a privacy button sits
 * in the bottom start corner. Child order sets the drawing order, so the overlay draws above the
 * ad and the privacy button above both. The overlay exists only when an OverlayFactory was
 * supplied. It receives a ButtonStateBlock launched through StateScopeLauncher, which combines the
 * WebView's event flow, the state flow, the clamped delay and the flag.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import adview.AdViewFactory;
import adview.OverlayFactory;

import com.moloco.sdk.internal.publisher.AdViews;
import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlOpener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewFlowFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonStateBlock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.OverlayView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyButtonView;
import com.quaneno.wormszone.R;

import common.DefaultEntries;
import common.DefaultEntry;
import common.StateFlowWrapper;

import flow.ContentStateFlow;
import flow.EventFlow;
import flow.StateScopeLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unit.Dimension;

public final class FullscreenAdLayoutFactory implements AdViewFactory {

    /**
     * May be null, in which case no overlay or event flow is created.
     */
    public final OverlayFactory overlayFactory;

    public FullscreenAdLayoutFactory(OverlayFactory overlayFactory) {
        this.overlayFactory = overlayFactory;
    }

    @Override
    public final Object createView(Object contextArg, Object webViewArg, Integer delayArg, Object stateArg, Object onButtonRenderedArg, Function0 primaryActionArg, Object secondaryActionArg, Object optionsArg, Object marginArg, Object flagArg) {
        Context context = (Context) contextArg;
        WebView webView = (WebView) webViewArg;
        int intValue = delayArg;
        ContentStateFlow stateFlow = (ContentStateFlow) stateArg;
        Function1 onButtonRendered = (Function1) onButtonRenderedArg;
        Function0 primaryAction = primaryActionArg;
        Function0 secondaryAction = (Function0) secondaryActionArg;
        AdViewOptions options = (AdViewOptions) optionsArg;
        Dimension margin = (Dimension) marginArg;
        boolean booleanValue = (Boolean) flagArg;
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(R.id.moloco_fullscreen_ad_view_id);
        // Opaque black shows wherever the ad content does not cover the frame.
        frameLayout.setBackgroundColor(-16777216);
        View adView = AdViews.createAdView(context, webView, options);
        frameLayout.addView(adView, new FrameLayout.LayoutParams(-1, -1));
        OverlayFactory overlayFactory = this.overlayFactory;
        if (overlayFactory != null) {
            StateFlowWrapper flowWrapper = ServiceLocator.flowWrapper;
            EventFlow eventFlow = new WebViewFlowFactory().createFlow(webView);
            // Negative delays are clamped to 0, so -5 becomes 0, while zero and positive values
            // pass through unchanged.
            if (intValue < 0) {
                intValue = 0;
            }
            DefaultEntry defaultEntry = DefaultEntries.DEFAULT;
            // One callback, built from the state flow and secondaryAction, is shared by the button
            // state block and the overlay factory.
            ConsentFormCallback consentFormCallback = new ConsentFormCallback(stateFlow, secondaryAction, 3);
            ButtonStateBlock buttonStateBlock = new ButtonStateBlock(intValue, eventFlow, stateFlow, consentFormCallback, booleanValue, null);
            // primaryAction and onButtonRendered go straight to the overlay factory, whose result
            // must be an OverlayView or the cast fails.
            frameLayout.addView((OverlayView) overlayFactory.invoke(context, StateScopeLauncher.launch(buttonStateBlock), primaryAction, onButtonRendered, consentFormCallback), new FrameLayout.LayoutParams(-1, -1));
        }
        float density = context.getResources().getDisplayMetrics().density;
        // The margin is in density-independent units and is converted to pixels, truncated toward
        // zero; for example, 12 at density 2.75 gives 33.
        int marginPx = (int) (margin.value * density);
        UrlOpener urlOpener = ServiceLocator.urlOpener();
        PrivacyButtonView privacyButton = new PrivacyButtonView(urlOpener, context);
        privacyButton.setPrivacyUrl("https://cdn.example/advertising-policy.html");
        // The same onButtonRendered callback given to the overlay is also attached to the privacy
        // button.
        privacyButton.setOnButtonRenderedListener(onButtonRendered);
        // Gravity.BOTTOM | Gravity.START
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 8388691);
        // A start margin rather than a left margin, so the button follows the layout direction.
        layoutParams.setMarginStart(marginPx);
        layoutParams.bottomMargin = marginPx;
        Unit unit = Unit.INSTANCE;
        frameLayout.addView(privacyButton, layoutParams);
        return frameLayout;
    }
}
