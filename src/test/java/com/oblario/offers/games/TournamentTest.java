/*
 * Robolectric tests for the tournament question screen and its results screen, with the device
 * offline. Setup builds Tournament with a "t" extra, expects setup to throw a LinkageError, and
 * keeps the instance with its loading dialog still shown. The tests fill the option list by hand,
 * run TournamentTimer to zero, call the answer callback and the load task directly, and go through
 * the quit dialog. They also drive TournamentRes through its retry dialog and feed its callback a
 * rank and a prize list.
 */
package com.oblario.offers.games;

import static com.oblario.offers.games.GameListTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.GameLoadTask;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.eldatia.mintlib.TournamentResultRequest;
import org.eldatia.mintlib.TournamentAnswerRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TournamentTest {

    private Tournament tournament;

    @Before
    public void openUntilTheQuestionTable() {
        AppSettings.initialized = true;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<Tournament> controller = Robolectric.buildActivity(Tournament.class, new Intent().putExtra("t", "Friday cup"));
        assertThrows(LinkageError.class, controller::setup);
        tournament = controller.get();
        // The loading dialog stays up, because no question has arrived.
        assertTrue(tournament.loadingDialog.isShowing());
    }

    @Test
    public void anOptionIsMarkedOnceAndTheTimerSendsIt() {
        // Three options are set straight on the adapter, in place of a question reply.
        tournament.adapter.items = new ArrayList<>(Arrays.asList("Red", "Blue", "Green"));
        tournament.adapter.notifyDataSetChanged();
        // Measuring and laying out at 1000 by 1000 makes the RecyclerView create child views;
        // without this, getChildAt would return null.
        tournament.recyclerView.measure(1000, 1000);
        tournament.recyclerView.layout(0, 0, 1000, 1000);
        tournament.recyclerView.getChildAt(1).performClick();
        tournament.recyclerView.getChildAt(2).performClick();
        // The later click's position, 2, is the one kept as the selection.
        assertEquals(2, tournament.selectedOption);
        assertTrue(tournament.snackbar.isShownOrQueued());

        // A 2000 ms timer; three seconds of looper time run it to zero, which sets timeUp and
        // shows "Time: 0".
        tournament.timer = new TournamentTimer(tournament, 2000);
        tournament.timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(tournament.timeUp);
        assertEquals("Time: 0", tournament.timeView.getText().toString());
        // Sent offline, the answer waits for a retry; sent online, it stops at the tables.
        assertTrue(tournament.retryDialog.isShowing());
        assertThrows(LinkageError.class, () -> new TournamentAnswerRequest(tournament, "q7", 2, new AnswerCallback(tournament)).onError(1, ""));
        // The retry button dismisses the retry dialog.
        tournament.retryDialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertFalse(tournament.retryDialog.isShowing());
    }

    @Test
    public void pollAndNextQuestionStopAtTheTableAndQuitAsksOnceAnswered() {
        // Running the load task and passing an empty JSON object to the answer callback are both
        // expected to throw a LinkageError.
        assertThrows(LinkageError.class, () -> new GameLoadTask(tournament, 3).run());
        assertThrows(LinkageError.class, () -> new AnswerCallback(tournament).onSuccess("{}"));
        // An error with code 2 sets the screen's result code to 10.
        new AnswerCallback(tournament).onError(2, "The tournament is over");
        assertEquals(10, shadowOf(tournament).getResultCode());

        // Once answered, back opens the quit dialog instead of leaving. "No" dismisses the dialog
        // and keeps the screen; "yes" finishes it.
        tournament.answered = true;
        tournament.onBackPressed();
        tournament.quitDialog.findViewById(R.id.dialog_quit_no).performClick();
        assertFalse(tournament.quitDialog.isShowing());
        tournament.onBackPressed();
        tournament.quitDialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertTrue(tournament.isFinishing());
    }

    @Test
    public void resultsShowThePrizesAndRetryUntilTheirTable() {
        // Built with no extras; idling lets the offline load fail, which swaps the loading dialog
        // for the error dialog.
        TournamentRes res = Robolectric.buildActivity(TournamentRes.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(res.errorDialog.isShowing());
        assertFalse(res.loadingDialog.isShowing());
        // Retry swaps them back: the error dialog closes and the loading dialog shows again.
        res.errorDialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertFalse(res.errorDialog.isShowing());
        assertTrue(res.loadingDialog.isShowing());

        // The callback is driven by hand. The rank in the map fills the header, and the one prize
        // row becomes the list's single adapter item.
        TournamentRes.LoadCallback callback = new TournamentRes.LoadCallback(res);
        callback.handleMap(map("rank", "3"));
        ArrayList<java.util.HashMap<String, String>> prizes = new ArrayList<>();
        prizes.add(map("name", "Ann", "time", "12:00"));
        callback.handleList(prizes);
        assertEquals("3", res.headerView.getText().toString());
        assertEquals(1, res.listView.getAdapter().getCount());
        assertThrows(LinkageError.class, () -> new TournamentResultRequest(res, callback).onError(1, ""));
        // The back button finishes the results screen.
        res.findViewById(R.id.game_tour_res_back).performClick();
        assertTrue(res.isFinishing());
    }
}
