/*
 * Stand-in under a shrunk name (see README): the Firebase data transport runtime's SQL step
 * (SQLiteEventStore.Function, run on the database), which the shrinker folded into UserDataListener.
 * Nothing readable in the build stands for it.
 */
package pc;

public interface d_2 {
    Object apply(Object input);
}
