/*
 * Makes sure the app process begins with one of its own activities rather than one from the
 * "com.applovin." package. onCreate sets a static flag and registers this object for activity
 * lifecycle callbacks. onActivityCreated then checks each new activity's class name, and static
 * flags keep that state for the life of the process.
 */
package com.quaneno.age;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gameKillerApp.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AgeApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it holds for the whole process and not one instance; it is only read for the log
     * line in onCreate.
     */
    static boolean mWasCreated = false;
    /**
     * Becomes true at the first activity from outside "com.applovin."; after that, activities from
     * that package no longer trigger a restart.
     */
    static boolean mAgeActivityWasCreated = false;
    private final String TAG = "AgeApplication";

    public AgeApplication() {
        super(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "(II) onCreate: mWasCreated = " + mWasCreated + "\n" + getProcessNameLocal());
        mWasCreated = true;
        // Activities created before this registration are never reported to onActivityCreated.
        this.registerActivityLifecycleCallbacks(this);
    }

    public static String getProcessNameLocal() {
        // API 28 and up has a public call; older versions reach the static
        // ActivityThread.currentProcessName by reflection, so invoke gets a null receiver and no
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
                return (String) method.invoke(null);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                     | NoSuchMethodException e) {
                // Any reflection failure is rethrown unchecked, so onCreate would fail at its log
                // line.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "(II) onActivityCreated: " + activity.getClass().getName());

        if (!activity.getClass().getName().startsWith("com.applovin.")) {
            if (!mAgeActivityWasCreated) {
                Log.d(TAG,"(II) onActivityCreated: application is started fine.");
            }
            mAgeActivityWasCreated = true;
        } else {
            if (!mAgeActivityWasCreated) {
                Log.d(TAG, "(II) onActivityCreated: application is started with wrong activity. Need restart.");
                // Runs only while none of the app's own activities has been created yet.
                AgeActivity.triggerRebirth(this);
            }
        }
    }

    /**
     * The remaining callbacks are empty; only creation matters here.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
