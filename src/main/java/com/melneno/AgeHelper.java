/*
 * Static bridge that native game code calls for device facts, app metadata, persisted key/value
 * settings, opening URLs and the clipboard. init must run first with an Activity. It stores the
 * application context in mContext and the package name in mPackageId, and nearly every other
 * method reads mContext, so calling them earlier fails on null. The device identity comes from
 * ANDROID_ID, then the build serial, then IMEI or MEID, and is an empty string if none of these
 * yields a value. Typed settings all live in one private SharedPreferences file, and each getter
 * converts a value that was stored under a different type.
 */
package com.melneno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/*
 * Access to the native system
 */
@Keep
public class AgeHelper {

    private static final String TAG = "AGE";
    /**
     * Application context set by init and null until then; most methods below then throw, while
     * getDPI returns -1.
     */
    private static Context mContext;
    /**
     * Stays null if init was never called or if reading the package name failed.
     */
    private static String mPackageId;

    /**
     * Declared native, so calling it needs the native library that registers it to be loaded
     * first, otherwise the JVM throws UnsatisfiedLinkError.
     */
    public static native void runOnGameThread(Runnable r);

    public static void terminateProcess() {
        Log.v(TAG, "(WW) terminateProcess is called. The process will be terminated.");
        // Ends the whole process with status 0 right after logging, so no caller code after this
        // call runs.
        System.exit(0);
    }

    static public void init(Activity activity) {
        // The application context is kept instead of the Activity, so the static reference lives
        // as long as the process and not just the Activity.
        mContext = activity.getApplicationContext();
        try {
            ApplicationInfo info = mContext.getApplicationInfo();
            mPackageId = info.packageName;
        }
        catch (Exception e) {
            // mContext is already assigned at this point, so a failure here leaves the context
            // usable but the package id unset.
            Log.e(TAG, "(EE) Error getting package name: " + e);
        }
    }

    static public Context getContext() {
        return mContext;
    }

    static public boolean isTV() {
        UiModeManager uiModeManager = (UiModeManager)getContext().getSystemService(Context.UI_MODE_SERVICE);
        // getSystemService can return null, and that case is reported as not a TV.
        if (uiModeManager == null) {
            return false;
        }
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    static public boolean isHPE() {
        return getContext().getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
    }

    @SuppressLint("ObsoleteSdkInt")
    static public boolean isScreenRound() {
        return mContext.getResources().getConfiguration().isScreenRound();
    }

    static public int getDPI() {
        Context context = getContext();
        if (context == null) {
            // -1 signals that init has not run yet.
            return -1;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    static public String getOsVersion() {
        // Release, incremental and SDK level joined, e.g. release 13, incremental 1234 and SDK 33
        // give "13.1234 sdk 33".
        String osVersion = Build.VERSION.RELEASE + "." + Build.VERSION.INCREMENTAL + " sdk " + Build.VERSION.SDK_INT;
        return osVersion;
    }

    static public String getPackageId() {
        return mPackageId;
    }

    // Getting installation package info
    private static PackageInfo getPackageInfo()
    {
        try {
            Context context = getContext();
            String ctxtName = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            // API 33 added the PackageInfoFlags overload; older releases take plain int flags, and
            // 0 requests no extra package data in both cases.
            if (Build.VERSION.SDK_INT >= 33) {
                return manager.getPackageInfo(ctxtName, PackageManager.PackageInfoFlags.of(0));
            } else {
                return manager.getPackageInfo(ctxtName, 0);
            }
        }
        catch(Exception e) {
            Log.e(TAG, "(EE) Error getting package info: " + e);
            // Callers get null, and getAppVersion and getAppBuild turn the resulting
            // NullPointerException into "n/a".
            return null;
        }
    }

    static public String getVendorId() {
        // Manufacturer and model separated by a single space.
        String vendor = Build.MANUFACTURER + " " + Build.MODEL;
        return vendor;
    }

    @SuppressLint({"ObsoleteSdkInt", "MissingPermission"})
    private static String getSerial() {
        try {
            // Without the needed phone-state permission this throws SecurityException, which is
            // reported as null.
            return Build.getSerial();
        }
        catch (Exception e) {
            Log.e(TAG, "(EE) Error getting serial: " + e);
            return null;
        }
    }

    @SuppressLint({"ObsoleteSdkInt", "MissingPermission"})
    private static String getTelephonyDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // IMEI first, MEID only when the IMEI is null; any exception, such as a null manager
            // or a denied permission, gives null.
            String deviceId = tm.getImei();
            return (deviceId != null) ? deviceId : tm.getMeid();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint({"ObsoleteSdkInt", "MissingPermission", "HardwareIds"})
    static public String getDeviceId() {
        try {
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // One specific ANDROID_ID value is rejected here and falls through to the serial, just
            // like a null one.
            if ((androidId != null) && !androidId.equals("9774d56d682e549c")) {
                return androidId;
            }
        }
        catch (Exception e) {
        }

        try {
            String serial = getSerial();
            // Unlike the IMEI step below, only null is rejected, so an empty serial would be
            // returned as is.
            if (serial != null) {
                return serial;
            }
        }
        catch (Exception e) {
        }

        try {
            String imei = getTelephonyDeviceId();
            if ((imei != null) && !imei.isEmpty()) {
                return imei;
            }
        }
        catch (Exception e) {
        }
        // Empty string rather than null when all three sources fail.
        return "";
    }

    static public String[] getAssetLocations()
    {
        ArrayList<String> list = new ArrayList<>();
        try {
            Context context = getContext();
            // Flags 0 is enough because only the APK paths are read.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            final String sourceDir = appInfo.sourceDir;
            if (sourceDir != null) {
                list.add(sourceDir);
            }
            final String[] splitSourceDirs = appInfo.splitSourceDirs;
            if (splitSourceDirs != null) {
                Collections.addAll(list, splitSourceDirs);
            }
        }
        catch (Exception e) {
            Log.e("AgeHelper", e.toString());
        }
        // Base APK path first, then any split APKs in the order reported; the array is empty if
        // the lookup threw.
        return list.toArray(new String[list.size()]);
    }

    // Getting app version
    static public String getAppVersion()
    {
        try {
            // A null versionName is returned as null; only an exception, including a null
            // PackageInfo, yields "n/a".
            return getPackageInfo().versionName;
        }
        catch(Exception e) {
            Log.e(TAG, "(EE) Error getting app version: " + e);
            return "n/a";
        }
    }

    // Getting app build
    static public String getAppBuild()
    {
        try {
            // The 64-bit version code is returned as decimal text, e.g. 42 becomes "42".
            return String.valueOf(getPackageInfo().getLongVersionCode());
        }
        catch(Exception e) {
            Log.e(TAG, "(EE) Error getting app build: " + e);
            return "n/a";
        }
    }

    static public boolean openUrl(String url)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Required because the intent is started from the application context and not an
            // Activity; without the flag startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installed app can handle the URL, ActivityNotFoundException is thrown, caught
            // below and reported as false.
            mContext.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            Log.e(TAG, "(EE) Url can't be opened: " + url);
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    static private Locale getSystemLocale() {
        // Takes the first entry of the user's locale list, which is the preferred locale.
        return getContext().getResources().getConfiguration().getLocales().get(0);
    }

    static public String getLangCode() {
        try {
            Locale locale = getSystemLocale();
            String script = locale.getScript();
            // The script is checked before language or country, so zh-Hant-CN gives "zh-hant" even
            // though CN alone would map to zh-hans.
            if(script.equals("Hant")) {
                return "zh-hant";
            }
            else if(script.equals("Hans")) {
                return "zh-hans";
            }
            String lang = locale.getLanguage();
            if(lang.equals("zh")) {
                String country = locale.getCountry();
                // Without a script, zh-CN gives "zh-hans" and zh-TW or zh-HK give "zh-hant"; other
                // countries such as SG fall through and return plain "zh".
                switch(country) {
                case "CN":
                    return "zh-hans";
                case "TW":
                case "HK":
                    return "zh-hant";
                }
            }
            return lang;
        }
        catch(Exception e) {
            Log.w(TAG, "(WW) Error getting locale: " + e);
        }
        // Reached only when reading the locale threw.
        return "en";
    }

    public static void setIntegerForKey(String key, int value) {
        Context context = mContext;
        final String PREFS_NAME = "AgePrefsFile";
        // Every getter and setter uses this one private file, so a key holds a
        // single value shared across all types.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, value);
        // apply writes to disk asynchronously, but the in-memory value is visible to the getters
        // immediately.
        editor.apply();
    }

    public static void setFloatForKey(String key, float value) {
        Context context = mContext;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putFloat(key, value);
        editor.apply();
    }

    public static void setDoubleForKey(String key, double value) {
        Context context = mContext;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Stored as a float, so precision drops to about 7 digits, e.g. 0.1 reads back through
        // getDoubleForKey as 0.10000000149011612.
        editor.putFloat(key, (float)value);
        editor.apply();
    }

    public static void setBoolForKey(String key, boolean value) {
        Context context = mContext;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setStringForKey(String key, String value) {
        Context context = mContext;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(key, value);
        editor.apply();
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        Context context = mContext;
        int ret = defaultValue;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        try {
            // getInt throws ClassCastException when the key holds another type, and the catch then
            // converts whatever is stored.
            ret = settings.getInt(key, defaultValue);
        }
        catch (Exception e) {
            e.printStackTrace();
            Object obj = settings.getAll().get(key);
            if (obj instanceof String) {
                try {
                    // A stored "42" gives 42; "4.2" or "abc" fails to parse and gives the default.
                    ret = Integer.parseInt(obj.toString());
                }
                catch (NumberFormatException nfe) {
                    ret = defaultValue;
                }
            }
            else
            if (obj instanceof Float) {
                // Truncates toward zero, e.g. 2.9 gives 2 and -2.9 gives -2; a stored Long or
                // string set leaves the default.
                ret = ((Float)obj).intValue();
            }
            else
            if (obj instanceof Boolean){
                // true maps to 1, false to 0.
                ret = (Boolean)obj ? 1 : 0;
            }
        }
        return ret;
    }

    public static float getFloatForKey(String key, float defaultValue) {
        Context context = mContext;
        float ret = defaultValue;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        try {
            ret = settings.getFloat(key, defaultValue);
        }
        catch (Exception e) {
            e.printStackTrace();
            Object obj = settings.getAll().get(key);
            if (obj instanceof String) {
                try {
                    // A stored "1.5" gives 1.5f; unparsable text gives the default.
                    ret = Float.parseFloat(obj.toString());
                }
                catch (NumberFormatException nfe) {
                    ret = defaultValue;
                }
            }
            else
            if (obj instanceof Integer) {
                // Only Integer is widened here; a stored Long keeps the default.
                ret = ((Integer)obj).floatValue();
            }
            else
            if (obj instanceof Boolean){
                ret = (Boolean)obj ? 1 : 0;
            }
        }
        return ret;
    }

    public static double getDoubleForKey(String key, double defaultValue) {
        // Goes through the float path, so the default is also narrowed to float before being
        // widened back.
        float ret = getFloatForKey(key, (float)defaultValue);
        return (double)ret;
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        Context context = mContext;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        boolean ret = defaultValue;
        try {
            ret = settings.getBoolean(key, defaultValue);
        }
        catch (Exception e) {
            e.printStackTrace();
            Object obj = settings.getAll().get(key);
            if (obj instanceof String) {
                // parseBoolean is true only for "true" in any case, so a stored "1" or "yes" gives
                // false.
                ret = Boolean.parseBoolean(obj.toString());
            }
            else
            if (obj instanceof Integer) {
                // Any non-zero int is true, e.g. 2 or -1.
                ret = ((Integer)obj != 0) ? true : false;
            }
            else
            if (obj instanceof Float) {
                // Any non-zero float is true; NaN compares unequal to 0, so it also reads as true.
                ret = ((Float)obj != 0) ? true : false;
            }
        }
        return ret;
    }

    public static String getStringForKey(String key, String defaultValue) {
        Context context = mContext;
        String ret = defaultValue;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        try {
            ret = settings.getString(key, defaultValue);
        }
        catch (Exception e) {
            e.printStackTrace();
            Object obj = settings.getAll().get(key);
            // Any stored type is rendered with toString, e.g. int 5 gives "5" and true gives
            // "true"; a missing key keeps the default.
            if (obj != null) {
                ret = obj.toString();
            }
        }
        return ret;
    }

    public static void deleteValueForKey(String key) {
        Context context = mContext;
        final String PREFS_NAME = "AgePrefsFile";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removing a key that is not present changes nothing.
        editor.remove(key);
        editor.apply();
    }


    public static String getStoragePath() {
        // The app's private internal files directory, as an absolute path.
        return getContext().getFilesDir().getAbsolutePath();
    }

    public static String getApkPath() {
        return getContext().getPackageCodePath();
    }

    static public boolean setClipboard(String text)
    {
        try {
            ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // "text" is the clip's label; the content is the given plain text.
            ClipData clip = ClipData.newPlainText("text", text);
            // Replaces whatever clip was there before.
            clipboard.setPrimaryClip(clip);
            return true;
        }
        catch (Exception e) {
            Log.e(TAG, "(EE) Can't set text to Clipboard: " + text);
            e.printStackTrace();
            return false;
        }
    }
}
