/*
 * Stand-in for a piece of the Yandex Mobile Ads SDK under its shrunk name (see README), one of the
 * shapes of its media player's load-error dispatch that ConsentInfoSuccessListener and
 * ConsentTaskRunner (lambda classes the shrinker merged, as are app.dispatch3's) use; members
 * called only.
 */
package yads;

/** An event told to one listener. */
public interface fe1 {
    void invoke(Object listener);
}
