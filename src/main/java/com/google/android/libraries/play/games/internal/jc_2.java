package com.google.android.libraries.play.games.internal;

public final class jc_2 extends b8 implements f9_2 {
    public jc_2(g8 instance) {
        super(instance);
    }
}
