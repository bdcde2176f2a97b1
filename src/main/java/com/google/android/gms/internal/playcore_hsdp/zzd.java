package com.google.android.gms.internal.playcore_hsdp;

import android.util.Log;

import androidx.annotation.Nullable;

import textutil.StringBuilderUtil;

public final class zzd {
    private final String zza = StringBuilderUtil.concat("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ").concat("PhoneskyVerificationUtils");

    // The tag argument is not used; the log prefix always ends with the fixed tag above.
    public zzd(String tag) {
    }

    public final int zza(String message, @Nullable Object... varargs) {
        if (Log.isLoggable("PlayCore", 5)) {
            return Log.w("PlayCore", zza + " : " + message);
        }
        return 0;
    }
}
