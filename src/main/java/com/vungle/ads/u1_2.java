/*
 * Builds an i2_2 with code PRIVACY_URL_ERROR, passing a fixed prefix and the URL to jc.c_2.p.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import org.jetbrains.annotations.NotNull;

public final class u1_2 extends i2_2 {
    public u1_2(@NotNull String privacyURL) {
        super(Sdk$SDKError.b.PRIVACY_URL_ERROR, jc.c_2.p("Failed to open privacy url: ", privacyURL), null);
    }
}
