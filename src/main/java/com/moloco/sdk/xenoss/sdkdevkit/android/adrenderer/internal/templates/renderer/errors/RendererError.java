/*
 * Base type for renderer errors: a message plus retryable and fatal flags, all fixed at
 * construction and read directly or through getMessage.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

import pm.j_2;
import pm.s_2;

public abstract class RendererError {
    public static final s_2 lazyInstance = j_2.b(
        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidLazyInit(5)
    );
    /**
     * The two flags are independent, and the constructor accepts any combination of them.
     */
    public final boolean retryable;
    public final String message;
    public final boolean fatal;

    public RendererError(String message, boolean retryable, boolean fatal) {
        this.message = message;
        this.retryable = retryable;
        this.fatal = fatal;
    }

    public String getMessage() {
        return this.message;
    }
}
