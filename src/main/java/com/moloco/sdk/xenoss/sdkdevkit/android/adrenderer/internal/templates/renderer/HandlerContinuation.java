/*
 * Saves the state of a suspended EventStore.handle call: the label, the resumed result, a cached
 * store and a ContainerType. Resuming stores the result and sets the label's sign bit. It then
 * calls handle again with this frame and null as the first argument.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.EventStore;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ContainerType;

import tm.Continuation;

import vm.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public EventStore cachedStore;
    public ContainerType handlerType;
    public Object result;
    public int label;
    public final EventStore store;

    public HandlerContinuation(EventStore store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.store.handle(null, this);
    }
}
