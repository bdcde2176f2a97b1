/*
 * Stand-in for the Android Game SDK's GameActivity, the engine's own activity (see README): it loads
 * the engine library that the manifest's meta-data "android.app.lib_name" names and starts the engine
 * stand-in (stubs/engine), which, once started, calls the activity's onEngineReady().
 */
package com.google.androidgamesdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GameActivity extends Activity {
    private static final String META_DATA_LIB_NAME = "android.app.lib_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary(libraryName());
        // The engine starts on its own thread and is ready only after onCreate has returned.
        new Handler(Looper.getMainLooper()).post(this::startEngine);
    }

    private String libraryName() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString(META_DATA_LIB_NAME) != null) {
                return info.metaData.getString(META_DATA_LIB_NAME);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Activity not in the manifest", e);
        }
        return "main";
    }

    private native void startEngine();
}
