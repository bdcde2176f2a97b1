package com.quaneno.wormszone;

import java.util.Arrays;
import java.util.Collections;

import oe.a_2;
import oe.b;
import oe.c_2;
import oe.d_2;
import oe.e_2;
import oe.f_2;

// Key codes are Android KeyEvent codes: 21 DPAD_LEFT, 22 DPAD_RIGHT, 62 SPACE, 111 ESCAPE.
public final class ContentCatalogHolder {
    /**
     * Built once when the class initializes. The Arrays.asList lists are fixed-size and the
     * Collections lists are immutable, so any code that tries to add to them throws.
     */
    public static final e_2 contentCatalog = new e_2(
            Arrays.asList(
                    new c_2(
                            "Worm mouse controls",
                            Arrays.asList(
                                    a_2.a(
                                            "The worm will follow the cursor",
                                            0L,
                                            new b(
                                                    Collections.emptyList(),
                                                    Collections.singletonList(7)
                                            )
                                    ),
                                    a_2.a(
                                            "Worm boost",
                                            1L,
                                            new b(
                                                    Collections.emptyList(),
                                                    Collections.singletonList(10)
                                            )
                                    ),
                                    a_2.a(
                                            "Worm boost",
                                            2L,
                                            new b(
                                                    Collections.emptyList(),
                                                    Collections.singletonList(1)
                                            )
                                    )
                            ),
                            new d_2("", 0L)
                    ),
                    new c_2(
                            "Worm keyboard controls",
                            Arrays.asList(
                                    a_2.a(
                                            "Rotate worm's head counter clockwise",
                                            3L,
                                            new b(
                                                    Collections.singletonList(21),
                                                    Collections.emptyList()
                                            )
                                    ),
                                    a_2.a(
                                            "Rotate worm's head clockwise",
                                            4L,
                                            new b(
                                                    Collections.singletonList(22),
                                                    Collections.emptyList()
                                            )
                                    ),
                                    a_2.a(
                                            "Worm boost",
                                            5L,
                                            new b(
                                                    Collections.singletonList(62),
                                                    Collections.emptyList()
                                            )
                                    )
                            ),
                            new d_2("", 0L)
                    ),
                    new c_2(
                            "UI navigation",
                            Arrays.asList(a_2.a(
                                    "Navigate back",
                                    6L,
                                    new b(
                                            Collections.singletonList(111),
                                            Collections.emptyList()
                                    )
                            )),
                            new d_2("", 0L)
                    )
            ),
            new f_2(),
            Arrays.asList(
                    new b(
                            Collections.singletonList(111),
                            Collections.emptyList()
                    )
            ),
            new d_2("1.0.0", 0L)
    );
}
