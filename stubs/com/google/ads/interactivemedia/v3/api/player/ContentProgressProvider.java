/*
 * Stand-in for the Google Interactive Media Ads (IMA) SDK (see README): gives the progress of the app's content.
 */
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
