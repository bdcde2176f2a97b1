/*
 * Forwards each value to the matching static setter of jd_2 on the object held in c, and always
 * calls b() first.
 */
package com.google.android.libraries.play.games.internal;

public final class id_2 extends b8 implements f9_2 {
    public id_2(g8 instance) {
        super(instance);
    }

    public final void k(tc_2 value) {
        this.b();
        jd_2.y((jd_2)this.c, value);
    }

    public final void l(kc_2 value) {
        this.b();
        jd_2.C((jd_2)this.c, value);
    }

    public final void m(long value) {
        this.b();
        jd_2.D((jd_2)this.c, value);
    }
}
