/*
 * Stand-in for the Facebook SDK's core settings (see README): it keeps the application context and
 * the app id from the manifest (meta-data "com.facebook.sdk.ApplicationId") once initialized, and the
 * settings it is given, where a test can read them.
 */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FacebookSdk {
    private static Context applicationContext;
    private static String applicationId;
    private static boolean autoInitEnabled;
    private static boolean autoLogAppEventsEnabled = true;
    private static String[] dataProcessingOptions = new String[0];

    private FacebookSdk() {
    }

    /**
     * Unlike the Facebook SDK, whose sdkInitialize returns early once initialized, this stub reads
     * the context and app id again on every call.
     */
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        try {
            ApplicationInfo info = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            applicationId = info.metaData != null ? info.metaData.getString("com.facebook.sdk.ApplicationId") : null;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing app id just stays null here, whereas the Facebook SDK throws a
            // FacebookException when initializing without one.
            applicationId = null;
        }
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized String getApplicationId() {
        return applicationId;
    }

    public static synchronized void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static synchronized void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static synchronized boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }

    public static synchronized void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options.clone();
    }

    public static synchronized String[] getDataProcessingOptions() {
        return dataProcessingOptions.clone();
    }
}
