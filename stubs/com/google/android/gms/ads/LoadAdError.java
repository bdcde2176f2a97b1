/*
 * Stand-in for the Google Mobile Ads SDK (see README): an error of a load. A failed load has no response.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
