/*
 * Checks the notification scheduler against Robolectric's alarm and notification managers:
 * scheduling sets an alarm after a delay in seconds, firing it shows the notification, and
 * cancelling removes alarms and shown notifications. start hands the launched activity to
 * NotificationHandler for the static schedule and cancel calls. Scheduling and cancelling take
 * effect after the call returns, so the tests poll with await.
 */
package com.quaneno.notifications;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NotificationHandlerTest {
    private Activity activity;
    /**
     * The shadows expose the alarms set and the notifications shown.
     */
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        activity = Launch.phone();
        // Nothing in the program wires this version; its activity would hand itself over.
        NotificationHandler.setCurrentActivity(activity);
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Idles the main looper and sleeps 10 ms per round for up to 500 rounds, about 5 s, then fails
     * unless the condition holds.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void scheduledNotificationFiresAfterItsDelayAndShowsInTheDefaultChannel() {
        // The launch has already created the default channel, named Default.
        assertEquals("Default", activity.getSystemService(NotificationManager.class).getNotificationChannel("Default_Channel").getName().toString());

        long now = SystemClock.elapsedRealtime();
        // The message is passed as UTF-8 bytes, and the delay is in seconds.
        NotificationHandler.scheduleNotification("Worms", "Come back".getBytes(UTF_8), 90L);
        await(() -> alarms.getScheduledAlarms().size() == 1);
        // 90 s after now is now plus 90000 ms, on the elapsed-realtime clock.
        assertEquals(now + 90000, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Firing the alarm sends its pending intent, and idling the main looper lets the
        // notification be posted.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Worms", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Title and text are decoded back, and the notification goes to Default_Channel.
        assertEquals("Default_Channel", shown.getChannelId());
    }

    @Test
    public void cancelAllRemovesAlarmsAndEveryShownNotificationAndEarlierSessionsAlarms() {
        NotificationHandler.scheduleNotification("One", "first".getBytes(UTF_8), 10L);
        NotificationHandler.scheduleNotification("Two", "second".getBytes(UTF_8), 20L);
        await(() -> alarms.getScheduledAlarms().size() == 2);
        // Fires the next scheduled alarm, so one notification is shown and one alarm remains.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // A notification under an id no schedule issued goes as well.
        activity.getSystemService(NotificationManager.class).notify(500, notifications.getAllNotifications().get(0));

        // Must cancel the remaining alarm, the shown notification and the one under id 500.
        NotificationHandler.cancelAllNotifications();
        await(() -> alarms.getScheduledAlarms().isEmpty() && notifications.getAllNotifications().isEmpty());

        // With no id issued since the last cancel, ids up to 20 are cancelled.
        NotificationPublisher.schedule(activity, 20, "Old", "from an earlier session", 1000);
        NotificationHandler.cancelAllNotifications();
        await(() -> alarms.getScheduledAlarms().isEmpty());
    }
}
