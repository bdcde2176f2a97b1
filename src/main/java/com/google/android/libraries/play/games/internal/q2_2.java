/*
 * An Android handler thread at priority 10, which is Process.THREAD_PRIORITY_BACKGROUND, that
 * releases a semaphore permit once its looper exists.
 */
package com.google.android.libraries.play.games.internal;

import android.os.HandlerThread;

import java.util.concurrent.Semaphore;

public final class q2_2 extends HandlerThread {
    public final Semaphore b;

    public q2_2(final String name, final Semaphore readySignal) {
        super(name, 10);
        this.b = readySignal;
    }

    // Signals waiters once the looper is ready.
    @Override
    public final void onLooperPrepared() {
        // Runs on the new thread before its loop starts, so a thread blocked in acquire resumes
        // only after the looper is prepared.
        this.b.release();
    }
}
