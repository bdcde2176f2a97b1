/*
 * Builds one static input map that tells the Play Games input-mapping library how the game's mouse
 * and keyboard controls work. Seven actions, with ids 0 to 6, sit in three groups with ids 0 to 2:
 * mouse steering and boost, keyboard rotation and boost, and a back action for menus. Each action
 * lists either key codes or mouse ids, never both, in the first and second lists of InputControls.
 * A separate controls list after MouseSettings holds only the escape key.
 */
package com.quaneno.wormszone;

import java.util.Arrays;
import java.util.Collections;

import com.google.android.libraries.play.games.inputmapping.datamodel.InputAction;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputControls;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputGroup;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputIdentifier;
import com.google.android.libraries.play.games.inputmapping.datamodel.InputMap;
import com.google.android.libraries.play.games.inputmapping.datamodel.MouseSettings;

// Key codes are Android KeyEvent codes: 21 DPAD_LEFT, 22 DPAD_RIGHT, 62 SPACE, 111 ESCAPE.
public final class ContentCatalogHolder {
    /**
     * Boost is bound three times: ids 1 and 2 come from mouse inputs 10 and 1, and id 5 from
     * SPACE, so each input carries its own action id. Action ids rise by one across all groups, so
     * every action has a unique id, and group identifiers use an empty string with ids 0, 1 and 2.
     * Any new action or group should take an unused id. Escape is bound twice, once as Navigate
     * back and once in the trailing list.
     */
    public static final InputMap contentCatalog = new InputMap(
            Arrays.asList(
                    new InputGroup(
                            "Worm mouse controls",
                            Arrays.asList(
                                    InputAction.create(
                                            "The worm will follow the cursor",
                                            0L,
                                            new InputControls(
                                                    Collections.emptyList(),
                                                    Collections.singletonList(7)
                                            )
                                    ),
                                    InputAction.create(
                                            "Worm boost",
                                            1L,
                                            new InputControls(
                                                    Collections.emptyList(),
                                                    Collections.singletonList(10)
                                            )
                                    ),
                                    InputAction.create(
                                            "Worm boost",
                                            2L,
                                            new InputControls(
                                                    Collections.emptyList(),
                                                    Collections.singletonList(1)
                                            )
                                    )
                            ),
                            new InputIdentifier("", 0L)
                    ),
                    new InputGroup(
                            "Worm keyboard controls",
                            Arrays.asList(
                                    InputAction.create(
                                            "Rotate worm's head counter clockwise",
                                            3L,
                                            new InputControls(
                                                    Collections.singletonList(21),
                                                    Collections.emptyList()
                                            )
                                    ),
                                    InputAction.create(
                                            "Rotate worm's head clockwise",
                                            4L,
                                            new InputControls(
                                                    Collections.singletonList(22),
                                                    Collections.emptyList()
                                            )
                                    ),
                                    InputAction.create(
                                            "Worm boost",
                                            5L,
                                            new InputControls(
                                                    Collections.singletonList(62),
                                                    Collections.emptyList()
                                            )
                                    )
                            ),
                            new InputIdentifier("", 1L)
                    ),
                    new InputGroup(
                            "UI navigation",
                            Arrays.asList(InputAction.create(
                                    "Navigate back",
                                    6L,
                                    new InputControls(
                                            Collections.singletonList(111),
                                            Collections.emptyList()
                                    )
                            )),
                            new InputIdentifier("", 2L)
                    )
            ),
            new MouseSettings(),
            Arrays.asList(
                    new InputControls(
                            Collections.singletonList(111),
                            Collections.emptyList()
                    )
            ),
            new InputIdentifier("1.0.0", 0L)
    );
}
