/*
 * Builds an i2_2 from code SDK_NOT_INITIALIZED and the given name.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class y1_2 extends i2_2 {
    public y1_2(@NotNull String name) {
        super(Sdk$SDKError.b.SDK_NOT_INITIALIZED, name, null);
    }
}
