/*
 * Stand-in under a shrunk name (see README): the Firebase data transport runtime's TimeWindow (start
 * and end time in milliseconds), which UserDataListener's folded-in SQL step builds. Nothing readable
 * in the build stands for it.
 */
package lc;

public final class g_2 {
    public final long startMs;
    public final long endMs;

    public g_2(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
