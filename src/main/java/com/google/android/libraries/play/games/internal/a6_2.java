/*
 * Format specifier that pairs an r4 format character with an s4_2 spec and, when printing, hands
 * both and the argument to the printer's g method. The static map e caches ten default-spec
 * instances for each r4 value, indexed 0 to 9 by the int passed to the superclass.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class a6_2 extends androidx.core.view.d1_2 {
    public static final Map e;
    public final r4 d;

    public a6_2(int i, r4 formatChar, s4_2 spec) {
        super(spec, i);
        v3_2.d(formatChar, "format char");
        this.d = formatChar;
        // For a spec where a() is true, the constructor stops after storing the character.
        if (spec.a()) {
            return;
        }
        int ch = formatChar.b;
        if (spec.c()) {
            // Clearing bit 0x20 upper-cases an ASCII letter, so 'x' (0x78) becomes 'X' (0x58).
            ch &= 0xffdf;
        }
        StringBuilder sb = new StringBuilder("%");
        spec.d(sb);
        sb.append((char) ch);
    }

    @Override // androidx.core.view.d1_2
    public final void D(androidx.emoji2.text.p_2 printer, Object obj) {
        s4_2 spec = (s4_2) this.c;
        printer.g(obj, this.d, spec);
    }

    static {
        // Builds ten entries per format character, each with the default spec s4_2.e; the map is
        // wrapped unmodifiable so the shared cache cannot change.
        EnumMap enumMap = new EnumMap<>(r4.class);
        for (r4 formatChar : r4.values()) {
            a6_2[] specifiers = new a6_2[10];
            for (int i = 0; i < 10; i++) {
                specifiers[i] = new a6_2(i, formatChar, s4_2.e);
            }
            enumMap.put(formatChar, specifiers);
        }
        e = Collections.unmodifiableMap(enumMap);
    }
}
