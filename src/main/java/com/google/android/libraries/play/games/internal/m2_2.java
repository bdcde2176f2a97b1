package com.google.android.libraries.play.games.internal;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread Handler callback that records events for an l2_2.
 */
public final class m2_2 implements Handler.Callback {
    public m2_2(l2_2 dispatcher) {
        this.b = dispatcher;
    }

    public final l2_2 b;

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            zzcs event = (zzcs) message.obj;
            l2_2 dispatcher = this.b;
            // Recording runs before removal, so the event stays in the set until it is recorded;
            // true is returned for every message, including other what values.
            dispatcher.a(event);
            dispatcher.b.remove(event);
        }
        return true;
    }
}
