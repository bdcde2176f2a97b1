/*
 * Maps its argument to a view holder for the captured WebView, chosen by mode. Mode 0 expects a
 * Context and returns a new FrameLayout; the WebView is made transparent and visible and added to
 * fill it. Any other mode ignores its argument and returns an f0_2 built from the WebView and 2.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.f0_2;

import kotlin.jvm.functions.Function1;

public final class WebViewContainerFactory implements Function1 {

    public final int mode;

    public final WebView webView;

    public WebViewContainerFactory(WebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        WebView webView = this.webView;
        switch (i) {
            case 0:
                Context context = (Context) obj;
                ViewGroup viewGroup = new FrameLayout(context);
                webView.setBackgroundColor(0);
                webView.setVisibility(0);
                // The WebView is not detached from any current parent first, so it must have none
                // here or addView throws IllegalStateException.
                viewGroup.addView(webView, new ViewGroup.LayoutParams(-1, -1));
                return viewGroup;
            default:
                return new f0_2(webView, 2);
        }
    }
}
