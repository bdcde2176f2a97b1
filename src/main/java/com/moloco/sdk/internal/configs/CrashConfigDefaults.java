/*
 * Holds the fallback CrashConfig, built with every boolean flag off, an empty string and the
 * default reporting tunables.
 */
package com.moloco.sdk.internal.configs;

import com.moloco.sdk.internal.error.crash.CrashReportingTunables;

public abstract class CrashConfigDefaults {

    public static final CrashConfig DEFAULT_CONFIG = new CrashConfig(false, "", false, false, CrashReportingTunables.DEFAULT);

}
