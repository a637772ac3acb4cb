/*
 * Tests the lotto activity and its draw history screen with the network off and the shared balance
 * set to 100. Setup builds the number board, then runs the main looper so the first load starts
 * and throws LinkageError. The kept activity is driven from there. Load and submit answers come
 * from calling Lotto.LoadCallback and Lotto.SubmitCallback with a balance and a chance count. The
 * pick helper clicks board cells and confirms each pick. The history test takes the intent lotto
 * starts, builds LottoHistory from it, and feeds LottoHistoryCallback a list of lines.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LottoTest {

    private Context app;
    private Lotto lotto;

    @Before
    public void openUntilTheLoadTable() {
        AppSettings.initialized = true;
        // Home.balance and Home.balanceChanged are static, so they are reset before each test. The
        // submit test later expects balanceChanged to become true.
        Home.balance = "100";
        Home.balanceChanged = false;
        app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<Lotto> controller = Robolectric.buildActivity(Lotto.class, new Intent(app, Lotto.class));
        // the board is built, then the load reaches the gate and stops at the packed device table
        assertThrows(LinkageError.class, () -> {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();
        });
        lotto = controller.get();
    }

    /**
     * Builds the answer map the load and submit callbacks read: the balance to show and the
     * chances left, both as strings.
     */
    private static HashMap<String, String> state(String balance, String chances) {
        HashMap<String, String> map = new HashMap<>();
        map.put("balance", balance);
        map.put("chances", chances);
        return map;
    }

    /** Taps the board's cell for number and answers yes in its pick dialog. */
    private void pick(int number) {
        // Board numbers start at 11 and run six to a row. So number 25 is cell 14, in row 14 / 6 =
        // 2 and column 14 % 6 = 2. Six rows hold the numbers 11 to 46.
        int cell = number - 11;
        LinearLayout row = (LinearLayout) lotto.board.getChildAt(cell / 6);
        row.getChildAt(cell % 6).findViewById(R.id.game_lotto_item_text).performClick();
        // Each cell click opens a confirm dialog, and the pick counts only after yes.
        lotto.dialog.findViewById(R.id.dialog_quit_yes).performClick();
    }

    private void submit() {
        lotto.findViewById(R.id.game_lotto_submit).performClick();
        // Runs the main looper so any request work the submit posted happens inside this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksMakeTheTenCharacterEntryThatIsSubmitted() {
        assertEquals(6, lotto.board.getChildCount());
        TextView last = ((LinearLayout) lotto.board.getChildAt(5)).getChildAt(5).findViewById(R.id.game_lotto_item_text);
        // Cell (5, 5) is index 35, so it shows 11 + 35 = 46.
        assertEquals("46", last.getText().toString());
        // With one chance loaded, the loading dialog closes.
        new Lotto.LoadCallback(lotto).handleMap(state("100", "1"));
        assertEquals(1, lotto.chances);
        assertFalse(lotto.loadingDialog.isShowing());

        pick(12);
        pick(25);
        // Picks fill the number slots in order, so the second pick, 25, is in slot 1.
        assertEquals("25", lotto.numberViews[1].getText().toString());
        submit();
        // Two picks are not a full entry, so submit only warns and sends nothing.
        assertEquals(lotto.getString(R.string.lotto_enter_all), ShadowToast.getTextOfLatestToast());
        // Clear resets the pick count to 0 and empties the slots.
        lotto.findViewById(R.id.game_lotto_clear).performClick();
        assertEquals(0, lotto.picked);
        assertEquals("", lotto.numberViews[0].getText().toString());

        for (int number : new int[]{11, 22, 33, 44, 46, 15}) pick(number);
        // The fifth pick, 46, lands in slot 4. Five two-digit numbers make the ten-character
        // entry.
        assertEquals("46", lotto.numberViews[4].getText().toString());
        // the entry goes to the gate, and its answer stops at the packed device table
        assertThrows(LinkageError.class, this::submit);
        // Submitting marks the shared balance as changed and shows the loading dialog before the
        // request throws.
        assertTrue(Home.balanceChanged);
        assertTrue(lotto.loadingDialog.isShowing());

        // The submit answer shows balance 90 and clears the slots. With chances now 0, the next
        // full entry is refused with the no-chances toast instead of being sent.
        new Lotto.SubmitCallback(lotto).handleMap(state("90", "0"));
        assertEquals("90", lotto.balanceView.getText().toString());
        assertEquals("", lotto.numberViews[4].getText().toString());
        for (int number : new int[]{11, 22, 33, 44, 45}) pick(number);
        submit();
        assertEquals(lotto.getString(R.string.no_chances), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickCanBeDeclinedAndLoadErrorsOfferARetry() {
        LinearLayout row = (LinearLayout) lotto.board.getChildAt(0);
        row.getChildAt(0).findViewById(R.id.game_lotto_item_text).performClick();
        // Answering no leaves the pick count at 0.
        lotto.dialog.findViewById(R.id.dialog_quit_no).performClick();
        assertFalse(lotto.dialog.isShowing());
        assertEquals(0, lotto.picked);

        // A negative code opens the error dialog. Its retry sends the load again, which throws
        // once the looper runs.
        new Lotto.LoadCallback(lotto).onError(-9, "offline");
        assertTrue(lotto.errorDialog.isShowing());
        assertThrows(LinkageError.class, () -> {
            lotto.errorDialog.findViewById(R.id.dialog_connection_retry).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    @Test
    public void historyOpensAndShowsTheDraws() {
        // History is started for a result, and the back button then finishes lotto.
        lotto.findViewById(R.id.game_lotto_history).performClick();
        Intent intent = shadowOf(lotto).getNextStartedActivityForResult().intent;
        assertEquals(LottoHistory.class.getName(), intent.getComponent().getClassName());
        lotto.findViewById(R.id.game_lotto_back).performClick();
        assertTrue(lotto.isFinishing());

        // the history request stops at its packed path
        ActivityController<LottoHistory> controller = Robolectric.buildActivity(LottoHistory.class, intent);
        assertThrows(LinkageError.class, controller::setup);
        LottoHistory history = controller.get();
        ArrayList<HashMap<String, String>> draws = new ArrayList<>();
        for (String line : new String[]{"Next draw", "11 22 33 44 46", "12 13 14 15 16"}) {
            HashMap<String, String> map = new HashMap<>();
            // Each line is stored under the empty key.
            map.put("", line);
            draws.add(map);
        }
        // The first line becomes the header and the rest fill the list, so three lines give a
        // header and two rows.
        new LottoHistoryCallback(history).handleList(draws);
        assertEquals("Next draw", history.headerView.getText().toString());
        ListView list = history.listView;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("12 13 14 15 16", list.getAdapter().getItem(1));
        assertFalse(history.loadingDialog.isShowing());
        history.findViewById(R.id.game_lotto_history_back).performClick();
        assertTrue(history.isFinishing());
    }
}
