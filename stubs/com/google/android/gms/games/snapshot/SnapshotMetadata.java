/*
 * Stand-in for Play Games Services v2 (see README): the result of a committed saved game.
 */
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadata {
}
