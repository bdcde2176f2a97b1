package com.quaneno.wormszone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The program's start under Robolectric, as Android does it: the Application from the manifest,
 * then the launcher activity that the manifest names through create, start and resume, with the
 * engine stand-in loaded (it then calls onEngineReady). Tests start the program through
 * {@link #phone()} and {@link #tv()}; the README's start command runs the tests of this class,
 * which print the Logcat lines of the app and of the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static {
        // AgeActivity.triggerRebirth ends the process; in a test JVM that would end the run. The
        // app's exits are refused; the test runner's own exit goes through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                if (StackWalker.getInstance().walk(frames -> frames.anyMatch(frame ->
                        frame.getClassName().startsWith("com.quaneno.age.") || frame.getClassName().startsWith("com.melneno.")))) {
                    throw new SecurityException("System.exit(" + status + ")");
                }
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
    }

    /** A new process: the state that the app keeps in static fields for the process starts anew. */
    static void newProcess() {
        reset("com.quaneno.age.AgeActivity", "alreadyLaunched", false);
        // The ads of an earlier process are gone: its mediator and the activity AdvertiseFactory was set up with.
        reset("com.melneno.advertise.AdvertiseBase", "mInstance", null);
        reset("com.quaneno.advertise.AdvertiseFactory", "mActivity", null);
        // The engine makes these bridges through nativeCreate once per process.
        reset("com.melneno.analytics.AgeAppsFlyerAnalytics", "mInstance", null);
        reset("com.melneno.analytics.AgeAppMetricaAnalytics", "mInstance", null);
        // The notification ids count from 0 again.
        reset("com.melneno.notifications.NotificationHandler", "mIdNotification", 0);
    }

    private static void reset(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // A final counter cannot be replaced, so it is set to the value instead.
            if (field.get(null) instanceof AtomicInteger counter) {
                counter.set((Integer) value);
            } else {
                field.set(null, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static GameActivity phone() {
        return (GameActivity) launch(Intent.CATEGORY_LAUNCHER);
    }

    public static GameActivityTV tv() {
        RuntimeEnvironment.setQualifiers("+television");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        return (GameActivityTV) launch(Intent.CATEGORY_LEANBACK_LAUNCHER);
    }

    private static Activity launch(String category) {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        try {
            Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, main).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void startPhone() {
        phone();
        print();
    }

    @Test
    public void startTv() {
        tv();
        print();
    }

    private static void print() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("  VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg);
        }
    }
}
