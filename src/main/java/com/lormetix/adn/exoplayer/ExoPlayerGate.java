/*
 * Decides once per process whether the ExoPlayer-based player may be used, and records why it may
 * not. isAvailable caches the result of resolveAvailability, which checks a remote setting, then a
 * persisted disable record tied to the SDK and app versions, then whether the Media3 ExoPlayer
 * class can be found. onClassNotFound, handleInitException and onPlaybackError set the cached
 * value to false at runtime and persist the reason. Later processes on the same versions then stay
 * disabled until readDisabledState sees a version change and clears the record.
 */
package com.lormetix.adn.exoplayer;

import com.lormetix.adn.config.RemoteSettings;
import com.lormetix.adn.tracking.ActivityTracker;
import com.lormetix.adn.util.PrefsStore;
import com.lormetix.adn.util.SdkVersionProvider;
import com.lormetix.adn.version.VersionInfo;

import java.util.Objects;

public abstract class ExoPlayerGate {
    /**
     * Null means not yet resolved. It is volatile so the unlocked fast path in isAvailable sees
     * values written by other threads, including the false written without the lock by the failure
     * handlers.
     */
    public static volatile Boolean cachedAvailable;
    /**
     * Set only when resolveAvailability passes every check, so it stays "unknown" whenever the
     * player is disabled.
     */
    public static volatile String playerVersion = "unknown";
    public static volatile DisableReason disableReason = DisableReason.NONE;

    public static boolean isAvailable() {
        // Reading the field once into a local keeps the check and the return consistent if another
        // thread writes in between.
        Boolean cached = cachedAvailable;
        if (cached != null) return cached;
        synchronized (ExoPlayerGate.class) {
            // The re-check inside the lock stops two racing threads from both running
            // resolveAvailability.
            if (cachedAvailable != null) return cachedAvailable;
            cachedAvailable = resolveAvailability();
            return cachedAvailable;
        }
    }

    public static DisableReason getDisableReason() {
        return disableReason;
    }

    public static String getPlayerVersion() {
        return playerVersion;
    }

    // Call when ExoPlayer is broken (LinkageError / CNFE).
    // Persists disabled state keyed to current SDK+app version.
    public static void onClassNotFound(Throwable t) {
        cachedAvailable = Boolean.FALSE;
        disableReason = DisableReason.CLASS_NOT_FOUND;
        saveDisabledState(DisableReason.CLASS_NOT_FOUND);
    }

    public static void handleInitException(Throwable t) {
        cachedAvailable = Boolean.FALSE;
        disableReason = DisableReason.INIT_EXCEPTION;
        saveDisabledState(DisableReason.INIT_EXCEPTION);
    }

    // Called on playback errors: increments the persisted fail count and disables
    // ExoPlayer once it reaches the remote threshold.
    public static void onPlaybackError(int errorCode, Throwable ex) {
        // If the prefs write fails, incrementFailCount returns 0, which never reaches a positive
        // threshold.
        int failCount = incrementFailCount();
        int threshold = getFailureThreshold();
        describeThrowable(ex);
        // With the default threshold of 20, the 20th persisted error disables the player. A
        // threshold of 0 or below never disables, though the count keeps growing.
        if (threshold > 0 && failCount >= threshold) {
            cachedAvailable = Boolean.FALSE;
            disableReason = DisableReason.PLAYBACK_ERROR;
            saveDisabledState(DisableReason.PLAYBACK_ERROR);
        }
    }

    // -----------------------------------------------------------------------
    // Disable state persistence (PrefsStore-backed, version-keyed)
    // -----------------------------------------------------------------------

    public static void saveDisabledState(DisableReason reason) {
        try {
            // A null reason is stored as PLAYBACK_ERROR's code 5.
            PrefsStore.put("adn_exo_disabled", (reason != null ? reason : DisableReason.PLAYBACK_ERROR).getCode());
            PrefsStore.put("adn_exo_disabled_sdk_ver", SdkVersionProvider.getSdkVersion());
            String appVer = getAppVersion();
            // The app version is written only when it can be read, which is why readDisabledState
            // tolerates an unreadable app version.
            if (appVer != null) PrefsStore.put("adn_exo_disabled_app_ver", appVer);
        } catch (Throwable ignored) {}
    }

    // Returns disable reason code if currently disabled for this version, 0 otherwise.
    // If SDK or app version differs from when it was disabled, clears state and returns 0.
    public static int readDisabledState() {
        try {
            int code = PrefsStore.get("adn_exo_disabled", 0);
            // A missing record or code 0 (NONE) means not disabled.
            if (code <= 0) return 0;

            String savedSdk = PrefsStore.get("adn_exo_disabled_sdk_ver", null);
            String currentSdk = SdkVersionProvider.getSdkVersion();
            if (savedSdk == null || !savedSdk.equals(currentSdk)) {
                // Clearing also drops the fail count, so a new SDK version starts counting from
                // zero.
                clearDisableState();
                return 0;
            }

            // Only check app version if we can actually read it now.
            // If ActivityTracker/VersionInfo aren't ready yet, trust the SDK version match.
            String appVer = getAppVersion();
            if (appVer != null) {
                String savedApp = PrefsStore.get("adn_exo_disabled_app_ver", null);
                if (savedApp == null || !savedApp.equals(appVer)) {
                    clearDisableState();
                    return 0;
                }
            }

            return code;
        } catch (Throwable ignored) {}
        return 0;
    }

    public static void clearDisableState() {
        try {
            PrefsStore.remove("adn_exo_disabled");
            PrefsStore.remove("adn_exo_disabled_sdk_ver");
            PrefsStore.remove("adn_exo_disabled_app_ver");
            PrefsStore.remove("adn_exo_fail_count");
        } catch (Throwable ignored) {}
    }

    // Fail count

    public static int getFailureThreshold() {
        // Falls back to 20 when the setting is absent.
        return RemoteSettings.getInstance().get("eefrt", null, 20);
    }

    public static int incrementFailCount() {
        try {
            // The count is persisted, so it accumulates across process restarts until
            // clearDisableState removes it.
            int count = PrefsStore.get("adn_exo_fail_count", 0) + 1;
            PrefsStore.put("adn_exo_fail_count", count);
            return count;
        } catch (Throwable ignored) {}
        return 0;
    }

    // ExoPlayer availability

    public static boolean isEnabledByRemoteConfig() {
        // Only the exact value 1 enables. The default 0 means the player is off when the setting
        // is missing.
        return RemoteSettings.getInstance().get("eexop", null, 0) == 1;
    }

    public static boolean resolveAvailability() {
        // Remote config kill-switch
        if (!isEnabledByRemoteConfig()) {
            // SETTING_OFF is kept only in memory and is never persisted, so turning the setting
            // back on takes effect on the next process.
            disableReason = DisableReason.SETTING_OFF;
            return false;
        }

        // Persistent version-keyed disable state (survives process death)
        int storedCode = readDisabledState();
        if (storedCode > 0) {
            // Stored codes with no matching enum constant map to PLAYBACK_ERROR through
            // reasonFromCode.
            disableReason = reasonFromCode(storedCode);
            Objects.toString(disableReason);
            return false;
        }

        // Check class availability
        try {
            // Passing false for initialize looks the class up without running its static
            // initializers.
            Class.forName("androidx.media3.exoplayer.ExoPlayer", false, ExoPlayerGate.class.getClassLoader());
        } catch (Throwable t) {
            disableReason = DisableReason.CLASS_NOT_FOUND;
            return false;
        }

        // All checks passed
        playerVersion = readPlayerVersion();
        disableReason = DisableReason.NONE;
        return true;
    }

    public static DisableReason reasonFromCode(int code) {
        for (DisableReason r : DisableReason.values()) {
            if (r.getCode() == code) return r;
        }
        return DisableReason.PLAYBACK_ERROR;
    }

    public static String readPlayerVersion() {
        try {
            // Unlike the availability probe, this lookup initializes the class so its static
            // VERSION field can be read reflectively.
            Class<?> info = Class.forName("androidx.media3.common.MediaLibraryInfo", true, ExoPlayerGate.class.getClassLoader());
            Object val = info.getField("VERSION").get(null);
            return val != null ? val.toString() : "unknown";
        } catch (Throwable ignored) {}
        return "unknown";
    }

    public static String getAppVersion() {
        try {
            ActivityTracker tracker = ActivityTracker.getInstance();
            VersionInfo version = tracker == null ? null : tracker.getVersionInfo();
            if (version == null) return null;
            String versionStr = version.getVersion();
            // An empty version string is treated like an unreadable one and returns null.
            return (versionStr != null && !versionStr.isEmpty()) ? versionStr : null;
        } catch (Throwable ignored) {}
        return null;
    }

    public static String describeThrowable(Throwable t) {
        if (t == null) return "null";
        String msg = t.getMessage();
        if (msg == null) return t.getClass().getSimpleName();
        return t.getClass().getSimpleName() + ": " + msg;
    }

    // -----------------------------------------------------------------------
    // Enums
    // -----------------------------------------------------------------------

    public enum DisableReason {
        /**
         * These codes are the values persisted under the disable key. Renumbering them would make
         * existing records map to different reasons.
         */
        NONE(0),
        SETTING_OFF(1),
        CLASS_NOT_FOUND(2),
        VERSION_MISMATCH(3),
        INIT_EXCEPTION(4),
        PLAYBACK_ERROR(5);

        public final int code;

        DisableReason(int code) { this.code = code; }

        public int getCode() { return code; }

        public static DisableReason[] allReasons() {
            return new DisableReason[]{NONE, SETTING_OFF, CLASS_NOT_FOUND, VERSION_MISMATCH, INIT_EXCEPTION, PLAYBACK_ERROR};
        }
    }
}
