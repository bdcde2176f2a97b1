/*
 * Stand-in for a piece of a media player library under its shrunk name (see README), one of the
 * shapes of its load-error dispatch that ConsentInfoSuccessListener and ConsentTaskRunner (lambda
 * classes the shrinker merged) use; members called only.
 */
package j4;

/** Where an event happened: window and period. */
public class f_2 {
    public int a;
    public n4.d0_2 b;
}
