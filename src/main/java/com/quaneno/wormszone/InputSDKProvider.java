/*
 * Describes the game's mouse and keyboard controls to the Play Games input mapping SDK as one
 * static InputMap built when the class loads. Actions are collected into mouse, keyboard and UI
 * navigation groups. Both action ids and group ids come from enum ordinals, so the order of the
 * enum constants fixes the ids the SDK sees. onProvideInputMap hands back that one prebuilt map.
 */
package com.quaneno.wormszone;

import com.google.android.libraries.play.games.inputmapping.InputMappingProvider;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputAction;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputControls;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputGroup;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputIdentifier;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputMap;
import com.google.android.libraries.play.games.inputmapping.datamodel.MouseSettings;

import java.util.Arrays;
import java.util.Collections;

public class InputSDKProvider implements InputMappingProvider {
    private static final String INPUTMAP_VERSION = "1.0.0";
    private static final String INPUT_MAP_VERSION = "1.0.0-beta";
    private static final long INPUT_MAP_ID = 0L;

    // Input group and action IDs
    private enum InputEventIds {
        /**
         * Ordinals count from 0: MOUSE_MOVE is 0, KEYBOARD_BOOST is 5 and UI_NAVIGATE_BACK is 6,
         * so inserting or reordering constants changes the id of every action after the change.
         */
        MOUSE_MOVE, MOUSE_BOOST_L, MOUSE_BOOST_R,
        KEYBOARD_ROTATE_CCW, KEYBOARD_ROTATE_CW, KEYBOARD_BOOST,
        UI_NAVIGATE_BACK
    }

    /**
     * Group ids are ordinals too. Each group below uses its own constant, so each has its own id.
     */
    private enum InputGroupsIds {
        BASIC_MOVEMENT, KEYBOARD_MOVEMENT, UI_NAVIGATION
    }

    /**
     * The mouse actions put their single control code in the second list of InputControls and
     * leave the first list empty; the keyboard and back actions do the reverse.
     */
    private static final InputAction mouseMoveAction = InputAction.create(
            "The worm will follow the cursor",
            InputEventIds.MOUSE_MOVE.ordinal(),
            InputControls.create(
                    Collections.emptyList(),
                    Collections.singletonList(7)
            ),
            1
    );

    private static final InputAction mouseBoostLAction = InputAction.create(
            "Worm boost",
            InputEventIds.MOUSE_BOOST_L.ordinal(),
            InputControls.create(
                    Collections.emptyList(),
                    Collections.singletonList(10)
            ),
            1
    );

    /**
     * This action shares its label with the other two boost actions but has its own id, 2, and its
     * own control code.
     */
    private static final InputAction mouseBoostRAction = InputAction.create(
            "Worm boost",
            InputEventIds.MOUSE_BOOST_R.ordinal(),
            InputControls.create(
                    Collections.emptyList(),
                    Collections.singletonList(1)
            ),
            1
    );

    /**
     * Group id 0, holding the three mouse actions.
     */
    private static final InputGroup wormControlsMouseGroup = InputGroup.create(
            "Worm mouse controls",
            Arrays.asList(mouseMoveAction, mouseBoostLAction, mouseBoostRAction),
            InputGroupsIds.BASIC_MOVEMENT.ordinal(),
            1
    );


    private static final InputAction keyboardRotateCCWAction = InputAction.create(
            "Rotate worm's head counter clockwise",
            InputEventIds.KEYBOARD_ROTATE_CCW.ordinal(),
            InputControls.create(
                    Collections.singletonList(21),
                    Collections.emptyList()
            ),
            1
    );

    /**
     * Id 4, next to the counter-clockwise action's 3; each rotation direction has its own key
     * code.
     */
    private static final InputAction keyboardRotateCWAction = InputAction.create(
            "Rotate worm's head clockwise",
            InputEventIds.KEYBOARD_ROTATE_CW.ordinal(),
            InputControls.create(
                    Collections.singletonList(22),
                    Collections.emptyList()
            ),
            1
    );

    /**
     * Id 5; this action gives keyboard players the same boost label as the two mouse boost
     * actions.
     */
    private static final InputAction keyboardBoostAction = InputAction.create(
            "Worm boost",
            InputEventIds.KEYBOARD_BOOST.ordinal(),
            InputControls.create(
                    Collections.singletonList(62),
                    Collections.emptyList()
            ),
            1
    );

    private static final InputGroup wormControlsKeyboardGroup = InputGroup.create(
            "Worm keyboard controls",
            Arrays.asList(keyboardRotateCCWAction, keyboardRotateCWAction, keyboardBoostAction),
            InputGroupsIds.KEYBOARD_MOVEMENT.ordinal(),
            1
    );

    /**
     * Id 6; its control code is listed again in the final argument of the map below.
     */
    private static final InputAction uiNavigateBackAction = InputAction.create(
            "Navigate back",
            InputEventIds.UI_NAVIGATE_BACK.ordinal(),
            InputControls.create(
                    Collections.singletonList(111),
                    Collections.emptyList()
            ),
            1
    );

    /**
     * Group id 2, holding only the back action.
     */
    private static final InputGroup uiNavigationGroup = InputGroup.create(
            "UI navigation",
            Collections.singletonList(uiNavigateBackAction),
            InputGroupsIds.UI_NAVIGATION.ordinal(),
            1
    );


    /**
     * Public and static, so other code can read the map without a provider instance. All three
     * groups are included, the identifier pairs INPUTMAP_VERSION with INPUT_MAP_ID, and the final
     * list repeats the navigate-back control.
     */
    public static final InputMap gameInputMap = InputMap.create(
                Arrays.asList(wormControlsMouseGroup, wormControlsKeyboardGroup, uiNavigationGroup),
                MouseSettings.create(true, false),
                InputIdentifier.create(INPUTMAP_VERSION, INPUT_MAP_ID),
                1,
                Arrays.asList(
                        InputControls.create(
                                Collections.singletonList(111),
                                Collections.emptyList()
                        )
                )
            );

    /**
     * Returns the prebuilt map instead of building a new one, so every call gives the same object.
     */
    @Override
    public InputMap onProvideInputMap() {
        return gameInputMap;
    }
}
