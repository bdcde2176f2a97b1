/*
 * Stand-in for a piece of a media player library under its shrunk name (see README), one of the
 * shapes of its load-error dispatch that ConsentInfoSuccessListener and ConsentTaskRunner (lambda
 * classes the shrinker merged) use; members called only.
 */
package n4;

/** Tells of a failed load. */
public interface h0_2 {
    void b(int window, d0_2 period, u_2 loadEvent, z_2 mediaLoad, java.io.IOException error, boolean canceled);
}
