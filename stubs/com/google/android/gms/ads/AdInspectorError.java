/*
 * Stand-in for the Google Mobile Ads SDK (see README): an error of the ad inspector.
 */
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message) {
        super(code, message);
    }
}
