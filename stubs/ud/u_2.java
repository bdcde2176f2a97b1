/*
 * Stand-in for a piece of a media player library under its shrunk name (see README), one of the
 * shapes of its load-error dispatch that ConsentInfoSuccessListener and ConsentTaskRunner (lambda
 * classes the shrinker merged) use; members called only.
 */
package ud;

public class u_2 {
}
