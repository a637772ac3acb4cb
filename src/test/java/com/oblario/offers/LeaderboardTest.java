/*
 * Robolectric tests for the Leaderboard screen. One test fills it from a cached list and checks
 * each row's rank, name and background. The other opens it with no cache, expects the load to end
 * in a LinkageError, and then drives LeaderboardLoadCallback with an error, a retry and an empty
 * list. initialized resets the static AppSettings state and sets up Picasso's content provider
 * before any rows are bound.
 */
package com.oblario.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.oblario.offers.helper.AppSettings;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private static ActivityController<Leaderboard> open() {
        return Robolectric.buildActivity(Leaderboard.class, new Intent(RuntimeEnvironment.getApplication(), Leaderboard.class));
    }

    /**
     * Builds one row with fixed r and a values, so only the name, the score and the own flag in y
     * differ between rows.
     */
    private static HashMap<String, String> row(String name, String score, String own) {
        HashMap<String, String> entry = new HashMap<>();
        entry.put("n", name);
        entry.put("s", score);
        entry.put("r", "50");
        entry.put("a", "http://localhost/a.png");
        entry.put("y", own);
        return entry;
    }

    @Before
    public void initialized() {
        AppSettings.initialized = true;
        AppSettings.notice = null;
        AppSettings.listCache = new HashMap<>();
        // Picasso.get takes its context from PicassoProvider, which Robolectric does not start by
        // itself, so it is set up before rows load their avatar images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void cachedRanksShowAndTheOwnRowStandsOut() {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(row("Ann", "900", "n"));
        rows.add(row("Me", "700", "y"));
        AppSettings.putList("leaderboard_list", rows);
        Leaderboard board = open().setup().get();

        // Rank is the 1-based position, so index 1 shows "2"; the row with y set to "y" gets the
        // white border, and others get the primary-colour background.
        View second = board.listView.getAdapter().getView(1, null, board.listView);
        assertEquals("2", ((TextView) second.findViewById(R.id.leaderboard_item_rank)).getText().toString());
        assertEquals("Me", ((TextView) second.findViewById(R.id.leaderboard_item_name)).getText().toString());
        assertEquals(R.drawable.rc_white_border_trans, shadowOf(second.getBackground()).getCreatedFromResId());
        View first = board.listView.getAdapter().getView(0, null, board.listView);
        assertEquals(R.drawable.rc_colorprimary, shadowOf(first.getBackground()).getCreatedFromResId());

        // The close button finishes the activity.
        board.findViewById(R.id.leaderboard_close).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void loadStopsAtTheHiddenPathAndAnEmptyBoardSaysSo() {
        ActivityController<Leaderboard> controller = open();
        assertThrows(LinkageError.class, controller::setup);
        Leaderboard board = controller.get();
        LeaderboardLoadCallback callback = new LeaderboardLoadCallback(board);
        // Error code -9 shows the dialog that offers a retry.
        callback.onError(-9, "offline");
        assertTrue(board.dialog.isShowing());
        // Action type 1 retries the load, which is expected to end in the same LinkageError.
        assertThrows(LinkageError.class, () -> new MultiTypeListener(callback, 1).onAction());

        // An empty list hides the loading dialog and the list view, and shows the empty view
        // instead.
        callback.handleList(new ArrayList<>());
        assertFalse(board.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, board.findViewById(R.id.leaderboard_emptyView).getVisibility());
        assertEquals(View.GONE, board.listView.getVisibility());
    }
}
