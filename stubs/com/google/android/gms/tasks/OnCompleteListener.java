/*
 * Stand-in for the Play services Tasks API (see README): a task completes once, with a result or an
 * exception, and then runs the listeners and continuations the code adds, at once if already done.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
