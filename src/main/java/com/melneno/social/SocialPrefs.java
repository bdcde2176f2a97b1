/*
 * Gets and sets one string value kept under a fixed key through AgeHelper; Keep stops code
 * shrinkers from removing either accessor.
 */
package com.melneno.social;

import androidx.annotation.Keep;

import com.melneno.AgeHelper;

public class SocialPrefs {
    private static final String KEY_PROVIDER = "social_active_provider";

    @Keep
    public static String getProvider() { return AgeHelper.getStringForKey(KEY_PROVIDER, ""); }

    @Keep
    public static void setProvider(String value) { AgeHelper.setStringForKey(KEY_PROVIDER, value); }
}
