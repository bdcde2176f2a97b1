/*
 * Tests the Play Games manager by calling its native entry points reflectively through
 * GooglePlayGamesTest's helpers, then reading back the engine callbacks they send and the state
 * LocalGamesService keeps. start sets the local player, launches the phone activity and has the
 * helper build the manager's instance for it. Nothing is signed in until nativeSignIn runs, and
 * each callback echoes the request id passed in, so the tests pair ids with answers.
 */
package com.quaneno.gpg;

import static com.melneno.googleplaygames.GooglePlayGamesTest.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.LocalGamesService;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.melneno.googleplaygames.GooglePlayGamesTest;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PGSManagerTest {
    private Activity activity;

    /** The program's start, then the engine of this version makes its PGSManager for the launched activity. */
    @Before
    public void start() throws Exception {
        // The player id and name that every signed-in answer reports.
        LocalGamesService.setPlayer("p1", "Worm");
        activity = Launch.phone();
        // The helper must report that the instance was built for this activity.
        assertEquals(true, initialize(PGSManager.class, "instance", activity));
    }

    /**
     * Invokes the named static method of PGSManager with the given arguments and returns its
     * result.
     */
    private static Object engine(String name, Object... args) throws Exception {
        return GooglePlayGamesTest.call(PGSManager.class, name, args);
    }

    /**
     * Callbacks sent to the engine by PGSManager, in the order sent.
     */
    private static List<String> sent() {
        return GooglePlayGamesTest.sent(PGSManager.class.getName());
    }

    @Test
    public void playerIsSignedOutUntilTheExplicitSignIn() throws Exception {
        engine("nativeGetUserData", 1L);
        engine("nativeSignIn");
        engine("nativeGetUserData", 2L);

        // Before sign-in the user data has an empty id and name; afterwards it has p1 and Worm.
        assertEquals(List.of("nativeOnGetUserData(1, , )", "nativeOnGetUserData(2, p1, Worm)"), sent());
    }

    @Test
    public void submittedScoreIsOnTheShownLeaderboard() throws Exception {
        engine("nativeSignIn");
        engine("nativeSubmitScore", "lb", 40L, "");
        engine("nativeShowLeaderboard", "lb", 2);

        // Reads the board back with the same 2 passed to nativeShowLeaderboard; the submitted 40
        // is the top score and belongs to p1.
        LeaderboardScore top = PlayGames.getLeaderboardsClient(activity).loadTopScores("lb", 2, 0, 10)
                .getResult().get().getScores().get(0);
        assertEquals(40, top.getRawScore());
        assertEquals("p1", top.getScoreHolder().getPlayerId());
        IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard screen starts for a result with request code 9004 and carries the board
        // id as an extra.
        assertEquals(9004, board.requestCode);
        assertEquals("lb", board.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void achievementsUnlockIncrementAndShow() throws Exception {
        engine("nativeSignIn");
        engine("nativeUnlockAchievement", "first");
        engine("nativeIncrementAchievement", "eat", 3);
        engine("nativeIncrementAchievement", "eat", 4);
        engine("nativeShowAchievements");

        assertTrue(LocalGamesService.of(activity).isUnlocked("first"));
        // Increments add up: 3 then 4 gives 7 steps.
        assertEquals(7, LocalGamesService.of(activity).getSteps("eat"));
        // Showing achievements starts the view-achievements action.
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void savedBytesLoadBack() throws Exception {
        engine("nativeSignIn");
        engine("nativeSaveSnapshot", 4L, new byte[] {1, 2, 3});
        engine("nativeLoadSnapshot", 5L);

        // The save reports success with the (PGSv2) prefix, and the load returns the saved bytes.
        assertEquals(List.of("nativeOnSnapshotSaveFinished(4, (PGSv2)Success)",
                "nativeOnSnapshotLoaded(5, [1, 2, 3])"), sent());
    }

    @Test
    public void signedOutIsAnAuthErrorAndNothingSavedLoadsNull() throws Exception {
        engine("nativeLoadSnapshot", 1L);
        engine("nativeSaveSnapshot", 2L, new byte[] {1});
        engine("nativeSignIn");
        engine("nativeLoadSnapshot", 3L);

        // While signed out, the load reports an auth error and the save a finished call with the
        // same message; once signed in, a load with nothing saved reports null.
        assertEquals(List.of("nativeOnSnapshotLoadAuthError(1, (PGSv2)The user can't be authenticated.)",
                "nativeOnSnapshotSaveFinished(2, (PGSv2)The user can't be authenticated.)",
                "nativeOnSnapshotLoaded(3, null)"), sent());
    }
}
