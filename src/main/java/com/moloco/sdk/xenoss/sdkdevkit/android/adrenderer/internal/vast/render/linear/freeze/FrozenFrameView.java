/*
 * Keeps an ImageView hidden, non-interactive and scaled to fit, and ties a FreezeFrameLoader to
 * its window lifetime. Each attach builds a new scope on the stored dispatcher and starts a loader
 * for this view. Each detach hands that scope to f0_2.i, drops it and clears the capturing flag.
 * The captured bitmap is readable through the getter.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import bm.a_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposable;

import kotlin.coroutines.CoroutineContext;

import nn.f0_2;
import nn.p0_2;

import on.c_2;

import org.jetbrains.annotations.Nullable;

import qn.n1_2;

import sn.n_2;

import un.e_2;

import ads.core.AdBridge;

public final class FrozenFrameView extends ImageView {
    public final VastComposable compose;
    public final n1_2 frameState;
    public final String adId;
    public final AdBridge frameCache;
    public a_2 frameJob;
    public final CoroutineContext dispatcher;
    public Bitmap capturedFrame;
    public boolean capturing;
    public static final int FRAME_NONE = 0;

    public FrozenFrameView(
        Context context,
        String adId,
        VastComposable compose,
        n1_2 frameState
    ) {
        super(context);
        AdBridge cache = new AdBridge(20);
        // Reading the default dispatcher makes sure the dispatchers are initialised before the main one is used.
        e_2 defaultDispatcher = p0_2.a;
        c_2 f = n_2.a.f;
        // getClass rejects a null context, adId, frameState or dispatcher with
        // NullPointerException; compose is not checked.
        context.getClass();
        adId.getClass();
        frameState.getClass();
        f.getClass();
        this.adId = adId;
        this.compose = compose;
        this.frameState = frameState;
        this.frameCache = cache;
        this.dispatcher = f;
        this.setClickable(false);
        this.setFocusable(false);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this view.
        this.setImportantForAccessibility(2);
        this.setScaleType(ScaleType.FIT_CENTER);
        // 4 is INVISIBLE: the view keeps its layout space but draws nothing until it is made
        // visible.
        this.setVisibility(4);
    }

    @Nullable
    public final Bitmap getCapturedFrame$moloco_sdk_release() {
        return this.capturedFrame;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        a_2 createScope = f0_2.b(
            kotlin.coroutines.e_2.d(f0_2.c(), this.dispatcher)
        );
        this.frameJob = createScope;
        f0_2.y(createScope, null, new FreezeFrameLoader(this, 0), 3);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        a_2 scopeHandle = this.frameJob;
        // frameJob is null if the view was never attached, so the guard keeps null from being
        // passed on.
        if (scopeHandle != null) {
            f0_2.i(scopeHandle, null);
        }
        this.frameJob = null;
        this.capturing = false;
    }
}
