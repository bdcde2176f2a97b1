/*
 * Stand-in for the Play In-App Review API (see README): the review info a successful request gives.
 */
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
