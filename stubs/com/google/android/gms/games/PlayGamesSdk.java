/*
 * Stand-in for Play Games Services v2 (see README): initialising sets up the local service of the
 * application.
 */
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    public static void initialize(Context context) {
        LocalGamesService.of(context);
    }
}
