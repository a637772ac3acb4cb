/*
 * Covers the image puzzle category screen and the puzzle screen it launches. Setup opens the
 * category activity, expects setup to throw LinkageError, and keeps the instance, whose loading
 * dialog is still up. Tests feed ImagepuzzleCatCallback by hand with a score string and a category
 * list. They check the launch intent's extras and pass round results through MultiTypeListener to
 * check that points add up.
 */
package com.oblario.offers.games;

import static com.oblario.offers.games.GameListTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.oblario.offers.MultiTypeListener;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagepuzzleTest {

    private ImagepuzzleCat cat;

    @Before
    public void openCategoriesUntilTheirTable() {
        AppSettings.initialized = true;
        ActivityController<ImagepuzzleCat> controller = Robolectric.buildActivity(ImagepuzzleCat.class);
        assertThrows(LinkageError.class, controller::setup);
        cat = controller.get();
        assertTrue(cat.loadingDialog.isShowing());
    }

    @Test
    public void categoryOpensThePuzzleWithItsGridAndItsPointsComeBack() {
        ImagepuzzleCatCallback callback = new ImagepuzzleCatCallback(cat);
        // The success string is split on the comma: "120,4" shows score 120 and a rank text
        // containing 4.
        callback.onSuccess("120,4");
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(map("title", "Animals", "id", "3", "row", "4", "col", "5"));
        callback.handleList(list);
        assertEquals("120", cat.scoreView.getText().toString());
        assertTrue(cat.rankView.getText().toString().contains("4"));

        // Clicking category 0 starts Imagepuzzle for a result, carrying that category's id, row
        // and col as string extras.
        cat.listView.performItemClick(null, 0, 0);
        Intent game = shadowOf(cat).getNextStartedActivityForResult().intent;
        assertEquals(Imagepuzzle.class.getName(), game.getComponent().getClassName());
        assertEquals("3", game.getStringExtra("cat"));
        assertEquals("4", game.getStringExtra("row"));
        assertEquals("5", game.getStringExtra("col"));
        // The screen's result launcher adds each round's points.
        new MultiTypeListener(cat, 7).onActivityResult(new ActivityResult(6, null));
        new MultiTypeListener(cat, 7).onActivityResult(new ActivityResult(4, null));
        assertEquals("10", cat.pointsView.getText().toString());

        // The puzzle builds its board view, whose static table stops it.
        assertThrows(LinkageError.class, () -> Robolectric.buildActivity(Imagepuzzle.class, game).setup());
    }

    @Test
    public void retryStopsAtTheTableAndAPuzzleNeedsACategory() {
        ImagepuzzleCatCallback callback = new ImagepuzzleCatCallback(cat);
        // A negative code opens the confirm dialog. Code 0 shows its message as a toast.
        callback.onError(-9, "offline");
        assertTrue(cat.confirmDialog.isShowing());
        // Retry in the confirm dialog sends the category request again, which throws.
        assertThrows(LinkageError.class, () -> cat.confirmDialog.findViewById(R.id.dialog_connection_retry).performClick());
        callback.onError(0, "closed");
        assertEquals("closed", ShadowToast.getTextOfLatestToast());

        // An intent with row but no cat makes the puzzle finish at once with the invalid-category
        // toast. Setup returns normally, without throwing.
        Imagepuzzle puzzle = Robolectric.buildActivity(Imagepuzzle.class, new Intent().putExtra("row", "3")).setup().get();
        assertTrue(puzzle.isFinishing());
        assertEquals(puzzle.getString(R.string.invalid_category_selected), ShadowToast.getTextOfLatestToast());
    }
}
