/*
 * Tests the scratch card shop: buying a quantity against the balance, opening a held card, and
 * loading the shop when nothing is cached. Each test starts offline with the shared balance at 25.
 * Two of the three tests first put one card kind in the AppSettings cache, so ScratcherCat opens
 * from it. The purchase dialog's plus and minus buttons change the quantity and cost, and submit
 * sends the buy. Card results from Scratcher come back through receiveResult to mark a card used
 * or reload the shop.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ScratchRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratcherCatTest {

    private Context app;

    @Before
    public void offline() {
        AppSettings.initialized = true;
        Home.balance = "25";
        app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** One kind of card, "Gold" at 10, holding two cards. */
    private static ArrayList<HashMap<String, String>> shop() {
        HashMap<String, String> gold = new HashMap<>();
        // Keys "0" and "1" are the two held cards. The part before the first '@' is the id passed
        // to Scratcher, so "42@Wed@Thu" opens as id 42.
        String[] pairs = {"name", "Gold", "cost", "10", "id", "3", "bg", "https://localhost/gold.png",
                "coord", "0.1,0.5,0.9,0.9", "from", "1", "to", "2", "0", "41@Mon@Tue", "1", "42@Wed@Thu"};
        for (int i = 0; i < pairs.length; i += 2) gold.put(pairs[i], pairs[i + 1]);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(gold);
        return list;
    }

    /**
     * Caches the shop list, opens the activity from it, and runs the main looper so the list rows
     * exist before they are read.
     */
    private ScratcherCat openCached() {
        AppSettings.putList("scratcher_cat", shop());
        ScratcherCat cat = Robolectric.buildActivity(ScratcherCat.class, new Intent(app, ScratcherCat.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cat;
    }

    /**
     * Clicks the view with the given id in the dialog the given number of times.
     */
    private static void click(android.app.Dialog dialog, int id, int times) {
        for (int i = 0; i < times; i++) dialog.findViewById(id).performClick();
    }

    @Test
    public void purchaseQuantityFollowsTheBalanceAndTheBuyRunsToTheGate() {
        ScratcherCat cat = openCached();
        View row = cat.recyclerView.getChildAt(0);
        assertEquals("Gold", ((TextView) row.findViewById(R.id.game_scratcher_cat_item_name)).getText().toString());
        row.findViewById(R.id.game_scratcher_cat_item_buy).performClick();
        assertTrue(cat.purchaseDialog.isShowing());
        assertEquals("Gold", cat.titleView.getText().toString());

        // the next card must fit the balance: 2 x 10 fits 25, a third does not
        click(cat.purchaseDialog, R.id.dialog_sc_plus, 3);
        assertEquals("2", cat.qtyView.getText().toString());
        assertEquals("20", cat.costView.getText().toString());
        // The third plus is refused with the insufficient-balance toast.
        assertEquals(cat.getString(R.string.insufficient_balance), ShadowToast.getTextOfLatestToast());
        // Minus does not go below 1, so two clicks from 2 leave 1.
        click(cat.purchaseDialog, R.id.dialog_sc_minus, 2);
        assertEquals("1", cat.qtyView.getText().toString());

        // Submit closes the dialog and sends the buy. Offline, the failure is shown as a toast,
        // and the quantity and cost are reset to 0.
        cat.purchaseDialog.findViewById(R.id.dialog_sc_submit).performClick();
        assertFalse(cat.purchaseDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cat.quantity);
        assertEquals("0", cat.costView.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("offline"));
        // Failing a directly built buy request with code 1 is expected to throw.
        assertThrows(LinkageError.class, () -> new ScratchRequest(cat, "3", 1, new ScratcherCatCallback(cat)).onError(1, ""));

        row.findViewById(R.id.game_scratcher_cat_item_buy).performClick();
        click(cat.purchaseDialog, R.id.dialog_sc_plus, 1);
        // Cancel also resets the quantity to 0 and closes the dialog.
        cat.purchaseDialog.findViewById(R.id.dialog_sc_cancel).performClick();
        assertEquals(0, cat.quantity);
        assertFalse(cat.purchaseDialog.isShowing());
    }

    @Test
    public void aHeldCardOpensAndIsMarkedUsedWhenScratched() {
        ScratcherCat cat = openCached();
        LinearLayout cards = cat.recyclerView.getChildAt(0).findViewById(R.id.game_scratcher_cat_item_cards);
        assertEquals(2, cards.getChildCount());
        // The second card, key "1", opens in Scratcher for a result, with its id and the kind's
        // background image as extras.
        cards.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(cat).getNextStartedActivityForResult();
        assertEquals(Scratcher.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("42", started.intent.getStringExtra("id"));
        assertEquals("https://localhost/gold.png", started.intent.getStringExtra("image"));

        // Result 8 removes the scratched card's key from the item and leaves card "0" in place.
        shadowOf(cat).receiveResult(started.intent, 8, null);
        assertNull(cat.items.get(0).get("1"));
        assertEquals("41@Mon@Tue", cat.items.get(0).get("0"));
        // a reload (result 10) asks the server again and stops at the shop's packed path
        assertThrows(LinkageError.class, () -> shadowOf(cat).receiveResult(started.intent, 10, null));

        // The close button finishes the shop.
        cat.findViewById(R.id.game_scratcher_cat_close).performClick();
        assertTrue(cat.isFinishing());
    }

    @Test
    public void withoutACachedListTheShopLoadsUntilItsTable() {
        AppSettings.putList("scratcher_cat", null);
        ActivityController<ScratcherCat> controller = Robolectric.buildActivity(ScratcherCat.class);
        assertThrows(LinkageError.class, controller::setup);
        ScratcherCat cat = controller.get();
        // Handing the list to the callback gives one row for the one card kind and closes the
        // loading dialog.
        new ScratcherCatListCallback(cat).handleList(shop());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cat.loadingDialog.isShowing());
        assertEquals(1, cat.recyclerView.getAdapter().getItemCount());
        // A negative error code opens the retry dialog.
        new ScratcherCatListCallback(cat).onError(-9, "offline");
        assertTrue(cat.retryDialog.isShowing());
    }
}
