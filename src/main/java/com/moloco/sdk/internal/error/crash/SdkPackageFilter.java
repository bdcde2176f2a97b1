package com.moloco.sdk.internal.error.crash;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.y_2;
import kotlin.text.s_2;

/** Recognizes classes that belong to the SDK or its mediation adapters. */
public final class SdkPackageFilter {
    public static final SdkPackageFilter INSTANCE = new SdkPackageFilter();

    /**
     * Plain prefix match. com.moloco.sdk. needs its trailing dot, while the adapter entries also
     * match longer names that begin with them.
     */
    public static final List SDK_PACKAGE_PREFIXES = y_2.g(new String[]{"com.moloco.sdk.", "com.google.ads.mediation.moloco", "com.ironsource.adapters.moloco", "com.applovin.mediation.adapters.Moloco"});

    /** @return true when the class name starts with one of the SDK or adapter prefixes. */
    public static boolean isSdkClass(String str) {
        // An empty prefix list matches no class.
        if (SDK_PACKAGE_PREFIXES instanceof Collection && SDK_PACKAGE_PREFIXES.isEmpty()) {
            return false;
        }
        Iterator iterator = SDK_PACKAGE_PREFIXES.iterator();
        while (iterator.hasNext()) {
            if (s_2.q(str, (String) iterator.next(), false)) {
                return true;
            }
        }
        return false;
    }
}
