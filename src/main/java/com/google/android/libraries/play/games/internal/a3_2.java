/*
 * Base for logging backends with a name b and a kind a. Subclasses decide whether a Level is
 * loggable (b), write a y3_2 record (c) and supply the value a(). d reports failures inside
 * logging to the Android log, and toString formats only kind 0 specially.
 */
package com.google.android.libraries.play.games.internal;

import android.util.Log;

import java.util.logging.Level;

import textutil.StringBuilderUtil;

public abstract class a3_2 {
    public final String b;
    public final int a;
    public static volatile u2 c;

    public a3_2(String name, int kind) {
        this.a = kind;
        this.b = name;
    }

    public abstract boolean b(Level level);

    public abstract void c(y3_2 record);

    public void d(RuntimeException runtimeException, y3_2 record) {
        Log.e("AbstractAndroidBackend", "Internal logging error", runtimeException);
    }

    @Override
    public String toString() {
        // Only kind 0 uses the name:value form; a backend named "net" whose a() returns 3 prints
        // "net:3".
        switch (this.a) {
            case 0:
                String valueOf = String.valueOf(a());
                String str = this.b;
                return StringBuilderUtil.appendAll(new StringBuilder(str.length() + 1 + valueOf.length()), str, ":", valueOf);
            default:
                return super.toString();
        }
    }

    public abstract Object a();
}
