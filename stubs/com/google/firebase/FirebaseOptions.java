/*
 * Stand-in for Firebase's options (see README): read from the app's string resource google_app_id,
 * as the Firebase Gradle plugin writes it; null when the app has none.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    private final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        String appId = id == 0 ? "" : context.getString(id);
        return appId.isEmpty() ? null : new FirebaseOptions(appId);
    }

    public String getApplicationId() {
        return applicationId;
    }
}
