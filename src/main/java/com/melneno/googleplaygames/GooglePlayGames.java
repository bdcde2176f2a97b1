/*
 * Connects a caller to Google Play Games Services: sign-in, player identity, achievements and
 * leaderboards, all through one static instance that nativeInitialize creates. The static @Keep
 * methods are the entry points. Each one checks IsInitialized, and the ones that take a callback
 * handle answer at once with empty strings through nativeOnGetUserData or
 * nativeOnLeaderboardScores when there is no instance. Asynchronous results come back through
 * listener objects that call the public static handle* methods. Leaderboard paging relies on
 * shared state: fetchLeaderboardScores records the board, the time scope and the delivered count,
 * and fetchLeaderboardScoresMore reuses these along with the retained score buffer.
 */
package com.melneno.googleplaygames;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePlayGames {
    private final Activity mActivity;
    private final GamesSignInClient mGamesSignInClient;
    private final AchievementsClient mAchievementsClient;
    private final LeaderboardsClient mLeaderboardsClient;
    private final PlayersClient mPlayerClient;
    /**
     * Score buffer from the last successful load. postLeaderboard releases it when a newer one
     * replaces it, and fetchLeaderboardScoresMore passes it to loadMoreScores.
     */
    private LeaderboardScoreBuffer mLeaderboardScoreBuffer = null;
    /**
     * Count of buffer entries already sent to the caller; postLeaderboard serializes entries only
     * from this index onward.
     */
    private int mDeliveredScoreCount = 0;
    private String mLeaderboardId = null;
    private int mLeaderboardTimeScope = 0;

    private static GooglePlayGames mInstance;
    private static final String TAG = "GameCenter";
    /**
     * Request codes passed to startActivityForResult when the Play Games UI screens are launched.
     */
    private static final int RC_LEADERBOARD_UI = 9004;
    private static final int RC_ACHIEVEMENTS_UI = 9005;
    /**
     * Page size for top-score and more-score requests. It is also the threshold postLeaderboard
     * uses to decide hasMore.
     */
    private final int LeaderboardMaxResults = 10;
    /**
     * Turns a caller's timespan index into a Play Games time span: 0 is daily, 1 weekly, 2
     * all-time. Any other index makes fetchLeaderboardScores throw ArrayIndexOutOfBoundsException.
     */
    private final int LeaderboardTS[] = {
            LeaderboardVariant.TIME_SPAN_DAILY,
            LeaderboardVariant.TIME_SPAN_WEEKLY,
            LeaderboardVariant.TIME_SPAN_ALL_TIME,
    };

    private GooglePlayGames(Activity activity)
    {
        mActivity = activity;
        // The SDK is initialized with the activity before any PlayGames client getter runs, and
        // each client is bound to this same activity.
        PlayGamesSdk.initialize(mActivity);
        mGamesSignInClient = PlayGames.getGamesSignInClient(mActivity);
        mPlayerClient = PlayGames.getPlayersClient(mActivity);
        mAchievementsClient = PlayGames.getAchievementsClient(mActivity);
        mLeaderboardsClient = PlayGames.getLeaderboardsClient(mActivity);
    }

    /**
     * Logs an error and returns false when nativeInitialize has not yet created an instance.
     */
    private static boolean IsInitialized()
    {
        if (mInstance == null) {
            Log.e(TAG, "Not initialized");
            return false;
        }
        return true;
    }

    @Keep
    private static native void nativeOnGetUserData(long callbackHandle, String id, String name);

    @Keep
    private static native void nativeOnLeaderboardScores(long callbackHandle, long requestHandle, String scoreData);

    @Keep
    private static void nativeFetchLeaderboardScores(long callbackHandle, long requestHandle, String leaderboardID, int timespan) {
        if (IsInitialized()) {
            mInstance.fetchLeaderboardScores(callbackHandle, requestHandle, leaderboardID, timespan);
        }
        else {
            // Even without an instance the callback fires once with an empty string, so the
            // caller's request is still answered.
            nativeOnLeaderboardScores(callbackHandle, requestHandle, "");
        }
    }

    @Keep
    private static void nativeFetchLeaderboardScoresMore(long callbackHandle, long requestHandle) {
        if (IsInitialized()) {
            mInstance.fetchLeaderboardScoresMore(callbackHandle, requestHandle);
        }
        else {
            nativeOnLeaderboardScores(callbackHandle, requestHandle,"");
        }
    }

    @Keep
    private static void nativeGetUserData(long callbackHandle) {
        if (IsInitialized()) {
            mInstance.getUserData(callbackHandle);
        }
        else {
            nativeOnGetUserData(callbackHandle, "", "");
        }
    }

    @Keep
    private static void nativeIncrementAchievement(String achievementID, int numSteps) {
        if (IsInitialized()) {
            mInstance.incrementAchievement(achievementID, numSteps);
        }
    }

    /**
     * Returns false for a null activity, for Play Services reporting anything other than SUCCESS,
     * or for any Throwable thrown while building the instance. After a successful call, later
     * calls return true and keep the first instance and its activity.
     */
    @Keep
    private static boolean nativeInitialize(Object activity) {
        if (activity == null) {
            Log.e(TAG, "Activity is null");
            return false;
        }
        Activity mActivity = (Activity) activity;
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity);
        if (resultCode != ConnectionResult.SUCCESS) {
            Log.e(TAG, "Google Play Services not available (status: " + resultCode + ")");
            return false;
        }
        if (mInstance == null) {
            try {
                mInstance = new GooglePlayGames(mActivity);
            }
            catch (Throwable t) {
                Log.e(TAG, "Failed to initialize Google Play Games. Service unavailable.", t);
                return false;
            }
        }
        return true;
    }

    @Keep
    private static void nativeRevealAchievement(String achievementID) {
        if (IsInitialized()) {
            mInstance.revealAchievement(achievementID);
        }
    }

    @Keep
    private static void nativeSetAchievementSteps(String achievementID, int currentSteps) {
        if (IsInitialized()) {
            mInstance.setAchievementSteps(achievementID, currentSteps);
        }
    }

    @Keep
    private static void nativeShowAchievements() {
        if (IsInitialized()) {
            mInstance.showAchievements();
        }
    }

    @Keep
    private static void nativeShowAllLeaderboards() {
        if (IsInitialized()) {
            mInstance.showAllLeaderboards();
        }
    }

    @Keep
    private static void nativeShowLeaderboard(String leaderboardID, int timespan) {
        if (IsInitialized()) {
            mInstance.showLeaderboard(leaderboardID, timespan);
        }
    }

    @Keep
    private static void nativeSignIn(long callbackHandle) {
        if (IsInitialized()) {
            mInstance.signIn(callbackHandle);
        }
        else {
            // Uses the same empty id and name reply that a failed sign-in produces.
            nativeOnGetUserData(callbackHandle, "", "");
        }
    }

    @Keep
    private static void nativeSubmitScore(String leaderboardId, long score, String scoreTag) {
        if (IsInitialized()) {
            mInstance.submitScore(leaderboardId, score, scoreTag);
        }
    }

    @Keep
    private static void nativeUnlockAchievement(String achievementID) {
        if (IsInitialized()) {
            mInstance.unlockAchievement(achievementID);
        }
    }

    /**
     * The achievement and score calls below are fire-and-forget: no Task result is observed, so
     * neither success nor failure reaches the caller.
     */
    private void revealAchievement(String achievementID) {
        mAchievementsClient.reveal(achievementID);
    }

    private void setAchievementSteps(String achievementID, int currentSteps) {
        mAchievementsClient.setSteps(achievementID, currentSteps);
    }

    private void incrementAchievement(String achievementID, int numSteps) {
        mAchievementsClient.increment(achievementID, numSteps);
    }

    private void unlockAchievement(String achievementID) {
        mAchievementsClient.unlock(achievementID);
    }

    /**
     * Fetches the achievements screen Intent asynchronously and starts it on the stored activity.
     * A failure is only logged.
     */
    private void showAchievements() {
        Log.d(TAG, "showAchievements");
        mAchievementsClient
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        Log.d(TAG, "showAchievements intent received, starting activity.");
                        mActivity.startActivityForResult(intent, RC_ACHIEVEMENTS_UI);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "Failed to show Achievements. Exception: ", e);
                    }
                });
    }

    private void showAllLeaderboards() {
        Log.d(TAG, "showAllLeaderboards");
        mLeaderboardsClient
                .getAllLeaderboardsIntent()
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "Failed to show all leaderboards. Exception: ", e);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        Log.d(TAG, "showAllLeaderboards intent received, starting activity.");
                        mActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }

    /**
     * The timespan value is passed to getLeaderboardIntent as given, while fetchLeaderboardScores
     * maps its timespan through LeaderboardTS.
     */
    private void showLeaderboard(final String leaderboardID, final int timespan) {
        Log.d(TAG, "showLeaderboard: '" + leaderboardID + "', timeScope: " + timespan);
        mLeaderboardsClient
                .getLeaderboardIntent(leaderboardID, timespan)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "Failed to show leaderboard (" + leaderboardID + ", " + timespan + ").");
                        Log.e(TAG, "Exception: ", e);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        Log.d(TAG, "showLeaderboard intent received, starting activity.");
                        mActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }

    private void submitScore(final String leaderboardId, long score, String scoreTag) {
        Log.d(TAG, "submitScore " + leaderboardId + " , s: " + score + " - '" + scoreTag + "'.");
        mLeaderboardsClient.submitScore(leaderboardId, score, scoreTag);
    }

    /**
     * The sign-in result is handled by GamesTaskCompleteListener, built with this instance, the
     * caller's handle and the type code 1. handleSignInResult then answers through getUserData or
     * with empty strings.
     */
    private void signIn(final long userData) {
        mGamesSignInClient
                .signIn().addOnCompleteListener(new GamesTaskCompleteListener(this, userData, 1));
    }

    /**
     * Checks authentication first. When authenticated, handleAuthenticatedUserData loads the
     * current player with a UserDataListener, which ends in handleUserDataResult, so exactly one
     * nativeOnGetUserData callback follows.
     */
    private void getUserData(final long userData) {
        mGamesSignInClient
                .isAuthenticated()
                .addOnCompleteListener(new GamesTaskCompleteListener(this, userData, 0));
    }

    /**
     * Starts a new leaderboard query and resets the paging state. After the top page arrives, it
     * loads the current player's own score, and both the success and the failure of that second
     * request still lead to a leaderboard reply.
     */
    private void fetchLeaderboardScores(final long scoreListener, final long userData,
                                        final String leaderboardID, int timespan) {
        // Throws when timespan is outside 0 to 2 (see LeaderboardTS); this happens before any
        // state changes.
        final int timeScope = LeaderboardTS[timespan];
        mLeaderboardId = leaderboardID;
        mLeaderboardTimeScope = timeScope;
        // A new query returns a fresh buffer, so serialization must start again at index 0.
        mDeliveredScoreCount = 0;
        mLeaderboardsClient
                .loadTopScores(leaderboardID, timeScope, LeaderboardVariant.COLLECTION_PUBLIC, LeaderboardMaxResults)
                // Once the top scores are loaded, fetch the current player's own score as well
                .addOnSuccessListener(leadboardScoreResult -> mLeaderboardsClient
                        .loadCurrentPlayerLeaderboardScore(leaderboardID, timeScope, LeaderboardVariant.COLLECTION_PUBLIC)
                        .addOnSuccessListener(new GamesTaskResultListener(this, scoreListener, userData, leadboardScoreResult, 2))
                        .addOnFailureListener(new GamesTaskResultListener(this, scoreListener, userData, leadboardScoreResult, 3)))
                .addOnFailureListener(new LeaderboardFailureListener(scoreListener, userData, 0));
    }

    /**
     * Must follow a successful fetchLeaderboardScores, since it reuses the stored buffer, board id
     * and time scope. Type codes 0 and 1 mark the listeners as the "more" path, unlike 2 and 3 for
     * the first fetch.
     */
    private void fetchLeaderboardScoresMore(final long scoreListener, final long userData) {
        mLeaderboardsClient
                .loadMoreScores(mLeaderboardScoreBuffer, LeaderboardMaxResults, LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(leadboardScoreResult -> mLeaderboardsClient
                        .loadCurrentPlayerLeaderboardScore(mLeaderboardId, mLeaderboardTimeScope, LeaderboardVariant.COLLECTION_PUBLIC)
                        .addOnSuccessListener(new GamesTaskResultListener(this, scoreListener, userData, leadboardScoreResult, 0))
                        .addOnFailureListener(new GamesTaskResultListener(this, scoreListener, userData, leadboardScoreResult, 1)))
                .addOnFailureListener(new LeaderboardFailureListener(scoreListener, userData, 1));
    }

    /**
     * Builds the JSON reply {"entries":[...],"hasMore":bool,"self":{...}}, where each item has u
     * (player id), n (name), r (rank) and s (raw score). u and n are left out when the score
     * holder is null, and self is left out when playerScore is null. If the scores result is null,
     * or building the JSON throws, the caller gets an empty string instead.
     */
    private void postLeaderboard(long scoreListener, long userData, AnnotatedData<LeaderboardsClient.LeaderboardScores> leadboardScoreResult, LeaderboardScore playerScore) {
        LeaderboardsClient.LeaderboardScores scoreReport = leadboardScoreResult.get();
        if (scoreReport != null) {
            if (mLeaderboardScoreBuffer != null) {
                // The previous buffer is released before it is replaced. When scoreReport is null
                // this step is skipped and the old buffer stays stored.
                mLeaderboardScoreBuffer.release();
            }
            // Grab the scores.
            LeaderboardScoreBuffer scores = scoreReport.getScores();
            mLeaderboardScoreBuffer = scores;
            try {
                JSONArray leaderboardArray = new JSONArray();
                int loadedScoreCount = mDeliveredScoreCount;
                int maxIndex = scores.getCount();
                // Only entries the caller has not yet received are emitted, because the code
                // treats the buffer from a "more" load as also holding earlier entries. Example: a
                // first load with count 10 emits indices 0 to 9, and a later load with count 14
                // emits only 10 to 13.
                for (int i = loadedScoreCount; i < maxIndex; i++) {
                    LeaderboardScore score = scores.get(i);
                    JSONObject scoreData = new JSONObject();
                    Player p = score.getScoreHolder();
                    if (p != null) {
                        scoreData.put("u", p.getPlayerId());
                        scoreData.put("n", p.getDisplayName());
                    }
                    scoreData.put("r", score.getRank());
                    scoreData.put("s", score.getRawScore());
                    leaderboardArray.put(scoreData);
                }
                // A full page suggests more scores may exist. With the example above, 10-0>=10
                // gives true, then 14-10=4 gives false.
                boolean hasMoreScores = (maxIndex - loadedScoreCount) >= LeaderboardMaxResults;
                // Updated only after every entry is serialized. If JSON building throws before
                // this line, the count is not advanced.
                mDeliveredScoreCount = maxIndex;

                JSONObject entry = new JSONObject();
                entry.put("entries", leaderboardArray);
                entry.put("hasMore", hasMoreScores);
                if (playerScore != null) {
                    JSONObject playerData = new JSONObject();
                    Player p = playerScore.getScoreHolder();
                    if (p != null) {
                        playerData.put("u", p.getPlayerId());
                        playerData.put("n", p.getDisplayName());
                    }
                    playerData.put("r", playerScore.getRank());
                    playerData.put("s", playerScore.getRawScore());
                    entry.put("self", playerData);
                }

                String retval = entry.toString();
                Log.i(TAG, "scores: " + retval);
                nativeOnLeaderboardScores(scoreListener, userData, retval);
            } catch (Exception e) {
                Log.e(TAG, "Error creating JSON.", e);
                nativeOnLeaderboardScores(scoreListener, userData, "");
            }
        }
        else {
            Log.e(TAG, "Error getting leaderboard scores.");
            nativeOnLeaderboardScores(scoreListener, userData, "");
        }
    }

    /**
     * On success, sends the player's id and display name; on any failure, sends two empty strings.
     */
    public static void handleUserDataResult(long userData, Task<Player> getUserDataTaskResult) {
        if (getUserDataTaskResult.isSuccessful()) {
            Player p = getUserDataTaskResult.getResult();
            nativeOnGetUserData(userData, p.getPlayerId(), p.getDisplayName());
        }
        else {
            nativeOnGetUserData(userData, "", "");
        }
    }

    public static void handleAuthenticatedUserData(GooglePlayGames self, long userData, Task<AuthenticationResult> isAuthenticatedTask) {
        // The task must succeed and also report an authenticated state; otherwise the caller gets
        // empty strings without a player request.
        if (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated()) {
            self.mPlayerClient.getCurrentPlayer().addOnCompleteListener(new UserDataListener(userData));
        }
        else {
            nativeOnGetUserData(userData, "", "");
        }
    }

    public static void handleSignInResult(GooglePlayGames self, long userData, Task<AuthenticationResult> signinTaskResult) {
        // A successful sign-in does not reply directly; it goes through getUserData, which checks
        // authentication again and then fetches the player.
        if (signinTaskResult.isSuccessful() && signinTaskResult.getResult().isAuthenticated()) {
            // GetUserData
            self.getUserData(userData);
        }
        else {
            nativeOnGetUserData(userData, "", "");
        }
    }

    public static void handleLeaderboardScoresFailure(long scoreListener, long userData, Exception e) {
        Log.e(TAG, "Failed to load leaderboard scores.", e);
        nativeOnLeaderboardScores(scoreListener, userData, "");
    }

    /**
     * Called when both the scores page and the player's own score loaded; the player score from
     * get() is passed to postLeaderboard as is.
     */
    public static void handleLeaderboardScoreLoaded(GooglePlayGames self, long scoreListener, long userData,
                                                    AnnotatedData<LeaderboardsClient.LeaderboardScores> leadboardScoreResult,
                                                    AnnotatedData<LeaderboardScore> playerScoreResult) {
        LeaderboardScore playerScore = playerScoreResult.get();
        self.postLeaderboard(scoreListener, userData, leadboardScoreResult, playerScore);
    }

    /**
     * If the player's own score fails to load, the page is still delivered, only without the
     * "self" field.
     */
    public static void handlePlayerScoreFailure(GooglePlayGames self, long scoreListener, long userData,
                                                AnnotatedData<LeaderboardsClient.LeaderboardScores> leadboardScoreResult,
                                                Exception e) {
        Log.w(TAG, "Failed to load player score.", e);
        self.postLeaderboard(scoreListener, userData, leadboardScoreResult, null);
    }

    public static void handleMorePlayerScoreLoaded(GooglePlayGames self, long scoreListener, long userData,
                                                   AnnotatedData<LeaderboardsClient.LeaderboardScores> leadboardScoreResult,
                                                   AnnotatedData<LeaderboardScore> playerScoreResult) {
        LeaderboardScore playerScore = playerScoreResult.get();
        self.postLeaderboard(scoreListener, userData, leadboardScoreResult, playerScore);
    }

    /**
     * Matches handleLeaderboardScoresFailure: the failure is logged and the caller gets an empty
     * string.
     */
    public static void handleMoreLeaderboardScoresFailure(long scoreListener, long userData, Exception e) {
        Log.e(TAG, "Failed to load leaderboard scores.", e);
        nativeOnLeaderboardScores(scoreListener, userData, "");
    }

    public static void handleMorePlayerScoreFailure(GooglePlayGames self, long scoreListener, long userData,
                                                    AnnotatedData<LeaderboardsClient.LeaderboardScores> leadboardScoreResult,
                                                    Exception e) {
        Log.w(TAG, "Failed to load player score.", e);
        self.postLeaderboard(scoreListener, userData, leadboardScoreResult, null);
    }
}
