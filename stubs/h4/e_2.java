/*
 * Stand-in for a piece of a media player library under its shrunk name (see README), one of the
 * shapes of its load-error dispatch that ConsentInfoSuccessListener and ConsentTaskRunner (lambda
 * classes the shrinker merged) use; members called only.
 */
package h4;

/** Tells of a failed load. */
public interface e_2 {
    void b(int window, n4.d0_2 period, n4.u_2 loadEvent, n4.z_2 mediaLoad, java.io.IOException error, boolean canceled);
}
