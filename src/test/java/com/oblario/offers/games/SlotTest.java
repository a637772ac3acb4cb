/*
 * Robolectric tests for the slot machine screen with the device offline and Home.balance set to
 * 100. Setup expects building the activity to throw a LinkageError and keeps the part-started
 * instance. configure then fills the fields a config reply would set, calls initializeSlot and
 * attaches the click listeners by hand. The tests cover bet steps against the balance, starting a
 * spin and its offline refusal, where the reels stop, what a spin needs, leaving for Offers, and
 * the chain of Confetti result codes that ends in a scratch card or the card shop. Home.balance is
 * static, so each setup resets it.
 */
package com.oblario.offers.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import com.oblario.offers.Home;
import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.Confetti;
import com.oblario.offers.offers.Offers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.click.ButtonClickListener;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;

import org.eldatia.mintlib.SlotSpinRequest;
import org.eldatia.mintlib.SlotFlipper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlotTest {

    private Slot slot;

    @Before
    public void openUntilTheConfigTable() {
        AppSettings.initialized = true;
        // Spins deduct from this static string, so each test starts again from 100.
        Home.balance = "100";
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<Slot> controller = Robolectric.buildActivity(Slot.class, new Intent(app, Slot.class));
        // the config request stops at the packed constants that loadSlotConfig reads
        assertThrows(LinkageError.class, controller::setup);
        // controller.get() still returns the instance after setup threw, so each test works on a
        // screen that has only partly started.
        slot = controller.get();
    }

    /** What the config reply sets, then the reels and buttons as the reply's callback joins them. */
    private void configure(int freeSpins, int chances) {
        slot.spinCost = 10;
        slot.maxWin = 50;
        slot.rowCount = 3;
        slot.colCount = 3;
        slot.spinSpeed = 300;
        slot.remainingChances = chances;
        slot.freeSpins = freeSpins;
        // The reels draw from these four icons, and each value in reels.offsets is an index into
        // this list.
        slot.iconIds = new ArrayList<>(Arrays.asList(R.drawable.slot_icon_0, R.drawable.slot_icon_1,
                R.drawable.icon_free, R.drawable.icon_card));
        // With three rows and three columns, the holder gets three children and the reels get 18
        // image views: two sets of nine cells, with the second set starting at index 9.
        slot.initializeSlot();
        slot.startButton.setOnClickListener(new ClickRouter(slot, 12));
        slot.findViewById(R.id.game_slot_plus).setOnClickListener(new ClickListener(slot, 15));
        slot.findViewById(R.id.game_slot_minus).setOnClickListener(new MultiClickListener(slot, 12));
        slot.findViewById(R.id.game_slot_offerwall).setOnClickListener(new ButtonClickListener(slot, 10));
    }

    private void click(int id, int times) {
        // Each click goes through whatever listener configure attached to the view.
        for (int i = 0; i < times; i++) slot.findViewById(id).performClick();
    }

    @Test
    public void betSpinAndItsRequestStopAtTheSpinTable() {
        configure(0, 2);
        assertEquals(3, slot.holderLayout.getChildCount());
        assertEquals(18, slot.slotView.imageViews.size());

        // the bet rises while the next level fits the balance: 10 x 10 = 100, 11 x 10 is refused
        click(R.id.game_slot_plus, 10);
        // From level 1, nine plus clicks reach level 10, where the stake is 10 x 10 = 100. The
        // tenth click is refused, because level 11 would cost 110 and the balance is 100. The win
        // view shows 10 x maxWin 50 = 500.
        assertEquals(10, slot.betLevel);
        assertEquals("100", slot.useView.getText().toString());
        assertEquals("500", slot.winView.getText().toString());
        assertEquals(slot.getString(R.string.insufficient_balance), ShadowToast.getTextOfLatestToast());
        // Twelve minus clicks bottom out at level 1; the clicks past the floor change nothing.
        click(R.id.game_slot_minus, 12);
        assertEquals(1, slot.betLevel);
        assertEquals("10", slot.useView.getText().toString());
        // Two plus clicks take the bet to level 3, a stake of 30.
        click(R.id.game_slot_plus, 2);

        slot.startButton.performClick();
        // The spin deducts 3 x 10 from the balance, 100 - 30 = 70, and uses one of the two
        // chances.
        assertEquals("70", Home.balance);
        assertEquals("70", slot.balanceView.getText().toString());
        assertEquals(1, slot.remainingChances);
        assertTrue(slot.slotView.animating);
        // A second click while the reels are still animating starts nothing, so the chances stay
        // at 1.
        slot.startButton.performClick();
        assertEquals(1, slot.remainingChances);
        // Back during a spin only shows the please-wait toast.
        slot.onBackPressed();
        assertEquals(slot.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(slot.isFinishing());

        // offline, the gate turns the spin request down and the reels stop
        shadowOf(Looper.getMainLooper()).idle();
        // With no network, the reels pause and the toast names the offline state.
        assertTrue(slot.slotView.paused);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("offline"));
        // let through, the request stops at the packed tables, and so does the spin's end
        assertThrows(LinkageError.class, () -> new SlotSpinRequest(slot.slotView).onError(1, ""));
        assertThrows(LinkageError.class, () -> slot.slotView.holder.onAnimationEnd(null));
    }

    @Test
    public void reelsStopOnTheRepliedIcons() {
        configure(0, 1);
        SlotFlipper reels = slot.slotView;
        reels.startSpin(300, 1);
        // as SlotSpinHandler leaves its reply: the request is out, the icon of each cell, and
        // the reels stop after five flips
        reels.finished = true;
        // One offset per cell. For example, cell 3 has offset 3, which picks iconIds.get(3),
        // icon_card.
        reels.offsets = new int[]{0, 1, 2, 3, 0, 1, 2, 3, 0};
        reels.lastIndex = 5;
        // Three seconds of looper time let the remaining flips run out, so the reels come to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(reels.animating);
        // When the reels are paged, the visible cells are the second set of nine image views.
        int page = reels.paged ? 9 : 0;
        for (int cell = 0; cell < 9; cell++) {
            ImageView view = reels.imageViews.get(cell + page);
            assertEquals((int) slot.iconIds.get(reels.offsets[cell]), shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void spinNeedsTheStakeAndAChanceButAFreeSpinNeither() {
        configure(0, 0);
        // A balance of 5 is below the level-1 stake of 10, so the spin is refused and the screen
        // stays ready.
        Home.balance = "5";
        slot.startButton.performClick();
        assertTrue(slot.ready);
        Home.balance = "100";
        // With the balance restored, zero chances still refuse the spin, with the no_more_chance
        // toast.
        slot.startButton.performClick();
        assertEquals(slot.getString(R.string.no_more_chance), ShadowToast.getTextOfLatestToast());
        assertTrue(slot.ready);

        // A free spin needs neither stake nor chance: the balance stays 100, and the reels get bet
        // level 1 even though betLevel is 4.
        slot.freeSpins = 1;
        slot.betLevel = 4;
        slot.startButton.performClick();
        assertFalse(slot.ready);
        assertEquals("100", Home.balance);
        assertEquals(1, slot.slotView.betLevel);
    }

    @Test
    public void offerwallAndBackLeaveTheSlot() {
        configure(0, 1);
        // The offerwall button starts Offers and finishes the slot screen.
        slot.findViewById(R.id.game_slot_offerwall).performClick();
        assertEquals(Offers.class.getName(), shadowOf(slot).getNextStartedActivity().getComponent().getClassName());
        assertTrue(slot.isFinishing());
    }

    @Test
    public void prizesComeBackThroughTheResultCodes() {
        // The registered launcher is given its own handler, while the test feeds results straight
        // into a second RetryResultHandler built the same way.
        slot.resultLauncher = slot.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new androidx.core.app.RetryResultHandler(slot, 11));
        androidx.core.app.RetryResultHandler prizes = new androidx.core.app.RetryResultHandler(slot, 11);
        // An empty list under scratcher_cat; opening the card later removes it, and getList then
        // returns null.
        AppSettings.putList("scratcher_cat", new ArrayList<>());
        slot.remainingChances = 1;
        slot.freeSpins = 2;
        // "@@" separates the card's name, picture address, coordinates and id; the coordinates and
        // the id come back as extras of Scratcher.
        slot.scratchCard = "Gold@@https://localhost/card.png@@0.1,0.5,0.9,0.9@@5";

        // coins first, then the free chances, then the card, each through Confetti's result
        prizes.onActivityResult(new ActivityResult(10, null));
        assertEquals(3, slot.remainingChances);
        Intent confetti = shadowOf(slot).getNextStartedActivity();
        assertEquals(Confetti.class.getName(), confetti.getComponent().getClassName());
        assertEquals(11, confetti.getIntExtra("code", 0));
        assertEquals(slot.getString(R.string.you_won) + " 2 free chances", confetti.getStringExtra("text"));

        // Code 11 moves on to the card prize; with a card in the "@@" form, Confetti gets code 13.
        prizes.onActivityResult(new ActivityResult(11, null));
        confetti = shadowOf(slot).getNextStartedActivity();
        assertEquals(13, confetti.getIntExtra("code", 0));

        // Code 13 without the "btn" extra starts nothing. With "btn" true, it opens Scratcher with
        // exit 1 and clears the stored list.
        prizes.onActivityResult(new ActivityResult(13, null));
        assertNull(shadowOf(slot).getNextStartedActivity());
        prizes.onActivityResult(new ActivityResult(13, new Intent().putExtra("btn", true)));
        Intent card = shadowOf(slot).getNextStartedActivity();
        assertEquals(Scratcher.class.getName(), card.getComponent().getClassName());
        assertEquals("5", card.getStringExtra("id"));
        assertEquals("0.1,0.5,0.9,0.9", card.getStringExtra("coord"));
        assertEquals(1, card.getIntExtra("exit", 0));
        assertNull(AppSettings.getList("scratcher_cat"));

        // With the "cat-7" form, code 11 leads to Confetti code 12, and code 12 with "btn" opens
        // ScratcherCat with id 7, the number after "cat-".
        slot.scratchCard = "cat-7";
        prizes.onActivityResult(new ActivityResult(11, null));
        assertEquals(12, shadowOf(slot).getNextStartedActivity().getIntExtra("code", 0));
        prizes.onActivityResult(new ActivityResult(12, new Intent().putExtra("btn", true)));
        Intent shop = shadowOf(slot).getNextStartedActivity();
        assertEquals(ScratcherCat.class.getName(), shop.getComponent().getClassName());
        assertEquals(7, shop.getIntExtra("id", 0));
    }
}
