/*
 * Moves the WebView into a new FrameLayout that it fills, detaching it from any current ViewGroup
 * parent and making it transparent and visible.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebViewWrapper {
    public static FrameLayout wrapInFrameLayout(Context context, WebView webView) {
        ViewParent parent = webView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            // Detaching first stops addView from throwing IllegalStateException when the WebView
            // is still attached elsewhere; a parent that is not a ViewGroup is left alone.
            viewGroup.removeView(webView);
        }
        webView.setBackgroundColor(0);
        webView.setVisibility(0);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(webView, new ViewGroup.LayoutParams(-1, -1));
        return frameLayout;
    }
}
