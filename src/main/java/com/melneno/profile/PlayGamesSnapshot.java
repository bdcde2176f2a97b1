/*
 * Connects native code to Play Games saved games and stores one snapshot named Default.
 * nativeInitialize creates the single instance from an activity; until it exists, the native entry
 * points only log. A load or save first checks sign-in, then opens the snapshot, reads or writes
 * its bytes and closes it, with each step chained on the completion of the previous task. The
 * callback value that native code passes in travels through every step and is handed back to the
 * native result methods. It is not handed back when the instance is missing, or when a load's open
 * gives no data.
 */
package com.melneno.profile;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayGamesSnapshot {

    private static final String TAG = "(PGS)";
    private final GamesSignInClient mGamesSignInClient;
    private final SnapshotsClient mSnapshotClient;
    private final Activity mActivity;
    private final String mSnapshotName = "Default";
    /**
     * Set once; later nativeInitialize calls keep the instance built from the first activity.
     */
    private static PlayGamesSnapshot mInstance;
    /**
     * Passed unchanged to every open call.
     */
    private static final int mConflictResolutionPolicy = 2;

    private PlayGamesSnapshot(Activity activity) {
        mActivity = activity;
        mGamesSignInClient = PlayGames.getGamesSignInClient(activity);
        mSnapshotClient = PlayGames.getSnapshotsClient(activity);
        PlayGamesSdk.initialize(activity);
    }

    @Keep
    private static boolean nativeInitialize(Object activity) {
        if (activity == null) {
            Log.e(TAG, "Activity is null");
            return false;
        }
        if (mInstance == null) {
            mInstance = new PlayGamesSnapshot((Activity) activity);
        }
        return true;
    }

    /**
     * Guards the native entry points; when it fails, no native callback is made for that request.
     */
    private static boolean IsInitialized() {
        if (mInstance == null) {
            Log.e(TAG, "Not initialized");
            return false;
        }
        return true;
    }

    @Keep
    private static void nativeLoadSnapshot(long callback) {
        if (IsInitialized()) {
            mInstance.loadSnapshot(callback);
        }
    }

    // load the snapshot
    private void loadSnapshot(long callback) {
        Log.i(TAG, "Initializing loading data task.");
        Log.i(TAG, "authenticating user to load cloud data.");
        // Completes asynchronously; its result decides between loading and an authentication
        // error.
        mGamesSignInClient.isAuthenticated().addOnCompleteListener(task -> handleLoadAuthenticated(callback, task));
    }

    private void doLoadSnapshot(final long callback) {
        // The snapshot is opened with create set to false, so a missing save shows up as a failure
        // for handleLoadOpenFailed. continueWithTask runs after success and failure alike.
        // logSnapshotFound is tied to the activity and runs on the main thread.
        mSnapshotClient.open(mSnapshotName, false, mConflictResolutionPolicy).addOnFailureListener(exception -> handleLoadOpenFailed(callback, exception)).addOnSuccessListener(mActivity, result -> logSnapshotFound(result)).continueWithTask(task -> loadSnapshotContent(callback, task));
    }

    private Task loadSnapshotContent(long callback, Task task) throws Exception {
        if (!task.isSuccessful()) {
            // The failure listener has already reported this open failure, so no second callback
            // is made here.
            return Tasks.forResult(null);
        }

        Log.i(TAG, "Attempting to load level from the cloud.");
        SnapshotsClient.DataOrConflict<Snapshot> result = (SnapshotsClient.DataOrConflict) task.getResult();
        // getData is null when the open returned a conflict instead of data; in that case nothing
        // is reported to native code.
        Snapshot snapshot = result.getData();

        byte[] data = null;
        if (snapshot != null) {
            try {
                Log.i(TAG, "Reading the Snapshot content.");
                // Any exception while reading is reported to native as a load error.
                data = snapshot.getSnapshotContents().readFully();
                nativeOnSnapshotLoaded(callback, data);
            } catch (Exception e) {
                Log.e(TAG, "Error while reading Snapshot content.", e);
                nativeOnSnapshotLoadError(callback, "Error while reading Snapshot content.");
            }
            // Nothing was changed, so the snapshot is closed without committing.
            return mSnapshotClient.discardAndClose(snapshot);
        }
        return null;
    }

    private void handleLoadAuthenticated(long callback, Task task) {
        if (!task.isSuccessful() || !((AuthenticationResult) task.getResult()).isAuthenticated()) {
            Log.e(TAG, "the user can't be authenticated for loading.");
            // A separate callback lets native code tell a sign-in problem from a storage error.
            nativeOnSnapshotLoadAuthError(callback, "The user can't be authenticated.");
        } else {
            Log.i(TAG, "authentication completed, loading data.");
            doLoadSnapshot(callback);
        }
    }

    private void handleLoadOpenFailed(long callback, Exception exception) {
        // This status code is taken to mean that no save exists yet, and it is reported as a
        // successful load with null data instead of an error.
        if (exception instanceof ApiException && ((ApiException) exception).getStatusCode() == 26570) {
            Log.i(TAG, "Level hasn't been saved");
            nativeOnSnapshotLoaded(callback, null);
        } else {
            Log.e(TAG, "Error while opening Snapshot to load data.", exception);
            nativeOnSnapshotLoadError(callback, "Error while opening Snapshot to load data.");
        }
    }

    @Keep
    private native void nativeOnSnapshotLoaded(long callback, byte[] data);
    @Keep
    private native void nativeOnSnapshotLoadAuthError(long callback, String message);
    @Keep
    private native void nativeOnSnapshotLoadError(long callback, String message);

    // save the snapshot
    @Keep
    private static void nativeSaveSnapshot(long callback, byte[] data) {
        // Same guard as for loading; data is passed on untouched to the write.
        if (IsInitialized()) {
            mInstance.saveSnapshot(callback, data);
        }
    }

    @Keep
    private native void nativeOnSnapshotSaved(long callback);

    @Keep
    private native void nativeOnSnapshotSaveError(long callback, String message);

    private void saveSnapshot(long callback, byte[] data) {
        Log.i(TAG, "authenticating user to save cloud data.");
        // The listener captures data and writes it only after sign-in is confirmed.
        mGamesSignInClient.isAuthenticated().addOnCompleteListener(task -> handleSaveAuthenticated(callback, data, task));
    }

    private void doSaveSnapshot(final long callback, final byte[] data) {
        // The snapshot is opened with create set to true, so the first save creates it. The
        // failure listener only logs, and saveSnapshotContent reports the error to native code.
        mSnapshotClient.open(mSnapshotName, true, mConflictResolutionPolicy).addOnFailureListener(mActivity, exception -> logSaveOpenError(exception)).continueWithTask(task -> saveSnapshotContent(callback, data, task));
    }

    private Task saveSnapshotContent(long callback, byte[] data, Task task) throws Exception {
        if (!task.isSuccessful()) {
            nativeOnSnapshotSaveError(callback, "Failed to save.");
            return Tasks.forResult(null);
        }

        Log.i(TAG, "Attempting to save level on the cloud.");

        SnapshotsClient.DataOrConflict<Snapshot> result = (SnapshotsClient.DataOrConflict) task.getResult();
        Snapshot snapshot = result.getData();

        if (snapshot == null)
        {
            nativeOnSnapshotSaveError(callback, "Failed to save.");
            return Tasks.forResult(null);
        }

        SnapshotContents snapshotContents = snapshot.getSnapshotContents();
        // writeBytes replaces the whole contents of the snapshot with data.
        snapshotContents.writeBytes(data);

        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().setDescription("QuaneNo Save Game.").build();

        // Commits the new bytes and description and closes the snapshot. handleSaveCommitted
        // reports success or failure, and returning the task makes the chain finish with it.
        Task<SnapshotMetadata> commitTask = mSnapshotClient.commitAndClose(snapshot, metadataChange);
        commitTask.addOnCompleteListener(completedTask -> handleSaveCommitted(callback, completedTask));
        return commitTask;
    }

    private static void logSaveOpenError(Exception exception)
    {
        Log.e(TAG, "Error while opening Snapshot to save data.", exception);
    }

    private void handleSaveCommitted(long callback, Task task)
    {
        if (task.isSuccessful())
        {
            Log.i(TAG, "Snapshot saved!");
            nativeOnSnapshotSaved(callback);
        }
        else
        {
            Log.e(TAG, "Snapshot was not saved");
            nativeOnSnapshotSaveError(callback, "Snapshot was not saved.");
        }
    }

    private void handleSaveAuthenticated(long callback, byte[] data, Task task)
    {
        // Saving goes ahead only when the check succeeded and the user is signed in.
        if (task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated())
        {
            Log.i(TAG, "authentication completed, saving data.");
            doSaveSnapshot(callback, data);
        }
        else
        {
            Log.e(TAG, "the user can't be authenticated for saving.");
            nativeOnSnapshotSaveError(callback, "The user can't be authenticated.");
        }
    }

    private static void logSnapshotFound(SnapshotsClient.DataOrConflict<Snapshot> result)
    {
        Log.i(TAG, "Snapshot has been found.");
    }
}
