/*
 * Drives the Facebook bridge's static native calls on phone and TV launches and checks, through
 * the Engine log tag, what each call reports back. An account of the login type on the device's
 * AccountManager lets a login succeed, and AccessToken holds the session. Results that reach the
 * activity before nativeStart are held and replayed when it starts.
 */
package com.quaneno.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import com.facebook.AccessToken;
import com.quaneno.wormszone.GameActivity;
import com.quaneno.wormszone.GameActivityTV;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private static final String FB = "com.quaneno.facebook.Facebook.";

    /** No Facebook session on the device yet. */
    @Before
    public void start() {
        // Clears any token a previous test left, so nativeStart sees no session.
        AccessToken.setCurrentAccessToken(null);
    }

    private static String engine() {
        // Runs pending main-looper posts first so callbacks queued by the bridge have logged their
        // engine calls.
        shadowOf(Looper.getMainLooper()).idle();
        String calls = ShadowLog.getLogsForTag("Engine").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(FB)).collect(Collectors.joining("\n"));
        // Clearing the whole log makes the next call return only what happened since.
        ShadowLog.clear();
        return calls;
    }

    private static void loginAndLogout(Activity activity) {
        // An account of this type is what the login picks up; its name becomes the profile name.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("Worm Player", "com.facebook.auth.login"));
        Facebook.nativeStart();
        // With no session the status has empty id, name and picture, and false.
        assertEquals(FB + "nativeStatus(, , , false)", engine());

        Facebook.nativeLogin();
        String id = AccessToken.getCurrentAccessToken().getUserId();
        String calls = engine();
        // The token is reported first, "local-" followed by hex digits and dashes, then the login
        // with the user id, the account name, the large Graph picture of that id, and true.
        assertTrue(calls, calls.matches(FB + "nativeAccessToken\\(local-[-0-9a-f]+\\)\n"
                + FB + "nativeOnLogin\\(" + id + ", Worm Player, https://graph.facebook.com/" + id + "/picture\\?type=large, true\\)"));

        Facebook.nativeLogout();
        assertEquals(FB + "nativeOnLogout()", engine());
        // Logout also drops the current token.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    /** The launch's Auth.create makes FacebookMobile. */
    @Test
    public void phoneLoginGivesTokenAndProfileAndLogoutReachesTheEngine() {
        GameActivity activity = Launch.phone();
        // The launch logs under the Social tag which Facebook class it made.
        assertTrue(ShadowLog.getLogsForTag("Social").stream().anyMatch(l -> l.msg.equals("(Auth) Created FacebookMobile")));
        loginAndLogout(activity);
    }

    /**
     * On the TV launch Auth.create makes FacebookMobile too (it tries that class first); FacebookTV is
     * made here with the launched TV activity, as that version's TV activity does.
     */
    @Test
    public void tvLoginGivesTokenAndProfileAndLogoutReachesTheEngine() {
        GameActivityTV activity = Launch.tv();
        new FacebookTV(activity, "Social", true);
        loginAndLogout(activity);
    }

    /** A login screen's result that reaches the activity before the engine starts Facebook. */
    @Test
    public void resultsBeforeStartAreReplayedAtStartAndAFailedLoginReachesTheEngine() {
        GameActivity activity = Launch.phone();
        // A cancelled result is dispatched before nativeStart, and the engine hears nothing yet.
        shadowOf(activity).internalCallDispatchActivityResult(null, 64206, Activity.RESULT_CANCELED, null);
        assertEquals("", engine());

        Facebook.nativeStart();
        // At start the status comes first, then the held result is replayed as a failed login.
        assertEquals(FB + "nativeStatus(, , , false)\n" + FB + "nativeOnLogin(, , , false)", engine());

        Facebook.nativeLogin();
        // No account was added in this test, and this login reports failure too.
        assertEquals(FB + "nativeOnLogin(, , , false)", engine());
    }
}
