/*
 * Stand-in for Play Games Services v2 (see README): saved games, kept by name in the local service
 * for this run. Opening a missing one without creating it fails with status 26570 (snapshot not
 * found); with one device there are no conflicts, so the conflict policy has nothing to resolve.
 */
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SnapshotsClient {
    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    private final LocalGamesService service;

    SnapshotsClient(LocalGamesService service) {
        this.service = service;
    }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        return service.whenSignedIn(() -> {
            byte[] saved = service.snapshots.get(fileName);
            if (saved == null && !createIfNotFound) {
                throw LocalGamesService.failure(LocalGamesService.SNAPSHOT_NOT_FOUND, "Snapshot not found");
            }
            return new DataOrConflict<>(new Snapshot(fileName, saved != null ? saved : new byte[0]));
        });
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        return service.whenSignedIn(() -> {
            service.snapshots.put(snapshot.name, snapshot.getSnapshotContents().readFully());
            return new SnapshotMetadata();
        });
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Tasks.forResult(null);
    }
}
