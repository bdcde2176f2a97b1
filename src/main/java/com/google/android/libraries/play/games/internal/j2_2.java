/*
 * Bundles a context, a configuration, a transport, a package name, a timeout and an account name
 * with an empty map, an empty deque and a fresh o2_2 that callers share through public fields.
 */
package com.google.android.libraries.play.games.internal;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.HashMap;

public final class j2_2 {
    public final Context a;
    public final r2_2 b;
    public final s2_2 c;
    public final String d;
    public final long e;
    public final String f;
    public final HashMap h;
    public final ArrayDeque g;
    public o2_2 j;
    /**
     * Starts null because the constructor never assigns it.
     */
    public b3_2 i;

    public j2_2(Context context, r2_2 config, s2_2 transport, String packageName, long timeoutMillis, String accountName) {
        this.a = context;
        this.b = config;
        this.c = transport;
        this.d = packageName;
        this.e = timeoutMillis;
        this.f = accountName;
        this.h = new HashMap();
        this.g = new ArrayDeque();
        this.j = new o2_2();
    }
}
