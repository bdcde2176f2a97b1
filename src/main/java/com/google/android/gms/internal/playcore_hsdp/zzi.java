/*
 * Caches the result of a wrapped zzg so that it is computed at most once, then reused. The first
 * zza call runs the delegate under a lock, stores the value and drops the delegate, so later calls
 * return the stored value without locking. toString shows the delegate until the value exists, and
 * the value afterwards.
 */
package com.google.android.gms.internal.playcore_hsdp;

import hashutil.HashMixer;

final class zzi implements zzg {
    private Object zzc;
    private final zzk zza = new zzk();
    private volatile zzg zzb;

    public zzi(zzg delegate) {
        this.zzb = delegate;
    }

    @Override
    public final String toString() {
        Object supplier = this.zzb;
        return HashMixer.concat("Suppliers.memoize(",
                (supplier == null ? HashMixer.concat("<supplier that returned ", String.valueOf(this.zzc), ">") : supplier).toString(), ")");
    }

    @Override // com.google.android.gms.internal.playcore_hsdp.zzg
    public final Object zza() {
        if (this.zzb != null) {
            zzk lock = this.zza;
            synchronized (lock) {
                // The second null check under the lock stops two threads that both passed the
                // outer check from running the delegate twice.
                if (this.zzb != null) {
                    Object value = this.zzc = this.zzb.zza();
                    // Clearing the volatile delegate after zzc is written publishes the cached
                    // value to readers that take the unlocked path.
                    this.zzb = null;
                    return value;
                }
            }
        }
        return this.zzc;
    }
}
