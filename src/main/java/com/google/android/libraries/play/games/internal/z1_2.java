/*
 * Two-method contract: a turns a zzam result into an object, and zzb takes nothing and returns
 * nothing.
 */
package com.google.android.libraries.play.games.internal;

public interface z1_2 {
    Object a(zzam result);

    void zzb();
}
