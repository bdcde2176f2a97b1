/*
 * Robolectric tests that launch the app as a phone and drive NotificationHandler through the
 * shadow alarm and notification managers. Local notifications are checked by waiting for the one
 * scheduled alarm, firing it and reading the single posted notification. Push messages go to the
 * service that the manifest declares, on a worker thread, while a local HTTP server supplies the
 * image. The handler's effects are polled with await rather than asserted at once, so work it
 * leaves queued still gets to run.
 */
package com.melneno.notifications;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quaneno.wormszone.Launch;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NotificationHandlerTest {
    /**
     * Set again before each test by start.
     */
    private Activity activity;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        // The launch calls NotificationHandler.init and, on resume, onResume.
        activity = Launch.phone();
        // The shadows expose what the handler scheduled and posted through the activity's system
        // services.
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Polls up to 500 times, running pending main-looper tasks and sleeping 10 ms between tries,
     * so it waits about 5 s at most. A condition that is never met fails the test.
     */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so the last idle still counts.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Fails unless exactly one alarm is pending and, once it fires, exactly one notification is
     * posted; returns that notification.
     */
    private Notification fireOnlyAlarm() {
        await(() -> alarms.getScheduledAlarms().size() == 1);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        await(() -> notifications.getAllNotifications().size() == 1);
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void scheduledNotificationFiresAfterItsDelayAndShowsInTheAppChannel() {
        // Read before scheduling, so the expected trigger is now plus the delay in milliseconds:
        // 60 s gives now + 60000.
        long now = SystemClock.elapsedRealtime();
        NotificationHandler.scheduleNotification("Worms", "Come back".getBytes(UTF_8), 60);
        await(() -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.peekNextScheduledAlarm().getType());
        assertEquals(now + 60000, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        Notification shown = fireOnlyAlarm();
        assertEquals("Worms", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The same channel that the launch creates, checked by the channel test below.
        assertEquals("age.notifications.default", shown.getChannelId());
    }

    @Test
    public void emptyTitleAndUndecodableBytesShowTheTextAlone() {
        // 0xFF is not valid UTF-8, so the text decodes to "hi" followed by the replacement
        // character U+FFFD.
        NotificationHandler.scheduleNotification("", new byte[] {'h', 'i', (byte) 0xFF}, 1);
        Notification shown = fireOnlyAlarm();
        // An empty title leaves no title extra at all.
        assertNull(shown.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("hi\uFFFD", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void cancelAllRemovesPendingAlarmsAndShownNotifications() {
        NotificationHandler.scheduleNotification("One", "first".getBytes(UTF_8), 10);
        // The first notification is already shown and the second only pending, so the cancel below
        // covers both states.
        fireOnlyAlarm();
        NotificationHandler.scheduleNotification("Two", "second".getBytes(UTF_8), 20);
        await(() -> alarms.getScheduledAlarms().size() == 1);

        NotificationHandler.cancelAllNotifications();
        await(() -> alarms.getScheduledAlarms().isEmpty() && notifications.getAllNotifications().isEmpty());

        // An alarm that an earlier process scheduled is cancelled too.
        NotificationHandler.scheduleNotification("Three", "third".getBytes(UTF_8), 30);
        await(() -> alarms.getScheduledAlarms().size() == 1);
        // The new launch runs init again before the cancel, so the alarm set under the first
        // launch must still be found.
        Launch.phone();
        NotificationHandler.cancelAllNotifications();
        await(() -> alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void launchCreatesTheChannelAndPermissionIsRequestedOnlyWhileMissing() {
        // get() throws if the launch made no channel with this id.
        NotificationChannel channel = notifications.getNotificationChannels().stream()
                .filter(c -> c.getId().equals("age.notifications.default")).findFirst().get();
        assertEquals("Game notifications", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());

        // With the permission already granted, requestAuthorization asks for nothing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationHandler.requestAuthorization();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationHandler.requestAuthorization();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void pushMessageIsShownWithItsPictureOrFallsBackToText() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/worm.png", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Serves a freshly encoded 8×8 PNG so the picture path gets a real image. /missing.png
            // has no context, so the server answers it with an error status.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            exchange.sendResponseHeaders(200, png.size());
            png.writeTo(exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            // The four messages are: with a picture, with a picture that fails to load, without a
            // body, and with no data at all.
            receive(push("Event", "Starts now", base + "/worm.png"));
            receive(push("Sale", "Today only", base + "/missing.png"));
            receive(push("No body", null, null));
            receive(new RemoteMessage(new Bundle()));
        } finally {
            // Stopped in finally so a failing receive does not leave the server running.
            server.stop(0);
        }

        Map<String, Notification> shown = new HashMap<>();
        for (Notification n : notifications.getAllNotifications()) {
            shown.put(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(), n);
        }
        // Keyed by title; only Event and Sale appear, so the messages with no body or no data post
        // nothing.
        assertEquals(Set.of("Event", "Sale"), shown.keySet());
        assertEquals("Starts now", shown.get("Event").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The loaded image gives the big-picture style. The failed download falls back to big text
        // in the same channel.
        assertEquals(Notification.BigPictureStyle.class.getName(), shown.get("Event").extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(Notification.BigTextStyle.class.getName(), shown.get("Sale").extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("age.notifications.default", shown.get("Sale").getChannelId());
    }

    /**
     * As Firebase does: the service that the manifest declares for MESSAGING_EVENT gets the message
     * on a worker thread.
     */
    private void receive(RemoteMessage message) throws Exception {
        // Resolves which service the manifest declares for the messaging event, as Firebase would.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
        String declared = activity.getPackageManager().resolveService(event, 0).serviceInfo.name;
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                .buildService(Class.forName(declared).asSubclass(Service.class), event).create().get();
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        // Joining means everything onMessageReceived did is finished before the next message or
        // the asserts.
        worker.join();
    }

    /**
     * Builds a message under the gcm.notification keys; null arguments are stored as null values.
     */
    private static RemoteMessage push(String title, String body, String image) {
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", title);
        data.putString("gcm.notification.body", body);
        data.putString("gcm.notification.image", image);
        return new RemoteMessage(data);
    }
}
