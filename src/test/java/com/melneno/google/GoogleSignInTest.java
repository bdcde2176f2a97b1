package com.melneno.google;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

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
public class GoogleSignInTest {
    private static final String SIGN_IN = "com.melneno.google.GoogleSignIn.";
    private final Account account = new Account("player@example.com", "com.google");
    private Activity activity;

    @Before
    public void start() {
        System.loadLibrary("WormsZone");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Auth.create(activity, activity.getString(R.string.default_web_client_id), true);
    }

    private static String engine() throws Exception {
        GoogleSignIn.instance.executor.submit(() -> { }).get();
        String calls = ShadowLog.getLogsForTag("Engine").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(SIGN_IN)).collect(Collectors.joining("\n"));
        ShadowLog.clear();
        return calls;
    }

    private SharedPreferences session() {
        return activity.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    @Test
    public void loginSignsInTheAccountAndALaterStartRestoresAndVerifiesIt() throws Exception {
        shadowOf(AccountManager.get(activity)).addAccount(account);

        GoogleSignIn.nativeLogin();
        assertEquals(SIGN_IN + "nativeOnLogin(player@example.com, player, , , true)", engine());
        assertEquals("player@example.com", session().getString("uid", ""));

        Auth.create(Robolectric.buildActivity(Activity.class).setup().get(), "client", true);
        GoogleSignIn.nativeStart();
        GoogleSignIn.nativeVerify();
        assertEquals(SIGN_IN + "nativeOnLogin(player@example.com, player, , , true)\n"
                + SIGN_IN + "nativeStatus(player@example.com, player, , , true)", engine());
    }

    @Test
    public void logoutClearsTheSessionSoAStartFindsNoneAndNothingIsVerified() throws Exception {
        shadowOf(AccountManager.get(activity)).addAccount(account);
        GoogleSignIn.nativeLogin();
        engine();

        GoogleSignIn.nativeLogout();
        assertEquals(SIGN_IN + "nativeOnLogout()", engine());
        assertEquals(0, session().getAll().size());

        GoogleSignIn.nativeStart();
        GoogleSignIn.nativeVerify();
        assertEquals(SIGN_IN + "nativeOnLogin(, , , , false)", engine());
    }

    @Test
    public void failedLoginAndFailedVerifyReachTheEngine() throws Exception {
        GoogleSignIn.nativeLogin();
        assertEquals(SIGN_IN + "nativeOnLogin(, , , , false)", engine());
        assertEquals(0, session().getAll().size());

        shadowOf(AccountManager.get(activity)).addAccount(account);
        GoogleSignIn.nativeLogin();
        engine();
        AccountManager.get(activity).removeAccountExplicitly(account);
        GoogleSignIn.nativeVerify();
        assertEquals(SIGN_IN + "nativeOnDisconnected()", engine());
    }
}
