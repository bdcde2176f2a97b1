/*
 * Robolectric tests of the static AgeHelper bridge after a phone launch at xhdpi. They cover the
 * key-value store over the AgePrefsFile preferences and its conversions between types, and the
 * device and package facts read from shadowed Build and package manager values. They also cover
 * the device id fallback chain, language codes for Chinese locales, TV and HPE detection, URL and
 * clipboard actions, and safe insets taken from a display cutout. Each test sets shadow state
 * first and then reads the result through AgeHelper.
 */
package com.quaneno.age;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.UiModeManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AgeHelperTest {
    /**
     * The application whose package manager and permissions the shadows change.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AgeActivity activity;

    @Before
    public void launch() {
        // The program's start sets up the engine bridge (BaseActivity) and the insets listener (AgeActivity).
        activity = Launch.phone();
    }

    @Test
    public void keyValueStoreKeepsEachTypeInTheAppPreferences() {
        AgeHelper.setIntegerForKey("level", 7);
        AgeHelper.setFloatForKey("speed", 1.5f);
        AgeHelper.setDoubleForKey("ratio", 0.1);
        AgeHelper.setBoolForKey("sound", true);
        AgeHelper.setStringForKey("name", "worm");

        // Read straight from the preferences as well, which shows the store is AgePrefsFile in
        // private mode.
        assertEquals(7, activity.getSharedPreferences("AgePrefsFile", Context.MODE_PRIVATE).getInt("level", 0));
        assertEquals(7, AgeHelper.getIntegerForKey("level", 0));
        assertEquals(1.5f, AgeHelper.getFloatForKey("speed", 0f), 0f);
        // A double is kept as a float.
        assertEquals((double) 0.1f, AgeHelper.getDoubleForKey("ratio", 0), 0);
        assertTrue(AgeHelper.getBoolForKey("sound", false));
        assertEquals("worm", AgeHelper.getStringForKey("name", ""));
    }

    @Test
    public void deletedOrMissingKeyGivesTheDefault() {
        AgeHelper.setIntegerForKey("level", 7);
        // After the delete, each getter returns its own default, whatever the type.
        AgeHelper.deleteValueForKey("level");

        assertEquals(3, AgeHelper.getIntegerForKey("level", 3));
        assertEquals(2.5f, AgeHelper.getFloatForKey("level", 2.5f), 0f);
        assertEquals(0.5, AgeHelper.getDoubleForKey("level", 0.5), 0);
        assertTrue(AgeHelper.getBoolForKey("level", true));
        assertEquals("none", AgeHelper.getStringForKey("level", "none"));
    }

    @Test
    public void valueOfAnotherTypeIsConverted() {
        AgeHelper.setStringForKey("s", "12");
        AgeHelper.setFloatForKey("f", 2.9f);
        AgeHelper.setBoolForKey("b", true);
        AgeHelper.setIntegerForKey("i", 5);
        AgeHelper.setStringForKey("t", "TRUE");
        AgeHelper.setFloatForKey("zero", 0f);
        AgeHelper.setStringForKey("w", "worm");

        assertEquals(12, AgeHelper.getIntegerForKey("s", 0));
        // A float becomes an int by dropping the fraction: 2.9 gives 2.
        assertEquals(2, AgeHelper.getIntegerForKey("f", 0));
        // true reads as 1 here and as 1.0 from getDoubleForKey below.
        assertEquals(1, AgeHelper.getIntegerForKey("b", 0));
        assertEquals(12f, AgeHelper.getFloatForKey("s", 0f), 0f);
        assertEquals(5f, AgeHelper.getFloatForKey("i", 0f), 0f);
        // Text that is no number gives the default.
        assertEquals(4, AgeHelper.getIntegerForKey("w", 4));
        assertEquals(0.5f, AgeHelper.getFloatForKey("w", 0.5f), 0f);
        assertEquals(1.0, AgeHelper.getDoubleForKey("b", 0), 0);
        // The text "TRUE" counts as true in upper case. A non-zero int is true and a zero float is
        // false.
        assertTrue(AgeHelper.getBoolForKey("t", false));
        assertTrue(AgeHelper.getBoolForKey("i", false));
        assertFalse(AgeHelper.getBoolForKey("zero", true));
        // Ints and bools read as strings give their plain text.
        assertEquals("5", AgeHelper.getStringForKey("i", ""));
        assertEquals("true", AgeHelper.getStringForKey("b", ""));
    }

    @Test
    public void deviceAndAppFacts() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 2");
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setVersionIncremental("1234");
        // Split APK paths are added to the package info, so the asset locations list them after
        // the base APK.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
                .splitSourceDirs = new String[] {"/data/app/split_a.apk", "/data/app/split_b.apk"};

        assertEquals("1.0", AgeHelper.getAppVersion());
        assertEquals("1", AgeHelper.getAppBuild());
        assertEquals("com.quaneno.wormszone", AgeHelper.getPackageId());
        assertEquals("com.quaneno.wormszone", AgeHelper.getPackageName());
        assertEquals("Acme Phone 2", AgeHelper.getVendorId());
        // Release and incremental are joined by a dot, then the SDK level follows: 15.1234 sdk 35.
        assertEquals("15.1234 sdk 35", AgeHelper.getOsVersion());
        // The xhdpi qualifier gives 320 dpi.
        assertEquals(320, AgeHelper.getDPI());
        assertEquals(activity.getFilesDir().getAbsolutePath(), AgeHelper.getStoragePath());
        assertEquals(activity.getPackageCodePath(), AgeHelper.getApkPath());
        assertArrayEquals(new String[] {activity.getApplicationInfo().sourceDir, "/data/app/split_a.apk",
                "/data/app/split_b.apk"}, AgeHelper.getAssetLocations());
    }

    @Test
    public void deviceIdFallsBackFromAndroidIdToSerialToTelephony() {
        // Granted so the telephony step can read the device ids.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PRIVILEGED_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", AgeHelper.getDeviceId());

        // This ANDROID_ID value is passed over, so the serial is used instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowBuild.setSerial("SER1");
        assertEquals("SER1", AgeHelper.getDeviceId());

        // With no serial the telephony ids come next, and the IMEI is preferred over the MEID once
        // both are set.
        ShadowBuild.setSerial(null);
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        shadowOf(tm).setMeid("MEID1");
        assertEquals("MEID1", AgeHelper.getDeviceId());
        shadowOf(tm).setImei("IMEI1");
        assertEquals("IMEI1", AgeHelper.getDeviceId());

        shadowOf(tm).setImei(null);
        shadowOf(tm).setMeid(null);
        // With every source empty, the id is an empty string.
        assertEquals("", AgeHelper.getDeviceId());
    }

    /**
     * Switches the activity's locale to a BCP 47 tag and returns the code AgeHelper derives from
     * it.
     */
    private String langCodeFor(String languageTag) {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(languageTag));
        activity.getResources().updateConfiguration(config, null);
        return AgeHelper.getLangCode();
    }

    @Test
    public void langCodeTellsChineseScriptsByScriptThenCountry() {
        // An explicit script decides first: zh-Hant-CN is hant and zh-Hans-HK is hans. Without a
        // script, CN gives hans, TW and HK give hant, and other countries such as SG give plain
        // zh.
        assertEquals("en", langCodeFor("en-US"));
        assertEquals("zh-hans", langCodeFor("zh-CN"));
        assertEquals("zh-hant", langCodeFor("zh-TW"));
        assertEquals("zh-hant", langCodeFor("zh-HK"));
        assertEquals("zh", langCodeFor("zh-SG"));
        assertEquals("zh-hant", langCodeFor("zh-Hant-CN"));
        assertEquals("zh-hans", langCodeFor("zh-Hans-HK"));
    }

    @Test
    public void tvAndHpeComeFromUiModeAndSystemFeature() {
        assertFalse(AgeHelper.isTV());
        assertFalse(AgeHelper.isHPE());

        // Setting the UI mode to television and declaring the HPE feature turns both checks true.
        shadowOf(activity.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        shadowOf(app.getPackageManager()).setSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE", true);
        assertTrue(AgeHelper.isTV());
        assertTrue(AgeHelper.isHPE());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        // Returns true once the view activity has been started.
        assertTrue(AgeHelper.openUrl("https://example.com/page"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/page"), started.getData());
    }

    @Test
    public void openUrlReturnsFalseForNoUrlOrNoApp() {
        assertFalse(AgeHelper.openUrl(null));
        // checkActivities(true) makes an intent with no matching activity fail to start, so
        // openUrl returns false.
        shadowOf(app).checkActivities(true);
        assertFalse(AgeHelper.openUrl("https://example.com/page"));
    }

    @Test
    public void setClipboardPutsTheText() {
        assertTrue(AgeHelper.setClipboard("invite code 42"));

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private int[] insetsAfter(DisplayCutout cutout) {
        // Sends insets with the given cutout to the decor view, where the listener installed at
        // launch keeps them for getSafeInsets.
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(
                new WindowInsets.Builder().setDisplayCutout(cutout).build());
        return AgeHelper.getSafeInsets();
    }

    @Test
    public void safeInsetsComeFromTheCutoutInTheThemesShortEdgesMode() {
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        // A cutout of 40, 90, 12, 0 gives 40, 90, 40, 0: the left value 40 is returned on the
        // right too, where the cutout had 12.
        assertArrayEquals(new int[] {40, 90, 40, 0},
                insetsAfter(new DisplayCutout(Insets.of(40, 90, 12, 0), null, null, null, null)));
        // With no cutout all four insets are zero.
        assertArrayEquals(new int[] {0, 0, 0, 0}, insetsAfter(null));
    }
}
