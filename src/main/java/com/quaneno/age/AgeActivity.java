/*
 * Game activity base that keeps the system bars hidden, passes display-cutout safe insets to
 * AgeHelper, filters key and motion input, and restarts the whole process if the activity is
 * created a second time in one process. onCreate checks the static launch flag, starts
 * GameActivity, then installs the insets listener, which re-hides the bars and recomputes insets
 * on every pass.
 */
package com.quaneno.age;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.androidgamesdk.GameActivity;

public abstract class AgeActivity extends GameActivity {
    /**
     * Static, so it outlives any single activity instance and stays true until the process ends.
     */
    static boolean alreadyLaunched = false;

    /**
     * Returns {left, top, right, bottom}, all zero unless the window uses short-edges cutout mode
     * and a cutout is reported.
     */
    private int[] getSafeInsets(WindowInsets insets) {
        int[] safeInsets = new int[] {0, 0, 0, 0};

        int id = getWindow().getAttributes().layoutInDisplayCutoutMode;
        if (id == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES) {
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                // Left and right both take the larger side, so the insets stay symmetric: a cutout
                // with left 80 and right 0 gives 80 on both sides.
                safeInsets[0] = Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
                safeInsets[1] = cutout.getSafeInsetTop();
                safeInsets[2] = Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
                safeInsets[3] = cutout.getSafeInsetBottom();
            }
        }

        return safeInsets;
    }

    private void setupInsetsListener() {
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // This listener replaces the decor view's default insets handling, so onApplyInsets must
        // still hand the insets to the view.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> onApplyInsets(windowInsetsController, view, insets));
    }

    private WindowInsets onApplyInsets(WindowInsetsControllerCompat windowInsetsController, View view, WindowInsets insets) {
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        AgeHelper.setSafeInsets(getSafeInsets(insets));
        return view.onApplyWindowInsets(insets);
    }

    public static void triggerRebirth(Context context) {
        Log.d("AgeApplication: AgeActivity", "triggerRebirth");
        Intent rebirthIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        if (rebirthIntent != null) {
            rebirthIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Cancel-current replaces any earlier pending intent with the same request code, and
            // from Android 12 a mutability flag is required.
            int flags = PendingIntent.FLAG_CANCEL_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 647347, rebirthIntent, flags);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Relaunches the app 100 ms after the exit below; the process exits even when there is
            // no launch intent.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        }

        System.exit(0);
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Volume, camera and zoom keys return false without reaching GameActivity, so the game
        // never handles them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_ZOOM_IN:
            case KeyEvent.KEYCODE_ZOOM_OUT: {
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A second onCreate in the same process restarts it; triggerRebirth exits, so
        // super.onCreate is never reached on that path.
        if (alreadyLaunched) {
            triggerRebirth(this);
        } else {
            alreadyLaunched = true;
        }

        super.onCreate(savedInstanceState);
        setupInsetsListener();
    }

    /**
     * Called by the engine once it has started.
     */
    public void onEngineReady() {
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Only touchscreen and mouse events reach GameActivity; each source's full bit set must
        // match, and other sources such as joysticks return false.
        if (((event.getSource() & InputDevice.SOURCE_TOUCHSCREEN) == InputDevice.SOURCE_TOUCHSCREEN) ||
                ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE)
        ) {
            return super.onGenericMotionEvent(event);
        }

        return false;
    }
}
