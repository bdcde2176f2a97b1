package com.google.android.libraries.play.games.internal;

/**
 * Declares a final class with no fields or methods.
 */
public final class j9_2 {}
