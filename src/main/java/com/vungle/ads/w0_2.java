/*
 * Builds an i2_2 from code INVALID_BID_PAYLOAD and a fixed text, taking no arguments.
 */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class w0_2 extends i2_2 {
    public w0_2() {
        super(Sdk$SDKError.b.INVALID_BID_PAYLOAD, "Unable to create data object from payload string.", null);
    }
}
