/*
 * Stand-in for the Play Games Input SDK (see README): the client keeps the provider that the program
 * registers, and the data model holds the input map that the provider builds, as given.
 */
package com.google.android.libraries.play.games.inputmapping.datamodel;

import java.util.List;

/** remappingOption is 0 where the caller gives none. */
public record InputMap(List<InputGroup> inputGroups, MouseSettings mouseSettings, InputIdentifier inputMapId,
                       int remappingOption, List<InputControls> reservedControls) {
    public InputMap(List<InputGroup> inputGroups, MouseSettings mouseSettings, List<InputControls> reservedControls,
                    InputIdentifier inputMapId) {
        this(inputGroups, mouseSettings, inputMapId, 0, reservedControls);
    }

    public static InputMap create(List<InputGroup> inputGroups, MouseSettings mouseSettings, InputIdentifier inputMapId,
                                  int remappingOption, List<InputControls> reservedControls) {
        return new InputMap(inputGroups, mouseSettings, inputMapId, remappingOption, reservedControls);
    }
}
