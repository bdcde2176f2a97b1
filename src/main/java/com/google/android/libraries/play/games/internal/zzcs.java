/*
 * Parcelable zzcv that adds a start time, an end time and a zzcl. writeToParcel writes the
 * inherited e value, a -1 marker, the serialized event, each child parcelable and e's output, then
 * its own three fields, so readers must follow that exact order.
 */
package com.google.android.libraries.play.games.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

public final class zzcs extends zzcv {
    public static final Parcelable.Creator<zzcs> CREATOR;
    public final long i;
    public final long g;
    public final zzcl h;

    static {
        SecureRandom secureRandom = new SecureRandom();
        // nextLong can be negative, and Math.abs(Long.MIN_VALUE) stays negative, so that one value
        // is replaced by 1 to keep the seed positive.
        long nextLong = secureRandom.nextLong();
        // The counter is created from the random seed but not retained.
        new AtomicLong(nextLong == Long.MIN_VALUE ? 1L : Math.abs(nextLong));
        CREATOR = new x1_2(3);
    }

    /**
     * Argument order differs from field order: startTime goes to g and endTime to i, with the
     * parcel between them.
     */
    public zzcs(fc_2 event, HashSet children, i3_2 source, long timestamp, long startTime, zzcl dimensionsParcel, long endTime) {
        super(event, children, source, timestamp);
        this.g = startTime;
        this.h = dimensionsParcel;
        this.i = endTime;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.e);
        parcel.writeInt(-1);
        // g() turns the event into a gc_2, and a() serializes it. Its length is written before the
        // bytes.
        byte[] bytes = ((gc_2) this.d.g()).a();
        parcel.writeInt(bytes.length);
        parcel.writeByteArray(bytes);
        HashSet children = this.c;
        // The child count comes first so a reader knows how many parcelables follow, and an empty
        // set writes just 0.
        parcel.writeInt(children.size());
        for (zzcv child : (HashSet<zzcv>) children) {
            parcel.writeParcelable(child, 0);
        }
        // e writes the inherited remaining data here, so g, h and i are always the last three
        // values in the parcel.
        e(parcel);
        parcel.writeLong(this.g);
        parcel.writeParcelable(this.h, 0);
        parcel.writeLong(this.i);
    }
}
