/*
 * Lets native code read the app's default shared preferences, and returns the caller's defaults
 * when AgeHelper has no context yet.
 */
package com.melneno.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.melneno.AgeHelper;

public class AgeAnalytics
{
    private static SharedPreferences getDefaultPreferences()
    {
        final Context context = AgeHelper.getContext();
        if (context == null)
            return null;

        // The package name plus "_preferences" is the name PreferenceManager uses for the default
        // file, so values saved through that API are visible here.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Keep
    public static int getPreferenceInt(final String key, final int default_value)
    {
        final SharedPreferences prefs = getDefaultPreferences();
        return (prefs == null) ? default_value : prefs.getInt(key, default_value);
    }

    @Keep
    public static String getPreferenceString(final String key)
    {
        final SharedPreferences prefs = getDefaultPreferences();
        return (prefs == null) ? "" : prefs.getString(key, "");
    }
}
