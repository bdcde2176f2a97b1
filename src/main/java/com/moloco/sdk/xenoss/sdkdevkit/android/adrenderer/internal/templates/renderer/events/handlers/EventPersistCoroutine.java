/*
 * Persists a string payload from a two-argument suspending lambda. create copies the payload,
 * store, path and callback into a new instance bound to the given continuation. invoke builds one
 * and runs its body at once. The body encodes the payload as UTF-8, writes the bytes to the
 * store's storage at the path through PersistentTransport, and returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import app.net.MediaType;

import ap.b;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import nn.CoroutineScope;

import tm.Continuation;

import um.CoroutineSingletons;

import vm.SuspendLambda;

public final class EventPersistCoroutine extends SuspendLambda implements Function2 {
    public final String payload;
    public final MediaType callback;
    public final EventStoreRef store;
    public final String path;

    public EventPersistCoroutine(String payload, EventStoreRef store, String path, MediaType method, Continuation continuation) {
        super(2, continuation);
        this.payload = payload;
        this.store = store;
        this.path = path;
        this.callback = method;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EventPersistCoroutine(this.payload, this.store, this.path, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a fresh instance, so separate invocations never share continuation state.
        return ((EventPersistCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        b.C(obj);
        String str = this.payload;
        Charset charset = Charsets.UTF_8;
        // UTF-8 uses one byte per ASCII character and up to four for others, so "é" becomes two
        // bytes.
        byte[] bytesUtf8 = str.getBytes(charset);
        PersistentTransport.DefaultImpls.persist(this.store.storage, this.path, bytesUtf8, this.callback, null, 8, null);
        return Unit.a;
    }
}
