/*
 * Formats date and time arguments. The constructor keeps the conversion, and D rebuilds a
 * String.format pattern from the parent spec's flags, an upper- or lower-case t and the conversion
 * character, then appends the formatted text.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Calendar;
import java.util.Date;

public final class z5_2 extends androidx.core.view.d1_2 {
    public final y5_2 d;

    public z5_2(s4_2 parent, int argIndex, y5_2 conversion) {
        super(parent, argIndex);
        this.d = conversion;
        StringBuilder formatBuilder = new StringBuilder("%");
        parent.d(formatBuilder);
        formatBuilder.append(parent.c() ? 'T' : 't');
        formatBuilder.append(conversion.b);
    }

    @Override
    public final void D(androidx.emoji2.text.p_2 formattedString, Object arg) {
        s4_2 spec = (s4_2) this.c;
        StringBuilder sb = (StringBuilder) formattedString.g;
        // Only Date, Calendar and Long values fit a %t pattern, so any other value goes to p_2.h
        // with the conversion character and never reaches String.format.
        if (!(arg instanceof Date) && !(arg instanceof Calendar) && !(arg instanceof Long)) {
            androidx.emoji2.text.p_2.h(sb, arg, "" + this.d.b);
            return;
        }
        StringBuilder formatBuilder = new StringBuilder("%");
        spec.d(formatBuilder);
        // For example, if spec.d appends nothing, c() is true and the conversion character is Y,
        // the pattern becomes %TY.
        formatBuilder.append(spec.c() ? 'T' : 't');
        formatBuilder.append(this.d.b);
        sb.append(String.format(u4_2.a, formatBuilder.toString(), arg));
    }
}
