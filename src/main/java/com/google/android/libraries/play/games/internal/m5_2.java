/*
 * One static unbounded ConcurrentLinkedQueue shared by every user of the class; its operations
 * need no outside lock.
 */
package com.google.android.libraries.play.games.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class m5_2 {
    public static final ConcurrentLinkedQueue a = new ConcurrentLinkedQueue();
}
