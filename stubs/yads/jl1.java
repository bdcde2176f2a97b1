/*
 * Stand-in for a piece of the Yandex Mobile Ads SDK under its shrunk name (see README), one of the
 * shapes of its media player's load-error dispatch that ConsentInfoSuccessListener and
 * ConsentTaskRunner (lambda classes the shrinker merged, as are app.dispatch3's) use; members
 * called only.
 */
package yads;

/** Tells of a failed load. */
public interface jl1 {
    void a(kl1 source, ne1 loadEvent, pk1 mediaLoad, java.io.IOException error, boolean canceled);

    /** Tell of a load's other stages. */
    void a(kl1 source, ne1 loadEvent, pk1 mediaLoad);

    void b(kl1 source, ne1 loadEvent, pk1 mediaLoad);

    void c(kl1 source, ne1 loadEvent, pk1 mediaLoad);
}
