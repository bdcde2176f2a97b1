/*
 * Robolectric tests of saved games through PlayGamesSnapshot, driven by calling its engine-facing
 * methods by name through the GooglePlayGamesTest helpers. Each call carries a request id. The
 * callbacks sent to the engine are read back in order as "name(id, ...)" strings, so both the
 * results and their order are checked. Play Games and its saved games are both initialized for the
 * launched activity before each test.
 */
package com.melneno.profile;

import static com.melneno.googleplaygames.GooglePlayGamesTest.call;
import static com.melneno.googleplaygames.GooglePlayGamesTest.initialize;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.melneno.googleplaygames.GooglePlayGames;
import com.melneno.googleplaygames.GooglePlayGamesTest;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesSnapshotTest {
    /** The program's start, then the engine makes Play Games and its saved games for the launched activity. */
    @Before
    public void start() throws Exception {
        Activity activity = Launch.phone();
        initialize(GooglePlayGames.class, "mInstance", activity);
        initialize(PlayGamesSnapshot.class, "mInstance", activity);
    }

    private static List<String> sent() {
        return GooglePlayGamesTest.sent(PlayGamesSnapshot.class.getName());
    }

    @Test
    public void savedBytesLoadBack() throws Exception {
        // Signing in first is what lets the save and load below succeed; compare the signed-out
        // test.
        call(GooglePlayGames.class, "nativeSignIn", 1L);
        call(PlayGamesSnapshot.class, "nativeSaveSnapshot", 4L, new byte[] {1, 2, 3});
        call(PlayGamesSnapshot.class, "nativeLoadSnapshot", 5L);

        // The load under id 5 returns exactly the bytes saved under id 4.
        assertEquals(List.of("nativeOnSnapshotSaved(4)", "nativeOnSnapshotLoaded(5, [1, 2, 3])"), sent());
    }

    @Test
    public void signedOutIsAnAuthErrorAndNothingSavedLoadsNull() throws Exception {
        call(PlayGamesSnapshot.class, "nativeLoadSnapshot", 1L);
        call(PlayGamesSnapshot.class, "nativeSaveSnapshot", 2L, new byte[] {1});
        // The save at id 2 failed, so after sign-in the load finds nothing and reports null rather
        // than an error.
        call(GooglePlayGames.class, "nativeSignIn", 3L);
        call(PlayGamesSnapshot.class, "nativeLoadSnapshot", 4L);

        assertEquals(List.of("nativeOnSnapshotLoadAuthError(1, The user can't be authenticated.)",
                "nativeOnSnapshotSaveError(2, The user can't be authenticated.)",
                "nativeOnSnapshotLoaded(4, null)"), sent());
    }
}
