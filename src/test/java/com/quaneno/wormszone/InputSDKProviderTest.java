package com.quaneno.wormszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.google.android.libraries.play.games.inputmapping.Input;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputAction;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputGroup;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputSDKProviderTest {
    private Activity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // What the program does at the start.
        Input.getInputMappingClient(activity).setInputMappingProvider(new InputSDKProvider());
    }

    @Test
    public void theInputSdkGetsTheGameInputMap() {
        InputMap map = Input.getInputMappingClient(activity).getInputMappingProvider().onProvideInputMap();

        assertSame(InputSDKProvider.gameInputMap, map);
        assertEquals(3, map.inputGroups().size());
    }

    @Test
    public void contentCatalogHoldsTheSameGroupsActionsAndControls() {
        InputMap map = InputSDKProvider.gameInputMap;
        InputMap catalog = ContentCatalogHolder.contentCatalog;

        assertEquals(map.inputMapId(), catalog.inputMapId());
        assertEquals(map.reservedControls(), catalog.reservedControls());
        assertEquals(map.inputGroups().size(), catalog.inputGroups().size());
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
