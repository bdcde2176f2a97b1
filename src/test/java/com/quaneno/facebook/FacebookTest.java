package com.quaneno.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import com.facebook.AccessToken;
import com.melneno.social.Auth;
import com.quaneno.wormszone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private static final String FB = "com.quaneno.facebook.Facebook.";
    private Activity activity;

    @Before
    public void start() {
        System.loadLibrary("WormsZone");
        AccessToken.setCurrentAccessToken(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Auth.create(activity, activity.getString(R.string.default_web_client_id), true);
    }

    private static String engine() {
        shadowOf(Looper.getMainLooper()).idle();
        String calls = ShadowLog.getLogsForTag("Engine").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(FB)).collect(Collectors.joining("\n"));
        ShadowLog.clear();
        return calls;
    }

    private void loginAndLogout() {
        shadowOf(AccountManager.get(activity)).addAccount(new Account("Worm Player", "com.facebook.auth.login"));
        Facebook.nativeStart();
        assertEquals(FB + "nativeStatus(, , , false)", engine());

        Facebook.nativeLogin();
        String id = AccessToken.getCurrentAccessToken().getUserId();
        String calls = engine();
        assertTrue(calls, calls.matches(FB + "nativeAccessToken\\(local-[-0-9a-f]+\\)\n"
                + FB + "nativeOnLogin\\(" + id + ", Worm Player, https://graph.facebook.com/" + id + "/picture\\?type=large, true\\)"));

        Facebook.nativeLogout();
        assertEquals(FB + "nativeOnLogout()", engine());
        assertEquals(null, AccessToken.getCurrentAccessToken());
    }

    @Test
    public void phoneLoginGivesTokenAndProfileAndLogoutReachesTheEngine() {
        loginAndLogout();
    }

    @Test
    public void tvLoginGivesTokenAndProfileAndLogoutReachesTheEngine() {
        new FacebookTV(activity, "Social", true);
        loginAndLogout();
    }

    @Test
    public void resultsBeforeStartAreReplayedAtStartAndAFailedLoginReachesTheEngine() {
        Auth.handleActivityResult(64206, Activity.RESULT_CANCELED, null);
        assertEquals("", engine());

        Facebook.nativeStart();
        assertEquals(FB + "nativeStatus(, , , false)\n" + FB + "nativeOnLogin(, , , false)", engine());

        Facebook.nativeLogin();
        assertEquals(FB + "nativeOnLogin(, , , false)", engine());
    }
}
