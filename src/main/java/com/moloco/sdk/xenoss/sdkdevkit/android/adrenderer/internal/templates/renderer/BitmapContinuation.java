/*
 * Saves the state of a suspended BitmapLoader.load call: its label, its resumed result and a
 * cached bitmap. On resume, invokeSuspend stores the result, flags the label and calls load again
 * with this frame.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.graphics.Bitmap;

import vm.ContinuationImpl;

public final class BitmapContinuation extends ContinuationImpl {
    public Bitmap cachedBitmap;
    public Object result;
    public int label;
    public final BitmapLoader loader;

    public BitmapContinuation(BitmapLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(null, 0.0f, this);
    }
}
