/*
 * Stand-in for a piece of a media player library under its shrunk name (see README), one of the
 * shapes of its load-error dispatch that ConsentInfoSuccessListener and ConsentTaskRunner (lambda
 * classes the shrinker merged) use; members called only.
 */
package g4;

/** A forwarder of load events; its owner c holds the listener j. */
public class t0_2 {
    public Owner c;

    public static class Owner {
        public Object j;
    }
}
