/*
 * Stand-in for the Play Games Input SDK (see README): the client keeps the provider that the program
 * registers, and the data model holds the input map that the provider builds, as given.
 */
package com.google.android.libraries.play.games.inputmapping;

import android.content.Context;

public final class Input {
    private static final InputMappingClient CLIENT = new InputMappingClient();

    private Input() {
    }

    /** One client for the whole app. */
    public static InputMappingClient getInputMappingClient(Context context) {
        return CLIENT;
    }
}
