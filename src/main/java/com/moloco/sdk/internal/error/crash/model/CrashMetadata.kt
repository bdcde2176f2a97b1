package com.moloco.sdk.internal.error.crash.model

import android.os.Build

/**
 * App, device and runtime metadata collected for crash reports.
 *
 * @property proguardUuid ProGuard mapping file UUID.
 * @property appIdentifier Application identifier.
 * @property appName Application name.
 * @property appVersion User-visible app version.
 * @property appVersionCode Internal version code.
 * @property buildType Build type, such as `debug` or `release`.
 * @property deviceModel Device model name.
 * @property deviceManufacturer Device manufacturer.
 * @property deviceArch Hardware architecture of the device.
 * @property deviceLocale Current device locale tag.
 * @property screenWidthPixels Device screen width in pixels.
 * @property screenHeightPixels Device screen height in pixels.
 * @property isSimulator Whether the device is an emulator.
 * @property osBuild OS build ID.
 * @property apiLevel Android API level.
 * @property runtimeVersion Runtime version.
 * @property idfa Advertising ID.
 * @property regionFormat Region format.
 * @property lowPowerModeEnabled Whether power save mode is enabled.
 * @property pid Process id.
 */
class CrashMetadata(
    val proguardUuid: String?,
    val appIdentifier: String,
    val appName: String,
    val appVersion: String,
    val appVersionCode: String,
    val buildType: String?,
    val deviceModel: String?,
    val deviceManufacturer: String?,
    val deviceArch: String?,
    val deviceLocale: String,
    val screenWidthPixels: Int?,
    val screenHeightPixels: Int?,
    val isSimulator: Boolean,
    // OS context fields
    val osBuild: String?,
    val apiLevel: Int,
    // Runtime context fields
    val runtimeVersion: String?,
    val idfa: String?,
    val regionFormat: String,
    val lowPowerModeEnabled: String,
    val pid: String
) {
    /**
     * Constant for every instance, so leaving it out of equals cannot make equal objects hash
     * differently. It still seeds hashCode and heads toString.
     */
    private val sdkVersion = "4.14.1"

    /**
     * Read from the running device rather than passed in, so every instance built in one process
     * carries the same value.
     */
    private val osVersion: String = Build.VERSION.RELEASE // Android O/S version

    /**
     * Compares every constructor property plus osVersion. A property added to the class must be
     * added both here and to hashCode, or equal objects could hash apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashMetadata) return false

        return proguardUuid == other.proguardUuid &&
            appIdentifier == other.appIdentifier &&
            appName == other.appName &&
            appVersion == other.appVersion &&
            appVersionCode == other.appVersionCode &&
            buildType == other.buildType &&
            deviceModel == other.deviceModel &&
            deviceManufacturer == other.deviceManufacturer &&
            deviceArch == other.deviceArch &&
            deviceLocale == other.deviceLocale &&
            screenWidthPixels == other.screenWidthPixels &&
            screenHeightPixels == other.screenHeightPixels &&
            isSimulator == other.isSimulator &&
            osVersion == other.osVersion &&
            osBuild == other.osBuild &&
            apiLevel == other.apiLevel &&
            runtimeVersion == other.runtimeVersion &&
            idfa == other.idfa &&
            regionFormat == other.regionFormat &&
            lowPowerModeEnabled == other.lowPowerModeEnabled &&
            pid == other.pid
    }

    /**
     * A 31-multiplier fold seeded with sdkVersion's hash, in declaration order; nullable fields
     * add 0 when null. Reordering steps changes every hash value.
     */
    override fun hashCode(): Int {
        var result = sdkVersion.hashCode()
        result = 31 * result + (proguardUuid?.hashCode() ?: 0)
        result = 31 * result + appIdentifier.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + appVersionCode.hashCode()
        result = 31 * result + (buildType?.hashCode() ?: 0)
        result = 31 * result + (deviceModel?.hashCode() ?: 0)
        result = 31 * result + (deviceManufacturer?.hashCode() ?: 0)
        result = 31 * result + (deviceArch?.hashCode() ?: 0)
        result = 31 * result + deviceLocale.hashCode()
        result = 31 * result + (screenWidthPixels?.hashCode() ?: 0)
        result = 31 * result + (screenHeightPixels?.hashCode() ?: 0)
        result = 31 * result + isSimulator.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + (osBuild?.hashCode() ?: 0)
        result = 31 * result + apiLevel.hashCode()
        result = 31 * result + (runtimeVersion?.hashCode() ?: 0)
        result = 31 * result + (idfa?.hashCode() ?: 0)
        // A null slot adds 0, so this step only multiplies. Removing it changes every hash
        // computed after this point.
        result = 31 * result // idfv is always null
        result = 31 * result + regionFormat.hashCode()
        result = 31 * result + lowPowerModeEnabled.hashCode()
        result = 31 * result + pid.hashCode()

        return result
    }

    /**
     * idfv is printed as a fixed null, matching the slot kept for it in hashCode.
     */
    override fun toString(): String = "CrashMetadata(" +
        "sdkVersion=$sdkVersion, " +
        "proguardUuid=$proguardUuid, " +
        "appIdentifier=$appIdentifier, " +
        "appName=$appName, " +
        "appVersion=$appVersion, " +
        "appVersionCode=$appVersionCode, " +
        "buildType=$buildType, " +
        "deviceModel=$deviceModel, " +
        "deviceManufacturer=$deviceManufacturer, " +
        "deviceArch=$deviceArch, " +
        "deviceLocale=$deviceLocale, " +
        "screenWidthPixels=$screenWidthPixels, " +
        "screenHeightPixels=$screenHeightPixels, " +
        "isSimulator=$isSimulator, " +
        "osVersion=$osVersion, " +
        "osBuild=$osBuild, " +
        "apiLevel=$apiLevel, " +
        "runtimeVersion=$runtimeVersion, " +
        "idfa=$idfa, " +
        "idfv=null, " +
        "regionFormat=$regionFormat, " +
        "lowPowerModeEnabled=$lowPowerModeEnabled, " +
        "pid=$pid)"
}
