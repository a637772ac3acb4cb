/*
 * Drives the game list screen under Robolectric with no active network. Setup builds the activity,
 * expects setup to end in a LinkageError, and keeps the partly started instance, whose loading
 * dialog must still be showing. Each test starts from that state. Each test then calls
 * GameListCallback by hand in place of a server answer. Every step that would go on to start a
 * game or a request is asserted to throw LinkageError.
 */
package com.oblario.offers.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.oblario.offers.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.HtmlGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameListTest {

    private GameList gameList;

    /**
     * Builds a map from alternating key and value arguments. For example, map("a", "1", "b", "2")
     * gives {a=1, b=2}. An odd count makes pairs[i + 1] read past the end and throw
     * ArrayIndexOutOfBoundsException. The other game tests import this statically.
     */
    static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Before
    public void openUntilTheConstantsTable() {
        Context app = RuntimeEnvironment.getApplication();
        // Clears the active network so the activity finds no connection when it starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<GameList> controller = Robolectric.buildActivity(GameList.class);
        // Setup is expected to fail part way. controller.get() still returns the activity built
        // before the failure, so its fields can be inspected.
        assertThrows(LinkageError.class, controller::setup);
        gameList = controller.get();
        assertTrue(gameList.loadingDialog.isShowing());
    }

    @Test
    public void listFillsTheGridAndAGameOpensUntilTheGameTable() {
        ArrayList<HashMap<String, String>> games = new ArrayList<>();
        // The two entries differ in their file and ori values. Position 0 goes on to open a game,
        // while position 1 only gets the deprecated toast.
        games.add(map("title", "Runner", "file", "https://localhost/run", "ori", "1", "na", "0"));
        games.add(map("title", "Old", "file", "old.html", "ori", "0", "na", "0"));
        new GameListCallback(gameList).handleList(games);
        // Two maps give two grid cells, and handling the list closes the loading dialog.
        assertEquals(2, gameList.gridView.getAdapter().getCount());
        assertFalse(gameList.loadingDialog.isShowing());

        gameList.gridView.performItemClick(null, 1, 1);
        assertEquals("This game is depreciated. Try other games", ShadowToast.getTextOfLatestToast());
        // Clicking position 0 opens the game, which is expected to throw. Launching HtmlGame
        // directly with the same url fails the same way.
        assertThrows(LinkageError.class, () -> gameList.gridView.performItemClick(null, 0, 0));
        assertThrows(LinkageError.class, () -> Robolectric.buildActivity(HtmlGame.class,
                new Intent().putExtra("url", "https://localhost/run")).setup());
    }

    @Test
    public void retryClosesItsOwnDialogAndTheListStopsAtItsTable() {
        GameListCallback callback = new GameListCallback(gameList);
        // A negative code opens the connection dialog. Code 0 below shows its message as a toast
        // instead.
        callback.onError(-9, "offline");
        assertTrue(gameList.dialog.isShowing());
        gameList.dialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertFalse(gameList.dialog.isShowing());
        // Retry dismisses the connection dialog and shows the loading dialog again before the new
        // request runs on the main looper.
        assertTrue(gameList.loadingDialog.isShowing());
        // The gate's answer reaches the list request, which starts from a hidden table.
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idle());
        callback.onError(0, "closed");
        assertEquals("closed", ShadowToast.getTextOfLatestToast());
    }
}
