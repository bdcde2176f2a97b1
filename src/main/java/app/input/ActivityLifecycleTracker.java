/*
 * Registers itself for lifecycle callbacks of the application that owns the given game activity,
 * and flushes the shared static logger whenever any activity pauses or stops. The constructor
 * walks from the activity's application context through ContextWrapper base contexts until it
 * reaches an Application. If it meets a context that is neither, it logs a severe message,
 * registers nothing and leaves application null. The flush logger is a static field; until it is
 * assigned, the pause and stop callbacks do nothing.
 */
package app.input;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.google.android.libraries.play.games.internal.a4_2;
import com.google.android.libraries.play.games.internal.x3_2;
import com.quaneno.wormszone.GameActivity;

import java.util.logging.Level;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final a4_2 LOGGER = a4_2.f("com/google/android/libraries/play/games/inputmapping/UlexLoggerFactoryImpl");

    public final Application application;
    public final GameActivity activity;

    public static a4_2 flushLogger;

    /**
     * Calling getClass on instance throws NullPointerException if it is null, before any lookup
     * starts.
     */
    public ActivityLifecycleTracker(GameActivity activity, InputMappingUtils instance) {
        this.activity = activity;
        Context appContext = this.activity.getApplicationContext();
        instance.getClass();
        Application found = null;
        // Unwrap context wrappers until the Application itself is reached.
        while (true) {
            if (appContext instanceof Application) {
                found = (Application) appContext;
                break;
            }
            if (!(appContext instanceof ContextWrapper)) {
                ((x3_2) InputMappingUtils.LOGGER.c(Level.SEVERE)
                        .a(90, "com/google/android/libraries/play/games/inputmapping/InputMappingUtils",
                                "getApplication", "InputMappingUtils.java"))
                        .zzr("Inputmapping: can not find Application from context");
                break;
            }
            appContext = ((ContextWrapper) appContext).getBaseContext();
        }
        application = found;
        if (application != null) {
            // Registration is on the whole application, so the pause and stop callbacks fire for
            // every activity, not only the one passed in.
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // NoOp
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // NoOp
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // noop
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The null check is needed because nothing in this class assigns flushLogger; it stays
        // null until other code sets it.
        if (flushLogger != null) {
            flushLogger.zzb();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (flushLogger != null) {
            flushLogger.zzb();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // NoOp
    }
}
