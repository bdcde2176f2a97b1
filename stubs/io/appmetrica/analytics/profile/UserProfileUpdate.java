/*
 * Stand-in for the AppMetrica SDK (see README): keeps the activation config, events, revenue, user
 * profile attributes, app opens and the data-sending switch it is given, where a test or try can
 * read them.
 */
package io.appmetrica.analytics.profile;

public final class UserProfileUpdate {
    final String key;
    final String value;

    UserProfileUpdate(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
