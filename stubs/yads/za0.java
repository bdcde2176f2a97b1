/*
 * Stand-in for a piece of the Yandex Mobile Ads SDK under its shrunk name (see README), one of the
 * shapes of its media player's load-error dispatch that ConsentInfoSuccessListener and
 * ConsentTaskRunner (lambda classes the shrinker merged, as are app.dispatch3's) use; members
 * called only.
 */
package yads;

public class za0 {
    /** Would tell listener of a failed load; nothing in the build listens. */
    public static void a(id_2 time, ne1 loadEvent, pk1 mediaLoad, java.io.IOException error, boolean canceled, kd_2 listener) {
    }

    /** Would tell listener of the named event; nothing in the build listens. */
    public static void a(id_2 time, String name, kd_2 listener) {
    }

    /** Would tell listener of the named event; nothing in the build listens. */
    public static void b(id_2 time, String name, kd_2 listener) {
    }

    /** Would tell listener of the flag and count; nothing in the build listens. */
    public static void a(id_2 time, int count, boolean enabled, kd_2 listener) {
    }

    /** Would tell listener of the flag and count; nothing in the build listens. */
    public static void a(id_2 time, boolean enabled, int count, kd_2 listener) {
    }

    /** Would tell listener of the flag and count; nothing in the build listens. */
    public static void b(id_2 time, boolean enabled, int count, kd_2 listener) {
    }
}
