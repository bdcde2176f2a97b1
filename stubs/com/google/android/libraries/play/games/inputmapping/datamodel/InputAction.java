/*
 * Stand-in for the Play Games Input SDK (see README): the client keeps the provider that the program
 * registers, and the data model holds the input map that the provider builds, as given.
 */
package com.google.android.libraries.play.games.inputmapping.datamodel;

/** remappingOption is 0 where the caller gives none. */
public record InputAction(String actionLabel, long uniqueId, InputControls inputControls, int remappingOption) {
    public static InputAction create(String actionLabel, long uniqueId, InputControls inputControls, int remappingOption) {
        return new InputAction(actionLabel, uniqueId, inputControls, remappingOption);
    }

    public static InputAction create(String actionLabel, long uniqueId, InputControls inputControls) {
        return new InputAction(actionLabel, uniqueId, inputControls, 0);
    }
}
