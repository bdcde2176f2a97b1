/*
 * Stand-in for Play services' availability check (see README): the result codes the callers compare
 * with.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
