/*
 * Stand-in for the Play Games Input SDK (see README): the client keeps the provider that the program
 * registers, and the data model holds the input map that the provider builds, as given.
 */
package com.google.android.libraries.play.games.inputmapping.datamodel;

import java.util.List;

/** Android key codes and mouse actions that trigger an action. */
public record InputControls(List<Integer> keycodes, List<Integer> mouseActions) {
    public static InputControls create(List<Integer> keycodes, List<Integer> mouseActions) {
        return new InputControls(keycodes, mouseActions);
    }
}
