package com.moloco.sdk.internal.bidtoken;

import nn.p0_2;

import un.d_2;
import un.e_2;

/**
 * Holder for one dispatcher, assigned once in the static block.
 */
public abstract class BidTokenDefaults {

    public static final d_2 defaultDispatcher;

    static {
        // Reading the field initializes its holder class first.
        e_2 ignored = p0_2.a;
        defaultDispatcher = d_2.c;
    }

}
