/*
 * Interface that extends o8 without adding any members.
 */
package com.google.android.libraries.play.games.internal;

public interface l8 extends o8 {
}
