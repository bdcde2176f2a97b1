/*
 * Stand-in for a piece of a media player library under its shrunk name (see README), one of the
 * shapes of its load-error dispatch that ConsentInfoSuccessListener and ConsentTaskRunner (lambda
 * classes the shrinker merged) use; members called only.
 */
package ud;

/** Tells of a failed load. */
public interface e0_2 {
    void b(int window, Object period, p_2 loadEvent, u_2 mediaLoad, java.io.IOException error, boolean canceled);
}
