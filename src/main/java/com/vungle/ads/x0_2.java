/*
 * Builds an i2_2 from code INVALID_CTA_URL and the given URL.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class x0_2 extends i2_2 {
    public x0_2(@NotNull String ctaUrl) {
        super(Sdk$SDKError.b.INVALID_CTA_URL, ctaUrl, null);
    }
}
