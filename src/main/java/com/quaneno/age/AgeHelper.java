/*
 * A static bridge gives the rest of the program access to the Android host: app and device facts,
 * locale and screen values, URL and clipboard actions, process exit, and a small key-value store.
 * `init` must run before anything else, because almost every method reads the stored `Activity`
 * through `getActivity`/`getContext` or the field directly. Failures are mostly caught inside each
 * method and turned into fallbacks such as null, "n/a", "en", -1, false, an empty array or the
 * caller's default. `mPackageName` also serves as the log tag. The safe-area insets are a separate
 * volatile slot that one side writes and another reads.
 */
package com.quaneno.age;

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
import android.util.Log;

import androidx.annotation.Keep;
import androidx.core.content.pm.PackageInfoCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Keep
public class AgeHelper
{
	/*-------------------------------------------------------------------------
	   Prepare
	 --------------------------------------------------------------------------*/
	private static String           mPackageId;
	/**
	 * This is the caller-supplied name from `init`, used as the tag in every log call here except
	 * `getAssetLocations`.
	 */
	private static String           mPackageName;
	/**
	 * This is the single context shared by every method; it stays null until `init` runs.
	 */
	private static Activity         mActivity;

	/**
	 * Call this once with the host activity before any other method; later calls replace the
	 * stored activity and name.
	 */
	public static void init( Activity activity, String packageName)
	{
		mActivity = activity;
		mPackageName = packageName;

		try
		{
			// The id comes from the platform's application info, so it can differ from the
			// caller-supplied `packageName`; if the lookup throws, the id stays null and the
			// failure is only logged.
			mPackageId = activity.getApplicationInfo().packageName;
		}
		catch ( Exception e )
		{
			Log.e(mPackageName, "(EE) Error getting package name: " + e);
		}
	}
	private static Activity getActivity() 		{ return mActivity; }
	/**
	 * The context is the stored activity itself, so it has the activity's lifetime, not the
	 * application's.
	 */
	private static Context  getContext() 		{ return mActivity; }

	/*-------------------------------------------------------------------------
	   Native methods
	 --------------------------------------------------------------------------*/
	public static native void runOnGameThread(Runnable task);

	/*-------------------------------------------------------------------------
	   Terminate
	 --------------------------------------------------------------------------*/
	public static void terminateProcess()
	{
		Log.v(mPackageName, "(WW) terminateProcess is called. The process will be terminated.");
		// `System.exit(0)` ends the whole process at once, and no activity lifecycle callbacks
		// run.
		System.exit( 0 );
	}

	/*-------------------------------------------------------------------------
	   Config
	 --------------------------------------------------------------------------*/
	public static String getApkPath() 		{ return getContext().getPackageCodePath(); }
	/**
	 * This is the app's private internal files directory as an absolute path.
	 */
	public static String getStoragePath() 	{ return getContext().getFilesDir().getAbsolutePath(); }

	public static boolean isTV()
	{
		UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService( Context.UI_MODE_SERVICE );
		// True only when the current UI mode type is television; other modes such as desk or car
		// give false.
		return ( uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION );
	}

	public static boolean isHPE()
	{
		// This asks whether the package manager reports this exact named system feature.
		return getActivity().getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
	}

	private static PackageInfo getPackageInfo()
	{
		try
		{
			Activity activity  = getActivity();
			String   package_name = activity.getPackageName();
			PackageManager pm  = activity.getPackageManager();
			// From API 33 the `PackageInfoFlags` overload is used, and older levels take the int
			// overload; flags 0 request no extra sections.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				return pm.getPackageInfo(package_name, PackageManager.PackageInfoFlags.of(0));
			else
				return pm.getPackageInfo(package_name, 0);
		}
		catch ( Exception e )
		{
			Log.e(mPackageName, "(EE) Error getting package info: " + e);
			// Null here makes `getAppVersion` and `getAppBuild` throw on use, which their own
			// catch blocks turn into "n/a".
			return null;
		}
	}
	public static String getAppVersion()
	{
		try
		{
			// The version name comes back as declared in the manifest; if none is declared it can
			// be null.
			return getPackageInfo().versionName;

		}
		catch ( Exception e )
		{
			Log.e(mPackageName, "(EE) Error getting app version: " + e);
			return "n/a";
		}
	}
	public static String  getAppBuild()
	{
		try
		{
			// `getLongVersionCode` returns the full long version code, which is then rendered in
			// decimal, e.g. 10203 becomes "10203".
			return String.valueOf( PackageInfoCompat.getLongVersionCode(getPackageInfo()) );

		}
		catch ( Exception e )
		{
			Log.e(mPackageName, "(EE) Error getting app build: " + e);
			return "n/a";
		}
	}

	public static String getPackageName() 	{ return mPackageName; }
	/**
	 * This returns null if `init` failed to read the application info.
	 */
	public static String getPackageId() 	{ return mPackageId; }
	/**
	 * Manufacturer and model are joined by one space, e.g. "Acme" and "X1" give "Acme X1".
	 */
	public static String getVendorId()      { return Build.MANUFACTURER + " " + Build.MODEL; }
	/**
	 * Release, incremental build and SDK level are joined, e.g. "14", "ab12" and 34 give "14.ab12
	 * sdk 34".
	 */
	public static String getOsVersion() { return Build.VERSION.RELEASE + "." + Build.VERSION.INCREMENTAL + " sdk " + Build.VERSION.SDK_INT; }

    public static String[] getAssetLocations()
    {
        List<String> locations = new ArrayList<>();
        try
        {
            Context context = getContext();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            // The base APK goes first, if known, followed by any split APKs in the order the
            // platform lists them.
            String apk = info.sourceDir;
            if (apk != null)
                locations.add(apk);
            String[] splits = info.splitSourceDirs;
            if (splits != null)
                Collections.addAll(locations, splits);
        }
        catch (Exception e)
        {
            Log.e("AgeHelper", e.toString());
        }

        // If the lookup throws part way, the paths gathered so far are still returned, so the
        // result may be empty but is never null.
        return locations.toArray(new String[locations.size()]);
    }

	@SuppressLint({"ObsoleteSdkInt", "MissingPermission"})
	private static String getSerial()
	{
		try
		{
			// `Build.getSerial` needs a privileged permission; when the call throws, for example
			// with a SecurityException, this logs and returns null.
			return Build.getSerial();
		}
		catch (Exception e)
		{
			Log.e(mPackageName, "(EE) Error getting serial: " + e);
			return null;
		}
	}
	@SuppressLint({"ObsoleteSdkInt", "MissingPermission"})
	private static String getTelephonyDeviceId()
	{
		try
		{
			TelephonyManager tm = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getImei();
			// The IMEI is preferred and the MEID is the fallback; any exception, such as a missing
			// permission, is swallowed and gives null.
			return (imei != null) ? imei : tm.getMeid();
		}
		catch (Exception ignored) { }
		return null;
	}
	public static String getDeviceId()
	{
		// Android id.
		try {
			// Sources are tried in order: `ANDROID_ID`, then the hardware serial, then the
			// telephony id; the first usable value wins.
			String extra_id = Settings.Secure.getString(mActivity.getContentResolver(),Settings.Secure.ANDROID_ID);
			// One fixed `ANDROID_ID` value is rejected here and treated like a missing one, so the
			// serial is tried next.
			if (extra_id != null && !extra_id.equals("9774d56d682e549c"))
				return extra_id;
		} catch (Exception ignored) {}

		// Serial number
		try {
			String hardwareId = getSerial();
			if (hardwareId != null)
				return hardwareId;
		} catch (Exception ignored) { }

		// IMEI
		try
		{
			String imei = getTelephonyDeviceId();
			if (imei != null && imei != "")
				return imei;
		}
		catch (Exception ignored) { }

		// An empty string, not null, comes back when all three sources fail.
		return "";
	}

	/*-------------------------------------------------------------------------
	   Locale
	 --------------------------------------------------------------------------*/
	@SuppressLint("ObsoleteSdkInt")
	private static Locale getSystemLocale()
	{
		// Index 0 of the configuration's locale list is the user's top-priority locale.
		return getActivity().getResources().getConfiguration().getLocales().get(0);
	}
	public static String getLangCode()
	{
		try
		{
			Locale l = getSystemLocale();
			// The script subtag is checked before the language, so "Hant" or "Hans" decides the
			// result whatever the language or country.
			String  loc = l.getScript();
			if (loc.equals("Hant"))
				return "zh-hant";
			else if (loc.equals("Hans"))
				return "zh-hans";

			loc = l.getLanguage();
			// Without a script, Chinese is told apart by country: zh_TW and zh_HK give "zh-hant",
			// zh_CN gives "zh-hans", and any other country leaves plain "zh".
			if (loc.equals("zh"))
			{
				switch (l.getCountry())
				{
					case "TW":
					case "HK":
						loc = "zh-hant";
						break;
					case "CN":
						loc = "zh-hans";
						break;
				}
			}
			// For non-Chinese locales this is the bare language code, e.g. en_US gives "en".
			return loc;
		}
		catch (Exception e)
		{
			Log.w(mPackageName, "(WW) Error getting locale: " + e);
			return "en";
		}
	}
	public static int getDPI() {
		Context context = getActivity();
		// -1 means `init` has not run; otherwise this is the density in dots per inch, e.g. 480.
		if (context != null)
			return context.getResources().getDisplayMetrics().densityDpi;
		return -1;
	}
	@SuppressLint("ObsoleteSdkInt")
	public static boolean isScreenRound()
	{
		// This reads the round-screen flag from the current configuration; it throws if `init` has
		// not run.
		return mActivity.getResources().getConfiguration().isScreenRound();
	}

	/*-------------------------------------------------------------------------
	   User actions
	 --------------------------------------------------------------------------*/
	public static boolean openUrl(String pUrl)
	{
		try
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			// `Uri.parse` does not validate the text, so a bad URL only shows up when no activity
			// can handle it.
			i.setData(Uri.parse(pUrl));
			// `startActivity` throws when no installed app handles the intent, and the catch below
			// turns that into false.
			mActivity.startActivity(i);

			return true;
		}
		catch (Exception e)
		{
			Log.e(mPackageName, "(EE) Url can't be opened: " + pUrl);
			e.printStackTrace();
			return false;
		}
	}
	public static boolean setClipboard(String text)
	{
		try
		{
			ClipboardManager clipMan = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip is stored as plain text under the label "text".
			clipMan.setPrimaryClip(ClipData.newPlainText("text", text));
			return true;
		}
		catch (Exception e)
		{
			Log.e(mPackageName, "(EE) Can't set text to Clipboard: " + text);
			e.printStackTrace();
			return false;
		}
	}

	/*-------------------------------------------------------------------------
	   Key-value storage
	 --------------------------------------------------------------------------*/

	private final static String PREFS_NAME = "AgePrefsFile";

	public static void setBoolForKey(String key, boolean val)
	{
		// apply makes the value readable at once but writes to disk asynchronously.
		SharedPreferences         settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor   = settings.edit();
		editor.putBoolean(key, val);
		editor.apply();
	}

	public static boolean getBoolForKey(String key, boolean defVal)
	{
		SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		try
		{
			// `getBoolean` throws when the key holds another type; the catch then converts the
			// stored value instead.
			return settings.getBoolean(key, defVal);
		}
		catch (Exception e)
		{
			// value could be incompatible.
			e.printStackTrace();

			// `getAll()` returns the raw stored object, so its runtime type decides the
			// conversion.
			Object obj = settings.getAll().get(key);
			// String uses `Boolean.parseBoolean`, so only "true" in any case gives true; Integer
			// and Float are true when nonzero; a Long or any other type gives `defVal`.
			if (obj instanceof String)
				return Boolean.parseBoolean(obj.toString());
			else if (obj instanceof Integer)
				return ( (Integer)obj != 0 );
			else if (obj instanceof Float)
				return ( (Float)obj != 0.0f );
			else
				return defVal;
		}
	}

	public static void deleteValueForKey(String key)
	{
		SharedPreferences         settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor   = settings.edit();
		editor.remove(key);
		editor.apply();
	}

	public static void setIntegerForKey(String key, int val)
	{
		SharedPreferences         settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor   = settings.edit();
		editor.putInt(key, val);
		editor.apply();
	}

	public static int getIntegerForKey(String key, int defVal)
	{
		SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		try
		{
			// A stored value of another type makes `getInt` throw, and the catch below falls back
			// to converting it.
			return settings.getInt(key, defVal);
		}
		catch (Exception e)
		{
			// value could be incompatible.
			e.printStackTrace();

			Object obj = settings.getAll().get(key);
			// A string must parse as a whole integer ("12" gives 12, "1.5" gives `defVal`); a
			// float is truncated toward zero (2.9f gives 2); a boolean gives 1 or 0; a Long or any
			// other type gives `defVal`.
			if (obj instanceof String)
			{
				try { return Integer.parseInt(obj.toString()); }
				catch (NumberFormatException ignored) { return defVal; }
			}
			else if (obj instanceof Float)
				return (int)(float)obj;
			else if (obj instanceof Boolean)
				return ((boolean)obj ? 1 : 0);
			else
				return defVal;
		}
	}

	public static double getDoubleForKey(String key, double defVal)
	{
		// Values are held as floats, so a double comes back with float precision, e.g. 0.1 saved
		// by `setDoubleForKey` reads as about 0.10000000149.
		return getFloatForKey(key, (float)defVal);
	}

	public static void setFloatForKey(String key, float val)
	{
		SharedPreferences         settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor   = settings.edit();
		editor.putFloat(key, val);
		editor.apply();
	}

	public static void setDoubleForKey(String key, double val)
	{
		SharedPreferences         settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor   = settings.edit();
		// The double is narrowed to float and stored under the same float type as
		// `setFloatForKey`, so both setters and both getters work on the same keys.
		editor.putFloat(key, (float) val);
		editor.apply();
	}

	public static float getFloatForKey(String key, float defVal)
	{
		SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		try
		{
			// A stored value of another type makes `getFloat` throw, and the catch below converts
			// it instead.
			return settings.getFloat(key, defVal);
		}
		catch (Exception e)
		{
			// value could be incompatible.
			e.printStackTrace();

			Object obj = settings.getAll().get(key);
			// A string is parsed as a float ("2.5" gives 2.5f, text gives `defVal`); an Integer is
			// widened; a boolean gives 1.0f or 0.0f; a Long or any other type gives `defVal`.
			if (obj instanceof String)
			{
				try { return Float.parseFloat(obj.toString()); }
				catch (NumberFormatException ignored) { return defVal; }
			}
			else if (obj instanceof Integer)
				return (float)(int)obj;
			else if (obj instanceof Boolean)
				return ((boolean)obj ? 1.0f: 0.0f);
			else
				return defVal;
		}
	}

	public static void setStringForKey(String key, String val)
	{
		SharedPreferences         settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor   = settings.edit();
		editor.putString(key, val);
		editor.apply();
	}

	public static String getStringForKey(String key, String defVal)
	{
		SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		try
		{
			// `getString` throws when the key holds a non-string value, and the catch then returns
			// that value's text form.
			return settings.getString(key, defVal);
		}
		catch (Exception e)
		{
			// value could be incompatible.
			e.printStackTrace();

			Object obj = settings.getAll().get(key);
			// The stored object's `toString` is returned, e.g. Integer 5 gives "5" and Boolean
			// true gives "true".
			return obj.toString();
		}
	}
	
	/*-------------------------------------------------------------------------
	   Notches support
	 --------------------------------------------------------------------------*/
	static volatile int[] mSafeInsets = new int[]{0, 0, 0, 0};

	/**
	 * The field is volatile, so swapping in a new array is seen at once by readers on other
	 * threads; the array is stored and returned by reference, and later writes into its elements
	 * carry no such guarantee.
	 */
	public static void setSafeInsets(int[] pSafeInsets) { mSafeInsets = pSafeInsets; }
	public static int[] getSafeInsets() { return mSafeInsets; };
}
