/*
 * Builds an i2_2 from code INVALID_EVENT_ID_ERROR and the given event id.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class z0_2 extends i2_2 {
    public z0_2(@NotNull String eventId) {
        super(Sdk$SDKError.b.INVALID_EVENT_ID_ERROR, eventId, null);
    }
}
