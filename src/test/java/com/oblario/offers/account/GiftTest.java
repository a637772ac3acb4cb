/*
 * Tests the gift shop screen, opened offline until its list request throws a LinkageError. After
 * that, GiftCallback and GiftSubmitTask results are fed in by hand. The list callback splits gift
 * entries, which have id, name and type, from index-keyed history entries, which it keeps in the
 * static Gift.lastResult. The redeem dialog checks its input by gift type before sending, and
 * wHistory reads Gift.lastResult, so a test must set it before building that screen.
 */
package com.oblario.offers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private Gift gift;

    @Before
    public void openUntilTheListTable() {
        AppSettings.initialized = true;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<Gift> controller = Robolectric.buildActivity(Gift.class);
        // The views are built before the exception, so the tests can go on using this activity.
        assertThrows(LinkageError.class, controller::setup);
        gift = controller.get();
    }

    /**
     * Turns alternating key and value arguments into a map; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void listShowsGiftsAndARedeemIsCheckedThenSentWithRetry() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(map("id", "7", "name", "Gift card", "type", "2"));
        // An index-keyed entry is kept in Gift.lastResult and not listed, so the adapter counts 1.
        list.add(map("0", "Card;@1"));
        GiftCallback callback = new GiftCallback(gift);
        callback.onSuccess("120 coins");
        callback.handleList(list);
        assertEquals("120 coins", gift.balanceView.getText().toString());
        assertEquals("Card;@1", Gift.lastResult.get("0"));
        assertEquals(1, gift.listView.getAdapter().getCount());

        // Clicking the first item opens the redeem dialog for the type "2" gift, which wants an
        // email address.
        gift.listView.performItemClick(null, 0, 0);
        TextView message = gift.giftDialog.findViewById(R.id.dialog_gift_message);
        View submit = gift.giftDialog.findViewById(R.id.dialog_gift_submit);
        // The messages go in order: an empty field first, then an invalid address. A valid address
        // sends the redeem, which fails offline and shows the retry dialog.
        submit.performClick();
        assertEquals("Fill the input field.", message.getText().toString());
        gift.input.setText("not an email");
        submit.performClick();
        assertEquals("Enter a valid email address.", message.getText().toString());
        gift.input.setText("ann@example.com");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gift.retryDialog.isShowing());
        gift.retryDialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertFalse(gift.retryDialog.isShowing());
        // A successful redeem closes the gift dialog.
        new GiftSubmitTask(gift, "7", "ann@example.com").onSuccess("Redeemed");
        assertFalse(gift.giftDialog.isShowing());
    }

    @Test
    public void numberGiftsTakeDigitsOnly() {
        // Type "3" gifts take digits only, so "12a" is refused with the number message.
        gift.showRedeem(map("id", "8", "name", "Top-up", "type", "3"));
        gift.input.setText("12a");
        gift.giftDialog.findViewById(R.id.dialog_gift_submit).performClick();
        assertEquals("Enter valid number.", ((TextView) gift.giftDialog.findViewById(R.id.dialog_gift_message)).getText().toString());
        gift.giftDialog.findViewById(R.id.dialog_gift_cancel).performClick();
        assertFalse(gift.giftDialog.isShowing());
    }

    @Test
    public void listRetryLoadsAgainUntilTheTable() {
        // A -9 error offers a retry, and the retry reloads the list until it throws again. Any
        // other code shows its message as a toast.
        new GiftCallback(gift).onError(-9, "offline");
        assertThrows(LinkageError.class, () -> gift.retryDialog.findViewById(R.id.dialog_connection_retry).performClick());
        new GiftCallback(gift).onError(0, "closed");
        assertEquals("closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsEachWithdrawalAndItsNote() {
        gift.findViewById(R.id.gift_history).performClick();
        assertEquals(wHistory.class.getName(), shadowOf(gift).getNextStartedActivity().getComponent().getClassName());
        // The second entry, with status 2 and a note, renders as "rejected", and clicking it opens
        // a dialog.
        Gift.lastResult = map("0", "Card;@1", "1", "Cash;@2;@Wrong account");
        wHistory history = Robolectric.buildActivity(wHistory.class).setup().get();
        GridView grid = history.findViewById(R.id.history_wd_gridView);
        TextView status = grid.getAdapter().getView(1, null, grid).findViewById(R.id.history_wd_item_statusView);
        assertEquals("rejected", status.getText().toString());
        grid.performItemClick(null, 1, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With no stored result, wHistory finishes at once.
        Gift.lastResult = null;
        assertTrue(Robolectric.buildActivity(wHistory.class).setup().get().isFinishing());
        gift.findViewById(R.id.gift_close).performClick();
        assertTrue(gift.isFinishing());
    }
}
