/*
 * Two small composable bodies share one Function2, chosen by mode. Mode 0, exposed as DEFAULT,
 * returns a ColorSet from ColorDefaults.colors, called with null and zero arguments inside its own
 * replace group. Any other mode only checks whether it may skip, and otherwise composes nothing
 * and returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import colors.ColorSet;

import defaults.ColorDefaults;

import runtime.Composer;
import runtime.Effects;
import runtime.RuntimeEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeStateLambda implements Function2 {
    /**
     * Shared mode-0 instance, so callers that only need the default colors do not allocate a new
     * lambda.
     */
    public static final ComposeStateLambda DEFAULT = new ComposeStateLambda(0);

    public final int mode;

    public ComposeStateLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(-349315014);
                ColorSet colors = ColorDefaults.colors(null, null, 0L, 0L, 0L, null, null, composer, 255);
                composer.endGroup(false);
                return colors;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    RuntimeEntry entry = Effects.DEFAULT_ENTRY;
                }
                return Unit.INSTANCE;
        }
    }
}
