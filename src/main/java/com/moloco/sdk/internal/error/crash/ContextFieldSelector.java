package com.moloco.sdk.internal.error.crash;

import kotlin.jvm.functions.Function1;

/** Returns one of the reporter's values for a context; kind 0 picks the first, any other kind the second. */
public final class ContextFieldSelector implements Function1 {
    public final int kind;
    public final CrashReporter2 owner;

    public ContextFieldSelector(CrashReporter2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object context) {
        CrashReporter2 crashReporter2 = this.owner;
        // The context argument is ignored. The value is read from owner on each call, so later
        // changes to it are seen.
        switch (this.kind) {
            case 0:
                return crashReporter2.appContext;

            // Any kind other than 0, negative ones included, returns filesDir.
            default:
                return crashReporter2.filesDir;
        }
    }
}
