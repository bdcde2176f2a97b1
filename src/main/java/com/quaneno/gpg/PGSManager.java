/*
 * Connects native code to Google Play Games Services v2 for sign-in, achievements, leaderboards,
 * player info and a single cloud save slot. nativeInitialize must run first: it creates the one
 * shared instance, and every other static entry point does nothing while that instance is null.
 * Player-data, save and load requests carry a requestPtr that is handed back unchanged in native
 * callbacks. UI requests launch the returned Intent from the stored activity. A load or save first
 * checks authentication, then opens the snapshot, then reads or commits it, and reports its
 * outcome as a string prefixed by formatMessage.
 */
package com.quaneno.gpg;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class PGSManager {
	private final Activity activity;
	private final PlayersClient playersClient;
	private final LeaderboardsClient leaderboardsClient;
	private final AchievementsClient achievementsClient;
	private final GamesSignInClient signInClient;
	private final SnapshotsClient snapshotsClient;

	/**
	 * Every load and save uses this one name, so there is a single cloud save slot.
	 */
	private final String defaultSnapshotName = "Default";

	/**
	 * All clients are obtained from the activity before PlayGamesSdk.initialize is called.
	 */
	PGSManager(Activity _activity) {
		activity = _activity;
		snapshotsClient = PlayGames.getSnapshotsClient(activity);
		signInClient = PlayGames.getGamesSignInClient(activity);
		playersClient = PlayGames.getPlayersClient(activity);
		achievementsClient = PlayGames.getAchievementsClient(activity);
		leaderboardsClient = PlayGames.getLeaderboardsClient(activity);
		PlayGamesSdk.initialize(activity);
	}

	private static PGSManager instance = null;

// initialize the instance
	@Keep
	private static boolean nativeInitialize(Object _activity) {
		// Creates the shared instance only on the first call with a non-null activity. Later calls
		// keep that first instance and still return true. The argument is cast to Activity, so a
		// non-Activity object throws ClassCastException, and null returns false.
		boolean result = false;
		Activity activ = (Activity)_activity;

		if (activ != null)
		{
			if (instance == null)
				instance = new PGSManager(activ);

			result = true;
		}

		return result;
	}
	/**
	 * show the achievements screen
	 */
	@Keep
	private static void nativeShowAchievements() {
		if (instance != null)
			instance.showAchievements();
	}

	/**
	 * Fetches the achievements Intent asynchronously and starts it from the stored activity with
	 * request code 9004. A failure is only logged.
	 */
	private void showAchievements() {
		achievementsClient.getAchievementsIntent()
			.addOnFailureListener(
				new OnFailureListener() {
					@Override
					public void onFailure(Exception exception) {
						Log.e("(PGSv2)", "Failed to show all leaderboards. Exception: ", exception);
					}
				})
			.addOnSuccessListener(
				new OnSuccessListener() {
					private void launchIntent(Intent intent) {
						getActivity(PGSManager.this).startActivityForResult(intent, 9004);
					}
					@Override
					public void onSuccess(Object o) {
						launchIntent((Intent) o);
					}
				});
	}

	/**
	 * show a leaderboard
	**/
	@Keep
	private static void nativeShowLeaderboard(String leaderboardID, int timeSpan) {
		if (instance != null)
			instance.showLeaderboard(leaderboardID, timeSpan);
	}

	@Keep
	private static void nativeShowAllLeaderboards() {
		if (instance != null)
			instance.showAllLeaderboards();
	}

	// ACHIEVEMENTS
	/**
	 * increment an achievement
	 */
	@Keep
	private static void nativeIncrementAchievement(String achievementID, int amount) {
		if (instance != null)
			instance.incrementAchievement(achievementID, amount);
	}

	/**
	 * reveal the achievement
	 */
	@Keep
	private static void nativeRevealAchievement(String achievementID) {
		if (instance != null)
			instance.revealAchievement(achievementID);
	}

	/**
	 * set the steps of an achievement
	 */
	@Keep
	private static void nativeSetAchievementSteps(String achievementID, int steps) {
		if (instance != null)
			instance.setAchievementSteps(achievementID, steps);
	}

	/**
	 * unlock the achievement
	 */
	@Keep
	private static void nativeUnlockAchievement(String achievementID) {
		if (instance != null)
			instance.unlockAchievement(achievementID);
	}
// ===================================================
	/**
	 * sign in
	 */
	@Keep
	private static void nativeSignIn() {
		if (instance != null)
			instance.signIn();
	}

// ========================================================

	/**
	 * start the sign-in flow
	 */
	private void signIn() {
		signInClient.signIn();
	}

	// LEADERBOARDS
	/**
	 * submit a score to a leaderboard
	 */
	@Keep
	private static void nativeSubmitScore(String leaderboardID, long score, String tag) {
		if (instance != null)
			instance.submitScore(leaderboardID,score, tag);
	}

	/**
	 * get the user's data
	 */
	@Keep
	private static void nativeGetUserData(long requestPtr) {
		if (instance != null)
			instance.checkAuthForUserData(requestPtr);
	}

	/**
	 * save the progress
	 */
	@Keep
	private static void nativeSaveSnapshot(long requestPtr, byte[] data) {
		if (instance != null)
			instance.saveSnapshot(requestPtr, data);
	}

	/**
	 * load the progress
	 */
	@Keep
	private static void nativeLoadSnapshot(long requestPtr) {
		if (instance != null)
			instance.loadSnapshot(requestPtr);
	}

	/**
	 * unlock an achievement
	 */
	private void unlockAchievement(String achievementID) {
		// The returned Tasks of these achievement calls are not used, so their outcome is never
		// reported back.
		achievementsClient.unlock(achievementID);
	}

	/**
	 * set the steps of an achievement
	 */
	private void setAchievementSteps(String achievementID, int steps) {
		achievementsClient.setSteps(achievementID, steps);
	}

	/**
	 * reveal the achievement
	 */
	private void revealAchievement(String achievementID) {
		achievementsClient.reveal(achievementID);
	}

	/**
	 * increment an achievement
	 */
	private void incrementAchievement(String achievementID, int amount) {
		achievementsClient.increment(achievementID, amount);
	}

	// LEADERBOARDS
	/**
	 * show all leaderboards
	 */
	private void showAllLeaderboards() {
		// Same launch pattern as showAchievements, using the Intent for all leaderboards.
		leaderboardsClient.getAllLeaderboardsIntent()
			.addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception exception) {
					Log.e("(PGSv2)", "Failed to show all leaderboards. Exception: ", exception);
				}
			})
			.addOnSuccessListener(new OnSuccessListener() {
				private void launchIntent(Intent intent) {
					getActivity(PGSManager.this).startActivityForResult(intent, 9004);
				}
				@Override
				public void onSuccess(Object o) {
					launchIntent((Intent) o);
				}
			});
	}

	/**
	 * show the leaderboard
	 */
	private void showLeaderboard(final String leaderboardID, final int timeSpan) {
		// leaderboardID and timeSpan are final so the failure listener can put them in its log
		// line.
		leaderboardsClient.getLeaderboardIntent(leaderboardID, timeSpan)
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception exception) {
						Log.e("(PGSv2)", "Failed to show leaderboard (" + leaderboardID + ", " + timeSpan + ") . Exception: ", exception);
					}
				})
				.addOnSuccessListener(new OnSuccessListener() {
					private void launchIntent(Intent intent) {
						getActivity(PGSManager.this).startActivityForResult(intent, 9004);
					}
					@Override
					public void onSuccess(Object o) {
						launchIntent((Intent) o);
					}
				});
	}

	/**
	 * submit a score to the leaderboard
	 */
	private void submitScore(String leaderboardID, long leaderboardScore, String leaderboardScoreTag) {
		leaderboardsClient.submitScore(leaderboardID, leaderboardScore, leaderboardScoreTag);
	}

	/**
	 * check authentication before gathering the user's data
	 */
	private void checkAuthForUserData(final long requestPtr) {
		// Reports an empty id and name when the authentication check fails, when the user is not
		// signed in, or when fetching the current player fails. Otherwise the player's id and
		// display name go back with the same requestPtr.
		signInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
			if (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated()) {
				playersClient.getCurrentPlayer()
						.addOnCompleteListener(data -> {
							if (data.isSuccessful()) {
								Player player = data.getResult();
								nativeOnGetUserData(requestPtr, player.getPlayerId(), player.getDisplayName());
							}
							else{
								nativeOnGetUserData(requestPtr, "", "");
							}
						});
			}
			else {
				nativeOnGetUserData(requestPtr, "", "");
			}
		});
	}

	/**
	 * authenticate before file gathering
	 */
	private void loadSnapshot(final long requestPtr) {
		Log.i("(PGSv2)", "Initializing loading data task.");
		Log.i("(PGSv2)", "authenticating user to load cloud data.");
		// An unauthenticated user gets the dedicated auth-error callback rather than the
		// load-error one. An authenticated user continues to openSnapshotForLoad.
		signInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
			// if authenticated, open snapshot
			if (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated()) {
				Log.i("(PGSv2)", "authentication completed, loading data.");
				openSnapshotForLoad(requestPtr);
			} else {
				Log.e("(PGSv2)", "the user can't be authenticated for loading.");
				nativeOnSnapshotLoadAuthError(requestPtr, formatMessage("The user can't be authenticated."));
			}
		});
	}

	/**
	 * authenticate before saving files
	 */
	private void saveSnapshot(final long requestPtr, final byte[] data) {
		Log.i("(PGSv2)", "authenticating user to save cloud data.");
		// A failed or negative authentication check ends the save with
		// nativeOnSnapshotSaveFinished carrying an error message. Success continues to
		// openSnapshotForSave.
		signInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
			// if authenticated, open snapshot
			if (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated()) {
				Log.i("(PGSv2)", "authentication completed, saving data.");
				openSnapshotForSave(requestPtr, data);
			} else {
				Log.e("(PGSv2)", "the user can't be authenticated for saving.");
				nativeOnSnapshotSaveFinished(requestPtr, formatMessage("The user can't be authenticated."));
			}
		});
	}

	/**
	 * open game save
	 */
	private Task openSnapshotForLoad(final long requestPtr) {
		// Opens without creating the slot (false). A failure is reported by onLoadSnapshotFailure,
		// and continueWithTask passes the same open Task to readSnapshot, which acts only when the
		// open succeeded.
		return snapshotsClient.open(
			defaultSnapshotName,
			false,
			2)
			.addOnFailureListener(exception -> onLoadSnapshotFailure(requestPtr, exception))
			.addOnSuccessListener(activity, result -> 
				Log.i("(PGSv2)", "Snapshot has been found."))
			.continueWithTask(task ->
				readSnapshot(requestPtr, task)
			);
	}

	/**
	 * open game save
	 */
	private Task openSnapshotForSave(final long requestPtr, final byte[] data) {
		// Opens with create set to true, so the first save makes the slot. An open failure is only
		// logged here; commitSnapshot receives the failed Task and reports it.
		return snapshotsClient.open(defaultSnapshotName,
			true,
			2)
			.addOnFailureListener(activity, exception -> {
				Log.e("(PGSv2)", "Error while opening Snapshot to save data.", exception);
			})
			.continueWithTask(task ->
				commitSnapshot(requestPtr, data, task)
			);
	}

	private void onLoadSnapshotFailure(final long requestPtr, Exception ex){
		// A status code of 26570 is treated as no save yet: the load callback gets null data
		// instead of an error, so the native side sees an empty load rather than a failure.
		if ( ex instanceof ApiException && ((ApiException) ex).getStatusCode() == 26570 ){
			Log.i("(PGSv2)", "Level hasn't been saved");
			nativeOnSnapshotLoaded(requestPtr, null);
		}
		else {
			Log.e("(PGSv2)", "Error while opening Snapshot to load data.", ex);
			nativeOnSnapshotLoadError(requestPtr, formatMessage("Error while opening Snapshot to load data."));
		}
	}
	/**
	 * read game save
	 */
	private Task readSnapshot(final long requestPtr, Task task) throws IOException {

		// A failed open was already reported by the failure listener, so the other branch only
		// returns a Task already completed with null.
		if (task.isSuccessful()) {
			// if the opening was successful, open the file content
			Log.i("(PGSv2)", "Attempting to load level from the cloud.");
			SnapshotsClient.DataOrConflict<Snapshot> data = (SnapshotsClient.DataOrConflict<Snapshot>) task.getResult();
			// getData is null when the open returned a conflict. The resulting
			// NullPointerException is caught below and reported as a load error.
			Snapshot snapshot = data.getData();
			try {
				Log.i("(PGSv2)", "Reading the Snapshot content.");
				byte[] result = snapshot.getSnapshotContents().readFully();

				nativeOnSnapshotLoaded(requestPtr, result);
			} catch (NullPointerException | IOException e) {
				Log.e("(PGSv2)", "Error while reading Snapshot content.", e);
				nativeOnSnapshotLoadError(requestPtr, formatMessage("Error while reading Snapshot content."));
			}
			// Close and discard the snapshot to release the resources.
			Task discardClosePending = snapshotsClient.discardAndClose(snapshot);
			// The chain started in openSnapshotForLoad ends when this discard-and-close Task does.
			// It runs whether or not the read succeeded.
			return discardClosePending;
		} else {
			return Tasks.forResult(null);
		}

	}

	/**
	 * save the game save
	 */
	private Task commitSnapshot(final long requestPtr, final byte[] data, Task task) {

		// Every branch reports to nativeOnSnapshotSaveFinished. A failed open or a null snapshot,
		// as with a conflict result, reports failure at once; a written snapshot reports through
		// onSaveComplete when the commit finishes.
		if (task.isSuccessful()) {
			Log.i("(PGSv2)", "Attempting to save level on the cloud.");
			SnapshotsClient.DataOrConflict<Snapshot> data_ = (SnapshotsClient.DataOrConflict<Snapshot>) task.getResult();
			Snapshot snapshot = data_.getData();

			if (snapshot == null) {
				nativeOnSnapshotSaveFinished(requestPtr, formatMessage("Failed to save"));
				return Tasks.forResult(null);
			}
			snapshot.getSnapshotContents().writeBytes(data);

			// describe the save
			SnapshotMetadataChange changes = new SnapshotMetadataChange.Builder()
					.setDescription("QuaneNo Save Game.")
					.build();

			// save the game save
			Task commitTask = snapshotsClient.commitAndClose(snapshot, changes);
			// commitAndClose stores the contents and releases the snapshot. The listener turns its
			// outcome into the final save callback.
			return commitTask.addOnCompleteListener((result) -> onSaveComplete(requestPtr, result));
		} else {
			nativeOnSnapshotSaveFinished(requestPtr, formatMessage("Failed to save"));
			return Tasks.forResult(null);
		}
	}

	/**
	 * Success and failure use the same native callback and differ only in the message:
	 * formatMessage("Success") gives "(PGSv2)Success".
	 */
	private void onSaveComplete(final long requestPtr, final Task task){
		if (task.isSuccessful()) {
			Log.i("(PGSv2)", "Snapshot saved!");
			nativeOnSnapshotSaveFinished(requestPtr, formatMessage("Success"));
		}
		else {
			Log.e("(PGSv2)", "Snapshot was not saved");
			nativeOnSnapshotSaveFinished(requestPtr, formatMessage("Snapshot was not saved"));
		}
	}

	/**
	 * Native callbacks implemented outside Java. Each receives the requestPtr from the call that
	 * started the request.
	 */
	private native void nativeOnGetUserData(long requestPtr, String userId, String userName);
	private native void nativeOnSnapshotSaveFinished(long requestPtr, String error);
	private native void nativeOnSnapshotLoadAuthError(long requestPtr, String error);
	private native void nativeOnSnapshotLoaded(long requestPtr, byte[] data);
	private native void nativeOnSnapshotLoadError(long requestPtr, String error);

	/**
	 * Adds the "(PGSv2)" prefix with no separator, so "Failed to save" becomes "(PGSv2)Failed to
	 * save".
	 */
	static String formatMessage(String error) {
		return "(PGSv2)" + error;
	}

	/**
	 * Static accessor that the anonymous listeners use to reach the stored activity.
	 */
	static Activity getActivity(PGSManager manager) {
		return manager.activity;
	}
}
