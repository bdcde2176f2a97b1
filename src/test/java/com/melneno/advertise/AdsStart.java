package com.melneno.advertise;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaneno.age.TestAgeActivity;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The ads part of the program's start, as BaseActivity.createAd does it (new ConsentAdsHelper(this,
 * consumer, consentless).onCreate()) on a launched activity, until the program's activities compile.
 * Each start is a new process: the mediator of an earlier start is gone.
 */
final class AdsStart {
    final TestAgeActivity activity;
    final List<Boolean> initResults = new ArrayList<>();

    AdsStart(boolean consentless) {
        try {
            Field instance = AdvertiseBase.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity = TestAgeActivity.launch();
        Consumer<Boolean> consumer = initResults::add;
        new AdsHelper(activity, consumer) {
            @Override
            public boolean shouldShowConsentForm() {
                return !consentless;
            }
        }.onCreate();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the engine stand-in was told, one line per call. */
    static List<String> engine() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
