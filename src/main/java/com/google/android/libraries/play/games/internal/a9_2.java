/*
 * Bundles two ia_2 values in a TypedHolder built with the constant 25, exposed as field a.
 */
package com.google.android.libraries.play.games.internal;

import app.core.TypedHolder;

public final class a9_2 {
    public final TypedHolder a;

    public a9_2(ia_2 first, ia_2 second) {
        this.a = new TypedHolder(25, first, second);
    }
}
