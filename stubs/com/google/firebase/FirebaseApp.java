/*
 * Stand-in for Firebase's app registry (see README). On a device Firebase's init provider makes the
 * default app at start when the app's resources hold a google_app_id; here getApps looks for that
 * resource itself.
 */
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT_APP = new FirebaseApp();

    public static List<FirebaseApp> getApps(Context context) {
        return FirebaseOptions.fromResource(context) == null
                ? Collections.emptyList() : Collections.singletonList(DEFAULT_APP);
    }
}
