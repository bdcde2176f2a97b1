package util;

/**
 * Fails a thread check: AdvertiseBase.assertMainThread calls it, in debuggable builds only, when a
 * method that must run on the main thread is called from another.
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
