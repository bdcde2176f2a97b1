package com.google.android.libraries.play.games.internal;

import java.io.Serializable;

/**
 * Lists nine value kinds, each paired with a default in b.
 */
public enum ja_2 {
    INT(0),
    /**
     * INT(0) boxes to Integer 0. ENUM and MESSAGE below carry null.
     */
    LONG(Long.valueOf(0L)),
    FLOAT(Float.valueOf(0.0F)),
    DOUBLE(Double.valueOf(0.0D)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(q7_2.c),
    ENUM(null),
    MESSAGE(null);

    public final Object b;

    ja_2(Serializable defaultValue) {
        this.b = defaultValue;
    }
}
