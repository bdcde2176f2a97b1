package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.acm.recorder.RecorderFactory;

/**
 * Crash capture entry point: holds its config, the crash recorder and a slot for an
 * uncaught-exception handler.
 */
public final class CrashReporter {
    public final ul.c_2 config;
    public final CrashRecorder recorder;
    /**
     * The constructor leaves this null, so readers must handle a missing handler.
     */
    public Thread.UncaughtExceptionHandler defaultUncaughtHandler;

    public CrashReporter(ul.c_2 config) {
        this.config = config;
        // Each reporter calls RecorderFactory.create() for its own recorder.
        this.recorder = new CrashRecorder(RecorderFactory.create());
    }

}
