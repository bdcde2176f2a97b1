/*
 * Checks the Play Games bridge by calling its static entry points by name through reflection, as
 * the engine does, and reading the replies from "Engine" log lines. LocalGamesService holds the
 * signed-in player, the submitted scores and the achievement steps, and setPlayer switches the
 * player for the calls that follow. Setup clears the class's static mInstance and initialises it
 * for a new activity, so tests don't share state through it. Leaderboard replies echo the
 * request's first two numbers, followed by a JSON page of entries with user id, name, rank and
 * score, a hasMore flag and the player's own entry. Screens are checked as activities started for
 * result.
 */
package com.melneno.googleplaygames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.LocalGamesService;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayGamesTest {
    private Activity activity;

    /** The program's start, then the engine makes Play Games for the launched activity. */
    @Before
    public void start() throws Exception {
        LocalGamesService.setPlayer("p1", "Worm");
        activity = Launch.phone();
        // Initialising with a launched activity is expected to return true.
        assertEquals(true, initialize(GooglePlayGames.class, "mInstance", activity));
    }

    /**
     * The engine's creation entry point nativeInitialize(activity), called by name, in a new process:
     * the instance that the class keeps for the process (from an earlier test) is dropped first.
     */
    public static Object initialize(Class<?> type, String instance, Activity activity) throws Exception {
        // The field is static, so get and set take null as the target; clearing it first makes
        // nativeInitialize run as it would on first use in a process.
        Field field = type.getDeclaredField(instance);
        field.setAccessible(true);
        field.set(null, null);
        return call(type, "nativeInitialize", activity);
    }

    /** Calls a static entry point by name, as the engine does. */
    public static Object call(Class<?> type, String name, Object... args) throws Exception {
        // The first declared method with a matching name is used, so overloads are not told apart
        // and the arguments must fit that one method; boxed values such as 7L are unboxed for long
        // parameters by Method.invoke.
        for (Method m : type.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        // Only declared methods are searched, so an entry point inherited from a superclass would
        // land here too.
        throw new NoSuchMethodException(name);
    }

    private static Object engine(String name, Object... args) throws Exception {
        return call(GooglePlayGames.class, name, args);
    }

    /** What the engine got from one class, without the class name. */
    public static List<String> sent(String className) {
        // The prefix is the class name plus a dot, and the substring cuts exactly that many
        // characters.
        return ShadowLog.getLogsForTag("Engine").stream().map(l -> l.msg).filter(m -> m.startsWith(className + "."))
                .map(m -> m.substring(className.length() + 1)).collect(Collectors.toList());
    }

    private static List<String> sent() {
        return sent(GooglePlayGames.class.getName());
    }

    @Test
    public void playerIsSignedOutUntilTheExplicitSignIn() throws Exception {
        // Before the explicit sign-in, user data is expected with an empty id and name.
        engine("nativeGetUserData", 1L);
        engine("nativeSignIn", 2L);
        engine("nativeGetUserData", 3L);

        assertEquals(List.of("nativeOnGetUserData(1, , )", "nativeOnGetUserData(2, p1, Worm)",
                "nativeOnGetUserData(3, p1, Worm)"), sent());
    }

    @Test
    public void leaderboardRanksTheScoresForEachTimespanAndShowsItsScreen() throws Exception {
        engine("nativeSignIn", 1L);
        engine("nativeSubmitScore", "lb", 50L, "");
        // p1 submits 50 and then 80, and only 80 appears in the expected ranking, so each player
        // is expected to keep only their best score.
        engine("nativeSubmitScore", "lb", 80L, "");
        LocalGamesService.setPlayer("p2", "Snake");
        engine("nativeSubmitScore", "lb", 120L, "");
        // Cleared so that sent() holds only the replies to the fetches below.
        ShadowLog.clear();

        for (int timespan = 0; timespan <= 2; timespan++) {
            // The timespan is passed twice, as the echoed long and as the int argument; the same
            // JSON is expected for timespans 0, 1 and 2.
            engine("nativeFetchLeaderboardScores", 7L, (long) timespan, "lb", timespan);
        }
        engine("nativeShowLeaderboard", "lb", 1);

        String scores = "{\"entries\":[{\"u\":\"p2\",\"n\":\"Snake\",\"r\":1,\"s\":120},"
                + "{\"u\":\"p1\",\"n\":\"Worm\",\"r\":2,\"s\":80}],\"hasMore\":false,"
                + "\"self\":{\"u\":\"p2\",\"n\":\"Snake\",\"r\":1,\"s\":120}}";
        // p2's 120 ranks above p1's best 80, and self is p2 because setPlayer made p2 the current
        // player before the fetches.
        assertEquals(List.of("nativeOnLeaderboardScores(7, 0, " + scores + ")",
                "nativeOnLeaderboardScores(7, 1, " + scores + ")",
                "nativeOnLeaderboardScores(7, 2, " + scores + ")"), sent());
        IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard screen is expected under request code 9004, with the board id and the
        // timespan 1 as extras.
        assertEquals(9004, board.requestCode);
        assertEquals("lb", board.intent.getStringExtra("leaderboardId"));
        assertEquals(1, board.intent.getIntExtra("timeSpan", -1));
    }

    @Test
    public void moreScoresSendOnlyTheNextPage() throws Exception {
        engine("nativeSignIn", 1L);
        // Eleven players p1 to p11 submit 100 to 1100, so p11 ranks 1 and p1 ranks 11.
        for (int i = 1; i <= 11; i++) {
            LocalGamesService.setPlayer("p" + i, "Worm" + i);
            engine("nativeSubmitScore", "lb", 100L * i, "");
        }
        ShadowLog.clear();

        engine("nativeFetchLeaderboardScores", 7L, 1L, "lb", 2);
        engine("nativeFetchLeaderboardScoresMore", 7L, 2L);

        List<String> sent = sent();
        // The first page is expected to end with p2 at rank 10 and hasMore true, which gives a
        // page size of ten.
        assertTrue(sent.get(0).contains("{\"u\":\"p2\",\"n\":\"Worm2\",\"r\":10,\"s\":200}],\"hasMore\":true"));
        // The more call is expected to send only the 11th entry and hasMore false; self is p11,
        // the last player set.
        assertEquals("nativeOnLeaderboardScores(7, 2, {\"entries\":[{\"u\":\"p1\",\"n\":\"Worm1\",\"r\":11,\"s\":100}],"
                + "\"hasMore\":false,\"self\":{\"u\":\"p11\",\"n\":\"Worm11\",\"r\":1,\"s\":1100}})", sent.get(1));
    }

    @Test
    public void signedOutOrUninitialisedRequestsGetEmptyReplies() throws Exception {
        // Before sign-in, the fetch is expected to reply with an empty payload, and showing
        // achievements to start no screen.
        engine("nativeFetchLeaderboardScores", 7L, 1L, "lb", 2);
        engine("nativeShowAchievements");
        // Initialising with a null activity is expected to leave the bridge unable to serve, so
        // the later fetch and sign-in also get empty replies.
        initialize(GooglePlayGames.class, "mInstance", null);
        engine("nativeFetchLeaderboardScores", 7L, 2L, "lb", 2);
        engine("nativeSignIn", 3L);

        assertEquals(List.of("nativeOnLeaderboardScores(7, 1, )", "nativeOnLeaderboardScores(7, 2, )",
                "nativeOnGetUserData(3, , )"), sent());
        // None of these calls may start a screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void achievementsUnlockIncrementAndShow() throws Exception {
        engine("nativeSignIn", 1L);
        engine("nativeUnlockAchievement", "first");
        engine("nativeIncrementAchievement", "eat", 3);
        // Increments add up, 3 + 4 = 7 steps, and "eat" is expected to stay locked at that count.
        engine("nativeIncrementAchievement", "eat", 4);
        engine("nativeShowAchievements");

        LocalGamesService games = LocalGamesService.of(activity);
        assertTrue(games.isUnlocked("first"));
        assertFalse(games.isUnlocked("eat"));
        assertEquals(7, games.getSteps("eat"));
        IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        // The achievements screen is expected under request code 9005 with the VIEW_ACHIEVEMENTS
        // action.
        assertEquals(9005, shown.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.intent.getAction());
    }
}
