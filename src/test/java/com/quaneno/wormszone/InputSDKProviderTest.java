/*
 * Checks that launching the phone activity registers an input mapping provider with the Input SDK.
 * The map it gives must be the static InputSDKProvider.gameInputMap, holding three groups with
 * distinct ids. The second test compares ContentCatalogHolder.contentCatalog with that map group
 * by group and action by action. launchedMap clears any registered provider before launching, so
 * the provider read back can only be one the launch registered.
 */
package com.quaneno.wormszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.libraries.play.games.inputmapping.Input;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputAction;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputGroup;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputSDKProviderTest {
    /** The map the Input SDK got from the provider that the program's start registered (GameActivity). */
    private static InputMap launchedMap() {
        // Clearing first means a provider left from before cannot pass for the one this launch
        // registers.
        Input.getInputMappingClient(RuntimeEnvironment.getApplication()).setInputMappingProvider(null);
        GameActivity activity = Launch.phone();
        return Input.getInputMappingClient(activity).getInputMappingProvider().onProvideInputMap();
    }

    @Test
    public void theInputSdkGetsTheGameInputMapAtTheStart() {
        InputMap map = launchedMap();

        // The same instance, not an equal copy: the provider hands out the shared static map.
        assertSame(InputSDKProvider.gameInputMap, map);
        assertEquals(3, map.inputGroups().size());
        // Each group has its own id, so remapping can tell them apart.
        assertEquals(3, map.inputGroups().stream().map(InputGroup::groupId).distinct().count());
    }

    @Test
    public void contentCatalogHoldsTheSameGroupsActionsAndControls() {
        InputMap map = launchedMap();
        InputMap catalog = ContentCatalogHolder.contentCatalog;

        assertEquals(map.inputMapId(), catalog.inputMapId());
        assertEquals(map.reservedControls(), catalog.reservedControls());
        assertEquals(map.inputGroups().size(), catalog.inputGroups().size());
        // Groups and then actions are compared by position, so both maps must list them in the
        // same order; labels, ids and controls must match at each index.
        for (int g = 0; g < map.inputGroups().size(); g++) {
            InputGroup group = map.inputGroups().get(g);
            InputGroup other = catalog.inputGroups().get(g);
            assertEquals(group.groupLabel(), other.groupLabel());
            assertEquals(group.groupId(), other.groupId());
            assertEquals(group.inputActions().size(), other.inputActions().size());
            for (int a = 0; a < group.inputActions().size(); a++) {
                InputAction action = group.inputActions().get(a);
                InputAction otherAction = other.inputActions().get(a);
                assertEquals(action.actionLabel(), otherAction.actionLabel());
                assertEquals(action.uniqueId(), otherAction.uniqueId());
                assertEquals(action.inputControls(), otherAction.inputControls());
            }
        }
    }
}
