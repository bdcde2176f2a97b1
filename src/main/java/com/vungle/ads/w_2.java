/*
 * Builds an i2_2 from code ASSET_WRITE_ERROR and the given asset URL.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class w_2 extends i2_2 {
    public w_2(@NotNull String assetUrl) {
        super(Sdk$SDKError.b.ASSET_WRITE_ERROR, assetUrl, null);
    }
}
