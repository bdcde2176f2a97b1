/*
 * Holds a snapshot and a time value so one object can act as completion listener, failure listener
 * and continuation for Play Games tasks. The kind field only chooses the completion route.
 * Failures always go to onLoadSnapshotOpenFailed, and the continuation always returns
 * readSnapshot's result, whatever kind is set.
 */
package play.games.snapshot;

import com.melneno.profile.PlayGamesSnapshot;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class SnapshotTaskHandler implements OnCompleteListener, OnFailureListener, Continuation {
    public final PlayGamesSnapshot snapshot;
    public final int kind;
    public final long timeMillis;

    public SnapshotTaskHandler(PlayGamesSnapshot snapshot, long timeMillis, int kind) {
        this.kind = kind;
        this.snapshot = snapshot;
        this.timeMillis = timeMillis;
    }

    @Override
    public void onComplete(Task task) {
        int kind = this.kind;
        long timeMillis = this.timeMillis;
        PlayGamesSnapshot snapshot = this.snapshot;
        // Example: kind 0 is treated as a committed save, while kind 1 or a negative kind falls to
        // default and is handled as an authenticated load.
        switch (kind) {
            case 0:
                PlayGamesSnapshot.onSaveCommitted(snapshot, timeMillis, task);
                return;
            default:
                PlayGamesSnapshot.onLoadAuthenticated(snapshot, timeMillis, task);
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        PlayGamesSnapshot.onLoadSnapshotOpenFailed(snapshot, timeMillis, e);
    }

    @Override
    public Object then(Task task) {
        return PlayGamesSnapshot.readSnapshot(snapshot, timeMillis, task);
    }
}
