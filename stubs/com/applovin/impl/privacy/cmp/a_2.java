/*
 * Stand-in for a piece of the AppLovin SDK under its shrunk name (see README): its consent flow,
 * which ConsentDismissListener (a lambda class the shrinker merged) tells of a consent form's
 * dismissal; members called only.
 */
package com.applovin.impl.privacy.cmp;

import com.applovin.impl.g0_2;
import com.google.android.ump.FormError;

public class a_2 {
    public static class a_3 {
    }

    /** Would go on with the flow; the AppLovin stand-in's consent flow does not use this piece. */
    public static void a(g0_2 callback, a_3 step, a_2 flow, FormError formError) {
    }
}
