/*
 * Stand-in for a piece of a media player library under its shrunk name (see README), one of the
 * shapes of its load-error dispatch that ConsentInfoSuccessListener and ConsentTaskRunner (lambda
 * classes the shrinker merged) use; members called only.
 */
package app.core;

/** An event told to one listener. */
public interface j_2 {
    void accept(Object listener);
}
