/*
 * Has two constructors. The four-argument one captures a session index, pack name, version and
 * timestamp for run, while the other only stores a non-null u7 in e and leaves the rest at
 * defaults. run looks the pack up through the session index and reports an error when it is absent
 * or in state 4, 5 or 6. It then deletes the pack file for that version and timestamp if one
 * exists, and sets the state to 4.
 */
package com.google.android.libraries.play.games.internal;

import app.oblanex.FileStorage;
import app.oblanex.SessionIndex;
import app.oblanex.SessionRecord;
import app.oblanex.SessionStore;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import tasks.DispatchingTask;
import util.HashMixer;

public final class n7_2 implements SessionStore {
    public final Object e;
    public Object d;
    public int b;
    public long c;

    public n7_2(SessionIndex sessionIndex, String packName, int version, long timestamp) {
        this.d = sessionIndex;
        this.e = packName;
        this.b = version;
        this.c = timestamp;
    }

    public n7_2(u7 source) {
        // getClass() throws NullPointerException for a null source, so a null argument is rejected
        // here.
        source.getClass();
        this.e = source;
    }

    // Builds "<prefix><index><separator><size>", presizing the buffer from the digit counts plus extra.
    public static String b(int size, int index, byte extra, String prefix, String separator) {
        // With the n9 call b(7, 10, 13, "Index:", ", Size:") the capacity is 2 + 13 + 1 = 16. That
        // is exactly the length of "Index:10, Size:7", because 13 equals the combined length of
        // the two literals.
        int capacity = String.valueOf(index).length() + extra + String.valueOf(size).length();
        return new StringBuilder(capacity).append(prefix).append(index).append(separator).append(size).toString();
    }

    @Override
    public Object run() {
        SessionIndex sessionIndex = (SessionIndex) this.d;
        String packName = (String) this.e;
        int version = this.b;
        long timestamp = this.c;
        List packNames = Arrays.asList(new String[]{packName});
        SessionRecord sessionRecord = (SessionRecord) ((Map) sessionIndex.execute(new DispatchingTask(12, sessionIndex, packNames))).get(packName);
        int status;
        // Status 4 is the value run writes at the end, so a pack already in that state is treated
        // like a missing one.
        if (sessionRecord == null || (status = sessionRecord.state.status) == 5 || status == 6 || status == 4) {
            SessionIndex.errorHandler.fail(HashMixer.concat("Could not find pack ", packName, " while trying to complete it"));
        }
        FileStorage storage = sessionIndex.storage;
        if (storage.getPackFile(version, timestamp, packName).exists()) {
            FileStorage.delete(storage.getPackFile(version, timestamp, packName));
        }
        sessionRecord.state.status = 4;
        return null;
    }
}
