/*
 * Parcelable pair of a cd_2 and a g7_2. writeToParcel turns each into bytes through a() and writes
 * them dimensions first, then extras, so a reader must take them in that same order.
 */
package com.google.android.libraries.play.games.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzcl implements Parcelable {
    public static final a4_2 d = a4_2.f("com/google/android/libraries/play/logging/ulex/common/play/logsystem/PlayGlobalDimensionData");
    public static final Parcelable.Creator<zzcl> CREATOR = new x1_2(1);
    public final cd_2 b;
    public final g7_2 c;

    public zzcl(cd_2 dimensions, g7_2 extras) {
        this.b = dimensions;
        this.c = extras;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        byte[] dimensionsBytes = this.b.a();
        int length = dimensionsBytes.length;
        byte[] extrasBytes = this.c.a();
        int extrasLength = extrasBytes.length;
        // Each array is preceded by an explicit int length, and writeByteArray writes its own
        // length too, so a reader must consume both ints before the bytes.
        dest.writeInt(length);
        dest.writeByteArray(dimensionsBytes);
        dest.writeInt(extrasLength);
        dest.writeByteArray(extrasBytes);
    }
}
