/*
 * Builds one shared a9_2 at class load from ia_2.INT32 and ia_2.INT64, in that order.
 */
package com.google.android.libraries.play.games.internal;

public abstract class k0_2 {
    public static final a9_2 a;

    static {
        ia_2 firstType = ia_2.INT32;
        ia_2 secondType = ia_2.INT64;
        a = new a9_2(firstType, secondType);
    }
}
