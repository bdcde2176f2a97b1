/*
 * Builds an i2_2 from code API_REQUEST_ERROR and the caller's reason.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class z1_2 extends i2_2 {
    public z1_2(@NotNull String reason) {
        super(Sdk$SDKError.b.API_REQUEST_ERROR, reason, null);
    }
}
