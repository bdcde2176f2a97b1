/*
 * Creates the optional sign-in helpers found on the classpath, loading each one by reflection so
 * none is a compile-time dependency. GoogleSignInMobile is tried first, on its own. Then
 * FacebookMobile is tried, with FacebookTV tried only when FacebookMobile's class is absent. A
 * missing class is skipped silently, and any other failure is logged. Activity results are
 * forwarded the same way to a static method on the Facebook class.
 */
package com.melneno.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class Auth {
    private static final String TAG = "Social";

    /**
     * Each constructor gets TAG as its log tag, and GoogleSignInMobile also gets providerId; the
     * created instances are not stored here.
     */
    public static void create(Activity activity, String providerId, boolean enableLog) {
        try {
            Class<?> gmClassGSI = Class.forName("com.melneno.google.GoogleSignInMobile");
            Class<?>[] paramTypes = {Activity.class, String.class, String.class, boolean.class};
            Constructor<?> c = gmClassGSI.getConstructor(paramTypes);
            c.newInstance(activity, TAG, providerId, enableLog);
            if (enableLog) {
                Log.i(TAG, "(Auth) Created GoogleSignInMobile");
            }
        } catch (ClassNotFoundException e) {
        }
        catch (Exception e) {Log.e(TAG, "(Auth) Failed to create GoogleSignInMobile: " + e);
        }

        try {
            Class<?> facebookMobile = Class.forName("com.quaneno.facebook.FacebookMobile");
            Class<?>[] paramTypes = {Activity.class, String.class, boolean.class};
            Constructor<?> c = facebookMobile.getConstructor(paramTypes);
            c.newInstance(activity, TAG, enableLog);
            if (enableLog) {
                Log.i(TAG, "(Auth) Created FacebookMobile");
            }
            // Returning after a successful FacebookMobile is what keeps FacebookTV from also being
            // created.
            return;
        } catch (ClassNotFoundException e) {
        }
        catch (Exception e) {Log.e(TAG, "(Auth) Failed to create FacebookMobile: " + e);
            // A FacebookMobile class that exists but fails to construct also ends the search, so
            // FacebookTV is not tried.
            return;
        }

        // Only reached when FacebookMobile is not present
        try {
            Class<?> facebookTV = Class.forName("com.quaneno.facebook.FacebookTV");
            Class<?>[] paramTypes = {Activity.class, String.class, boolean.class};
            Constructor<?> c = facebookTV.getConstructor(paramTypes);
            c.newInstance(activity, TAG, enableLog);
            if (enableLog) {
                Log.i(TAG, "(Auth) Created FacebookTV");
            }
        } catch (ClassNotFoundException e) {
        }
        catch (Exception e) {
            Log.e(TAG, "(Auth) Failed to create FacebookTV: " + e);
        }
    }

    /**
     * The method is invoked with a null receiver, so the target must be a public static method
     * taking two ints and an Intent.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Class<?> googleSignIn = Class.forName("com.quaneno.facebook.Facebook");
            Class<?>[] paramTypes = {int.class, int.class, Intent.class};
            Method m = googleSignIn.getMethod("handleActivityResult", paramTypes);
            m.invoke(null, requestCode, resultCode, data);

        } catch (ClassNotFoundException e) {
        }
        catch (Exception e) {
            Log.e(TAG, "(Auth) Failed to call Facebook.handleActivityResult: " + e);
        }
    }

}
