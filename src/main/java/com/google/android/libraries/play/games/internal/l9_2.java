/*
 * Empty interface declaring no methods or constants.
 */
package com.google.android.libraries.play.games.internal;

public interface l9_2 {
}
