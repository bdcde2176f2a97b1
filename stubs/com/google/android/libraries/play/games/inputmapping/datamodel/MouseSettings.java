/*
 * Stand-in for the Play Games Input SDK (see README): the client keeps the provider that the program
 * registers, and the data model holds the input map that the provider builds, as given.
 */
package com.google.android.libraries.play.games.inputmapping.datamodel;

public record MouseSettings(boolean allowMouseSensitivityAdjustment, boolean invertMouseMovement) {
    public MouseSettings() {
        this(false, false);
    }

    public static MouseSettings create(boolean allowMouseSensitivityAdjustment, boolean invertMouseMovement) {
        return new MouseSettings(allowMouseSensitivityAdjustment, invertMouseMovement);
    }
}
