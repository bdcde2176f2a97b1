/*
 * Holds two public, non-final static ints; the private constructor blocks instances.
 */
package com.vungle.ads;

public final class v1_2 {

    public static int omid_session_client_v1_5_3 = 2131886095;

    public static int omsdk_v1_5_3 = 2131886096;

    private v1_2() {
    }
}
