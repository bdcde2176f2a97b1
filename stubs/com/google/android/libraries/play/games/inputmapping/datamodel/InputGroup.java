/*
 * Stand-in for the Play Games Input SDK (see README): the client keeps the provider that the program
 * registers, and the data model holds the input map that the provider builds, as given.
 */
package com.google.android.libraries.play.games.inputmapping.datamodel;

import java.util.List;

/** remappingOption is 0 where the caller gives none. */
public record InputGroup(String groupLabel, List<InputAction> inputActions, InputIdentifier groupId, int remappingOption) {
    public InputGroup(String groupLabel, List<InputAction> inputActions, InputIdentifier groupId) {
        this(groupLabel, inputActions, groupId, 0);
    }

    /** A bare group id is an identifier with no version. */
    public static InputGroup create(String groupLabel, List<InputAction> inputActions, long groupId, int remappingOption) {
        return new InputGroup(groupLabel, inputActions, new InputIdentifier("", groupId), remappingOption);
    }
}
