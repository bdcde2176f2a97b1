/*
 * Wraps a g8 handed to the b8 constructor and exposes setters that forward to static pc_2 methods.
 * Every method calls b() before casting this.c to pc_2 and passing it on, so this.c must hold a
 * pc_2 by then.
 */
package com.google.android.libraries.play.games.internal;

import android.os.Build;

public final class nc_2 extends b8 implements f9_2 {
    public nc_2(g8 message) {
        super(message);
    }

    /**
     * k, r and s pass value unchanged to pc_2.z, pc_2.x and pc_2.y respectively.
     */
    public final void k(String value){
        this.b();
        pc_2.z((pc_2)this.c, value);
    }
    public final void l() {
        String board = Build.BOARD;
        this.b();
        pc_2.C((pc_2)this.c);
    }

    public final void m() {
        String fingerprint = Build.FINGERPRINT;
        this.b();
        pc_2.E((pc_2)this.c);
    }

    public final void n() {
        this.b();
        pc_2.F((pc_2)this.c);
    }

    public final void o() {
        this.b();
        pc_2.G((pc_2)this.c);
    }

    public final void p() {
        this.b();
        pc_2 message = (pc_2)this.c;
        int value = pc_2.zza;
        throw null;
    }

    public final void q() {
        String buildId = Build.ID;
        this.b();
        pc_2.Q((pc_2)this.c);
    }

    public final void r(String value) {
        this.b();
        pc_2.x((pc_2)this.c, value);
    }

    public final void s(String value) {
        this.b();
        pc_2.y((pc_2)this.c, value);
    }

}
