/*
 * Declares an interface that extends o8 and adds no members of its own.
 */
package com.google.android.libraries.play.games.internal;

public interface n8_2 extends o8 {
}
