/*
 * Robolectric tests drive the scratch-card screen with the device offline. The open helper
 * launches it with card extras, then polls the main looper until the extra dialog exists or the
 * activity is finishing. The first test follows one card from loading, through a reply handed
 * straight to ScratcherCallback, a cell-by-cell reveal and the Confetti hand-off, to closing. The
 * second test checks the three ways the screen closes early. AppSettings.initialized and a null
 * active network are set before every test, because both live outside any single activity.
 */
package com.oblario.offers.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.Confetti;

import java.io.File;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratcherTest {

    private Context app;

    @Before
    public void offline() {
        // A static flag, so it is set again before each test builds an activity.
        AppSettings.initialized = true;
        app = RuntimeEnvironment.getApplication();
        // With no active network info, every screen started by the test sees the device as
        // offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A card whose picture is one of the app's 24 x 24 placeholders. */
    private Scratcher open(String image) throws InterruptedException {
        // The coord extra shapes the layout: its first value, 0.25, is what the test later reads
        // back as the left guide's percent.
        Intent intent = new Intent(app, Scratcher.class).putExtra("name", "Gold").putExtra("image", image)
                .putExtra("coord", "0.25,0.5,0.75,1").putExtra("id", "42").putExtra("exit", 1);
        Scratcher scratcher = Robolectric.buildActivity(Scratcher.class, intent).setup().get();
        // the card loads on its own thread
        for (int i = 0; i < 1000 && scratcher.extraDialog == null && !scratcher.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return scratcher;
    }

    @Test
    public void cardLoadsScratchStopsAtItsTableAndTheRevealEndsInConfetti() throws Exception {
        Scratcher scratcher = open(new File("src/main/res/drawable/wheel_new_dots.png").toURI().toString());
        assertNotNull(scratcher.bitmaps[0]);
        // From the 24-pixel picture, the second bitmap is expected to be 12 pixels wide.
        assertEquals(12, scratcher.bitmaps[1].getWidth());
        assertEquals(0.25f, ((ConstraintLayout.LayoutParams) scratcher.guideLeft.getLayoutParams()).guidePercent, 0f);
        // Once the card has loaded, the extra dialog is up and the loading dialog has been
        // dismissed.
        assertTrue(scratcher.extraDialog.isShowing());
        assertFalse(scratcher.loadingDialog.isShowing());

        // the scratch request stops at its packed path
        assertThrows(LinkageError.class,
                () -> scratcher.extraDialog.findViewById(R.id.dialog_scratcher_scratch).performClick());
        // The screen stays locked after the failed request, so back only shows the exit toast and
        // the activity stays open.
        assertTrue(scratcher.locked);
        scratcher.onBackPressed();
        assertEquals(scratcher.getString(R.string.scratcher_exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(scratcher.isFinishing());

        // the reply as the request hands it on: the label and one code a cell
        scratcher.imageViews[0].performClick();
        // Before any reply, a click leaves the cell's cover visible.
        assertEquals(View.VISIBLE, scratcher.imageViews[0].getVisibility());
        HashMap<String, String> reply = new HashMap<>();
        reply.put("won", "You won 50 coins");
        // Nine entries keyed "0" to "8", one per cell, next to the "won" label.
        for (int i = 0; i < 9; i++) reply.put(String.valueOf(i), "c" + i);
        new ScratcherCallback(scratcher).handleMap(reply);
        assertEquals(8, shadowOf(scratcher).getResultCode());
        // Eight of the nine cells are revealed here; locked stays true until the last one.
        for (int i = 0; i < 8; i++) scratcher.imageViews[i].performClick();
        assertEquals("c3", scratcher.textViews[3].getText().toString());
        // A revealed cell hides its cover, which shows the code text beneath it.
        assertEquals(View.INVISIBLE, scratcher.imageViews[3].getVisibility());
        assertTrue(scratcher.locked);
        // Revealing the ninth cell unlocks the screen and starts Confetti for a result.
        scratcher.imageViews[8].performClick();
        assertFalse(scratcher.locked);
        Intent confetti = shadowOf(scratcher).getNextStartedActivityForResult().intent;
        assertEquals(Confetti.class.getName(), confetti.getComponent().getClassName());
        assertEquals("You won 50 coins", confetti.getStringExtra("text"));
        // Confetti carries code 55, and the test returns the same code as Confetti's result below.
        assertEquals(55, confetti.getIntExtra("code", 0));

        // opened from a prize (exit 1), the card closes once Confetti does
        shadowOf(scratcher).receiveResult(confetti, 55, null);
        assertTrue(scratcher.isFinishing());
    }

    @Test
    public void laterLeavesAndABadCardOrMissingExtrasClose() throws Exception {
        Scratcher scratcher = open(new File("src/main/res/drawable/wheel_new_dots.png").toURI().toString());
        // Choosing the close button in the extra dialog finishes the screen without scratching.
        scratcher.extraDialog.findViewById(R.id.dialog_scratcher_close).performClick();
        assertTrue(scratcher.isFinishing());

        // The file does not exist, so loading fails; the screen shows the failure toast and
        // finishes, and open returns early through isFinishing.
        Scratcher broken = open(new File("missing.png").toURI().toString());
        assertTrue(broken.isFinishing());
        assertEquals("Failed to load the card!", ShadowToast.getTextOfLatestToast());

        // Only an id and no card extras: the screen finishes during setup, so it is built directly
        // without the polling in open.
        Intent noCard = new Intent(app, Scratcher.class).putExtra("id", "42");
        Scratcher invalid = Robolectric.buildActivity(Scratcher.class, noCard).setup().get();
        assertTrue(invalid.isFinishing());
        assertEquals(invalid.getString(R.string.invalid_category_selected), ShadowToast.getTextOfLatestToast());
    }
}
