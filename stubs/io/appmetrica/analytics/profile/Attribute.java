/*
 * Stand-in for the AppMetrica SDK (see README): keeps the activation config, events, revenue, user
 * profile attributes, app opens and the data-sending switch it is given, where a test or try can
 * read them.
 */
package io.appmetrica.analytics.profile;

public final class Attribute {
    private final String key;

    private Attribute(String key) {
        this.key = key;
    }

    public static Attribute customString(String key) {
        return new Attribute(key);
    }

    public UserProfileUpdate withValue(String value) {
        return new UserProfileUpdate(key, value);
    }
}
