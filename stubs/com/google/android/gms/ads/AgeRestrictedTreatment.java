/*
 * Stand-in for the Google Mobile Ads SDK (see README): the age treatment of ad requests.
 */
package com.google.android.gms.ads;

public enum AgeRestrictedTreatment {
    UNSPECIFIED
}
