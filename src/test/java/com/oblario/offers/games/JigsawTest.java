/*
 * Exercises the jigsaw category screen and the jigsaw game it opens, feeding their callbacks
 * directly instead of waiting for server answers. The category part follows the same steps as the
 * image puzzle: score string, category list, launch intent and result points. The game part builds
 * Jigsawpuzzle from the launch intent and keeps it after setup throws LinkageError. It then drives
 * JigsawpuzzleCallback to show and hide the loading dialog, add scores, and open the result and
 * prompt dialogs. Finally it checks the back-press quit dialog.
 */
package com.oblario.offers.games;

import static com.oblario.offers.games.GameListTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import android.widget.TextView;

import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class JigsawTest {

    private JigsawpuzzleCat cat;

    @Before
    public void openCategoriesUntilTheirTable() {
        AppSettings.initialized = true;
        ActivityController<JigsawpuzzleCat> controller = Robolectric.buildActivity(JigsawpuzzleCat.class);
        assertThrows(LinkageError.class, controller::setup);
        cat = controller.get();
    }

    @Test
    public void categoryOpensTheJigsawWhichStopsAtItsBoardTable() {
        JigsawCallback callback = new JigsawCallback(cat);
        // The score shown is the part of "50,2" before the comma.
        callback.onSuccess("50,2");
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(map("title", "Cities", "id", "9"));
        callback.handleList(list);
        assertEquals("50", cat.scoreView.getText().toString());
        // Clicking the first category starts the game for a result, with the category id as the
        // "cat" extra.
        cat.listView.performItemClick(null, 0, 0);
        Intent game = shadowOf(cat).getNextStartedActivityForResult().intent;
        assertEquals("9", game.getStringExtra("cat"));
        // Result code 7 becomes 7 points on the category screen.
        new MultiTypeHandler(cat, 3).onActivityResult(new ActivityResult(7, null));
        assertEquals("7", cat.pointsView.getText().toString());

        ActivityController<Jigsawpuzzle> controller = Robolectric.buildActivity(Jigsawpuzzle.class, game);
        assertThrows(LinkageError.class, controller::setup);
        Jigsawpuzzle jigsaw = controller.get();
        JigsawpuzzleCallback board = new JigsawpuzzleCallback(jigsaw);
        // Code 1 shows the loading dialog and code 2 hides it. Code 0, used later, opens the
        // prompt dialog.
        board.showDialog(1);
        assertTrue(jigsaw.loadingDialog.isShowing());
        board.showDialog(2);
        assertFalse(jigsaw.loadingDialog.isShowing());
        // Scores add up as points, 5 + 3 = 8, and the running total becomes the activity result
        // code. The result dialog's title names the latest amount, 3.
        board.addScore(5);
        board.addScore(3);
        assertEquals("8", jigsaw.pointsView.getText().toString());
        assertEquals(8, shadowOf(jigsaw).getResultCode());
        assertEquals("Received 3 coins", ((TextView) jigsaw.resultDialog.findViewById(R.id.dialog_quiz_post_title)).getText().toString());
        jigsaw.resultDialog.findViewById(R.id.dialog_quiz_post_quit).performClick();
        assertFalse(jigsaw.resultDialog.isShowing());
        // Passing 2 gives the help button the next-puzzle label.
        jigsaw.updateButton(2);
        assertEquals(jigsaw.getString(R.string.ip_next), jigsaw.helpButton.getText().toString());

        // A round in play asks before leaving; the prompt (no round now) closes the game.
        jigsaw.imageLoaded = true;
        // With imageLoaded true, back opens the quit dialog, and answering no only closes it.
        jigsaw.onBackPressed();
        jigsaw.dialog.findViewById(R.id.dialog_quit_no).performClick();
        assertFalse(jigsaw.dialog.isShowing());
        board.showDialog(0);
        jigsaw.promptDialog.findViewById(R.id.dialog_prompt_btn).performClick();
        assertTrue(jigsaw.isFinishing());
    }

    @Test
    public void categoryRetryStopsAtTheTable() {
        // A negative code opens the category dialog with a retry button, and retrying sends the
        // request again, which throws.
        new JigsawCallback(cat).onError(-9, "offline");
        assertTrue(cat.dialog.isShowing());
        assertThrows(LinkageError.class, () -> cat.dialog.findViewById(R.id.dialog_connection_retry).performClick());
    }
}
