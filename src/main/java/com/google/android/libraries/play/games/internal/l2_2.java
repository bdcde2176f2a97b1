/*
 * Turns events into encoded records and appends them to a shared store. The main-thread Handler
 * passes each message with what 0 to m2_2, which calls a and then drops the event from the
 * identity set b. a builds a zb_2 from an id and the event's g and i fields, then hands it to b. b
 * attaches the dimensions, encodes the record to bytes and appends it with a payload to store.g
 * under the store's lock.
 */
package com.google.android.libraries.play.games.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class l2_2 {

  public final Handler d;
  public final j2_2 a;
  public final String c;
  public final Set b;

  public l2_2(j2_2 store, String name) {
    // Membership uses reference identity rather than equals, and the wrapper synchronizes each
    // single call.
    this.b = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap()));
    this.a = store;
    this.c = name;
    this.d = new Handler(Looper.getMainLooper(), new m2_2(this));
  }

  public final void a(zzcs event) {
    long nextId = e.b();
    a4.b holder = event.d(nextId);
    yb_2 builder = zb_2.w();
    builder.b();
    zb_2.x((zb_2) builder.c, nextId);
    long startTime = event.g;
    builder.b();
    zb_2.y((zb_2) builder.c, startTime);
    b8 payloadBuilder = mb_2.w();
    long endTime = event.i;
    payloadBuilder.b();
    mb_2.y((mb_2) payloadBuilder.c, endTime);
    gc_2 timedValue = (gc_2) holder.c;
    payloadBuilder.b();
    mb_2.x((mb_2) payloadBuilder.c, timedValue);
    builder.b();
    zb_2.z((zb_2) builder.c, (mb_2) payloadBuilder.g());
    b(builder, event.h, (i3_2) holder.d);
  }

  public final void b(yb_2 builder, zzcl dimensions, i3_2 extras) {
    j2_2 store = this.a;
    b8 infoBuilder = kb.w();
    g7_2 config = dimensions.c;
    infoBuilder.b();
    kb.x((kb) infoBuilder.c, config);
    builder.b();
    zb_2.B((zb_2) builder.c, (kb) infoBuilder.g());
    byte[] bytes = ((zb_2) builder.g()).a();
    b8 payloadBuilder = fd_2.y();
    cd_2 dimensionValues = dimensions.b;
    payloadBuilder.b();
    fd_2.B((fd_2) payloadBuilder.c, dimensionValues);
    payloadBuilder.b();
    fd_2.z((fd_2) payloadBuilder.c, extras);
    fd_2 payload = (fd_2) payloadBuilder.g();
    // Locking store makes this append mutually exclusive with any other code synchronized on the
    // same store.
    synchronized (store) {
      i2_2 pendingEvent = new i2_2(bytes, payload);
      store.g.add(pendingEvent);
    }
  }

  public static final a4_2 e = new a4_2(5);
  public static final zzcn f = new zzcn(0L);
}
