/*
 * Stand-in for a piece of the Yandex Mobile Ads SDK under its shrunk name (see README), one of the
 * shapes of its media player's load-error dispatch that ConsentInfoSuccessListener and
 * ConsentTaskRunner (lambda classes the shrinker merged) use; members called only.
 */
package yads;

public class za0 {
    /** Would tell listener of a failed load; nothing in the build listens. */
    public static void a(id_2 time, ne1 loadEvent, pk1 mediaLoad, java.io.IOException error, boolean canceled, kd_2 listener) {
    }
}
