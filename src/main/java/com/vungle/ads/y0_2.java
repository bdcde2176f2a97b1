/*
 * Builds an i2_2 from any code and reason the caller chooses.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class y0_2 extends i2_2 {
    public y0_2(@NotNull Sdk$SDKError.b code, @NotNull String reason) {
        super(code, reason, null);
    }
}
