/*
 * Stand-in for the Google Mobile Ads SDK (see README): told when the ad inspector closes, with an error or null.
 */
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
