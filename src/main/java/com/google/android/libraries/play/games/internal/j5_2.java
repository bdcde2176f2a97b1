/*
 * Pairs a message string with the fixed c6_2.b value and compares by both fields.
 */
package com.google.android.libraries.play.games.internal;

public final class j5_2 {
    public final c6_2 a;
    public final String b;

    public j5_2(String message) {
        this.a = c6_2.b;
        // v3_2.d sees the argument before it is stored, so b holds whatever passed that call.
        v3_2.d(message, "message");
        this.b = message;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (obj instanceof j5_2) {
            j5_2 other = (j5_2)obj;
            if (this.a.equals(other.a) && this.b.equals(other.b)) {
                equal = true;
                return equal;
            }
        }

        equal = false;
        return equal;
    }

    @Override
    public final int hashCode() {
        // Two objects that are equal share both fields, so their XOR of field hashes is also
        // equal.
        return this.a.hashCode() ^ this.b.hashCode();
    }
}
