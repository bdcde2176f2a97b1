package com.google.android.libraries.play.games.internal;

/**
 * Abstract base with one no-argument method a and a shared k4_2 instance.
 */
public abstract class m4_2 {

    public static final k4_2 a = new k4_2();

    public abstract void a();
}
