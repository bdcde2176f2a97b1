/*
 * Holds a snapshot, a time value and a data array for a Play Games Task chain. As a completion
 * listener it forwards to PlayGamesSnapshot.onSaveAuthenticated. As a continuation it returns the
 * result of PlayGamesSnapshot.commitSnapshot. Both calls receive the three stored values plus the
 * finished task.
 */
package play.games.snapshot;

import com.melneno.profile.PlayGamesSnapshot;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SnapshotDataTask implements OnCompleteListener, Continuation {
    public final long timeMillis;
    /**
     * The constructor stores the array reference without copying it, so caller changes made before
     * the task runs are seen.
     */
    public final byte[] data;
    public final PlayGamesSnapshot snapshot;

    public SnapshotDataTask(PlayGamesSnapshot snapshot, long timeMillis, byte[] data) {
        this.snapshot = snapshot;
        this.timeMillis = timeMillis;
        this.data = data;
    }

    @Override
    public void onComplete(Task task) {
        long timeMillis = this.timeMillis;
        byte[] data = this.data;
        PlayGamesSnapshot.onSaveAuthenticated(snapshot, timeMillis, data, task);
    }

    @Override
    public Object then(Task task) {
        long timeMillis = this.timeMillis;
        byte[] data = this.data;
        return PlayGamesSnapshot.commitSnapshot(snapshot, timeMillis, data, task);
    }
}
