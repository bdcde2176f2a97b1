/*
 * Builds an i2_2 from code ASSET_RESPONSE_DATA_ERROR and the given asset id.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class v_2 extends i2_2 {
    public v_2(@NotNull String assetID) {
        super(Sdk$SDKError.b.ASSET_RESPONSE_DATA_ERROR, assetID, null);
    }
}
