/*
 * Saves the state of a suspended Renderer.render call: the label, the resumed result, a cached
 * renderer and a RenderJob. Resuming stores the result, sets the label's sign bit and calls the
 * static render with the held renderer and this frame.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import vm.ContinuationImpl;

public final class RendererContinuation extends ContinuationImpl {
    public Object result;
    public Renderer cachedRenderer;
    public int label;
    public RenderJob cachedJob;
    public final Renderer renderer;

    public RendererContinuation(Renderer renderer, ContinuationImpl continuation) {
        super(continuation);
        this.renderer = renderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return Renderer.render(this.renderer, null, this);
    }
}
