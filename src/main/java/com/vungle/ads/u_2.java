/*
 * Builds an i2_2 from code ASSET_REQUEST_ERROR and the caller's reason.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class u_2 extends i2_2 {
    public u_2(@NotNull String reason) {
        super(Sdk$SDKError.b.ASSET_REQUEST_ERROR, reason, null);
    }
}
