/*
 * Checks the sign-in flow against the accounts AccountManager holds on the device: login, a later
 * start with start and verify, logout, and a login with no account. Replies to the engine appear
 * as "Engine" log lines with the GoogleSignIn class prefix. engine() waits on GoogleSignIn's
 * executor, then collects and clears those lines, so each assertion sees only the calls made since
 * the previous one. The session lives in the "google_sign_in" shared preferences: login stores the
 * uid there and logout leaves none of its keys.
 */
package com.melneno.google;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.quaneno.wormszone.GameActivity;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    private static final String SIGN_IN = "com.melneno.google.GoogleSignIn.";
    private final Account account = new Account("player@example.com", "com.google");
    private GameActivity activity;

    @Before
    public void start() {
        activity = Launch.phone();
    }

    /** What the engine got from the sign-in since the last call, once the credential answers are in. */
    private static String engine() throws Exception {
        // Blocks until an empty task submitted to the sign-in executor has run, which is how the
        // test waits for the credential answers before reading the log.
        GoogleSignIn.instance.executor.submit(() -> { }).get();
        String calls = ShadowLog.getLogsForTag("Engine").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(SIGN_IN)).collect(Collectors.joining("\n"));
        // Clearing makes the next call return only lines logged after this one.
        ShadowLog.clear();
        return calls;
    }

    private SharedPreferences session() {
        return activity.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    @Test
    public void loginSavesTheSessionAndALaterStartRestoresAndVerifiesIt() throws Exception {
        shadowOf(AccountManager.get(activity)).addAccount(account);

        GoogleSignIn.nativeLogin();
        // The expected reply carries the account name, the part of it before the @ as the display
        // name, two empty fields and true for success.
        assertEquals(SIGN_IN + "nativeOnLogin(player@example.com, player, , , true)", engine());
        assertEquals("player@example.com", session().getString("uid", ""));

        // A second Launch.phone() plays a later program start, and nativeStart then has only the
        // saved preferences to restore the session from.
        Launch.phone();
        GoogleSignIn.nativeStart();
        GoogleSignIn.nativeVerify();
        // Start is expected to answer with nativeOnLogin and verify with nativeStatus, both
        // carrying the saved account.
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
        // With no saved session, start and verify together are expected to produce just one failed
        // nativeOnLogin with empty fields.
        assertEquals(SIGN_IN + "nativeOnLogin(, , , , false)", engine());
    }

    /** No account chosen: the credential request fails, and the code answers a cancelled and a failed login alike. */
    @Test
    public void cancelledLoginAndFailedVerifyReachTheEngine() throws Exception {
        GoogleSignIn.nativeLogin();
        assertEquals(SIGN_IN + "nativeOnLogin(, , , , false)", engine());
        // Nothing is saved when the login fails.
        assertEquals(0, session().getAll().size());

        shadowOf(AccountManager.get(activity)).addAccount(account);
        GoogleSignIn.nativeLogin();
        engine();
        // The account is removed after a successful login, so verify is expected to report
        // nativeOnDisconnected instead of a failed login.
        AccountManager.get(activity).removeAccountExplicitly(account);
        GoogleSignIn.nativeVerify();
        assertEquals(SIGN_IN + "nativeOnDisconnected()", engine());
    }
}
