/*
 * Tests for the Offers screen, its tabs and the callbacks that feed it. Offers' setup throws
 * LinkageError at its first list request, so openOffers catches that, checks the state left by
 * then and moves the controller on through start, resume and visible by hand. Replies are then
 * delivered directly by building OfferListsCallback, PremiumOffersCallback, BalanceCallback or
 * ApiOffersCallback around the screen and calling their handlers. Home.balance, Offers.needsReload
 * and Offers.cachedOffers are statics that screens and tests share.
 */
package com.oblario.offers.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DialogHelper;
import com.squareup.picasso.PicassoProvider;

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
public class OffersTest {

    /**
     * Builds a map from alternating key and value arguments: row("a","1","b","2") gives {a=1,
     * b=2}; an odd count throws on reading pairs[i + 1].
     */
    static HashMap<String, String> row(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @SafeVarargs
    static ArrayList<HashMap<String, String>> list(HashMap<String, String>... rows) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (HashMap<String, String> r : rows) list.add(r);
        return list;
    }

    @Before
    public void initialized() {
        AppSettings.initialized = true;
        // "120" is the value openOffers expects to see in balanceView.
        Home.balance = "120";
        // false here; balanceReplyShowsTheBalance shows that a true flag makes onPostResume
        // request the balance.
        Offers.needsReload = false;
        // The images of the rows load through Picasso, whose provider the manifest merge registers.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Offers asks for its lists at once; that request's packed path table is empty, so it stops there. */
    private static Offers openOffers() {
        ActivityController<Offers> controller = Robolectric.buildActivity(Offers.class, new Intent());
        // The throw ends setup early, so the lifecycle steps after it are run by hand below.
        assertThrows(LinkageError.class, controller::setup);
        Offers offers = controller.get();
        assertEquals("120", offers.balanceView.getText().toString());
        // The loading dialog is already up when the list request is made.
        assertTrue(offers.loadingDialog.isShowing());
        controller.start().resume().visible();
        return offers;
    }

    @Test
    public void offersOpenAndTheirListsBuildTheTabs() {
        Offers offers = openOffers();
        HashMap<String, ArrayList<HashMap<String, String>>> lists = new HashMap<>();
        // One API row and an empty SDK list; idling the main looper runs the tab and fragment work
        // the callback posts.
        lists.put("offer_api", list(row("name", "api", "id", "7", "title", "Survey A", "desc", "Short")));
        lists.put("offer_sdk", new ArrayList<>());
        new OfferListsCallback(offers).handleGrouped(lists);
        shadowOf(Looper.getMainLooper()).idle();

        // The empty SDK list gets no tab; the premium tab always comes last.
        assertEquals(2, offers.fragments.size());
        TabLayout tabs = offers.findViewById(R.id.offers_tabs);
        assertEquals("Offers", tabs.getTabAt(0).getText().toString());
        assertEquals("Premium", tabs.getTabAt(1).getText().toString());
        assertFalse(offers.loadingDialog.isShowing());

        OffersApiFragment apiTab = (OffersApiFragment) offers.fragments.get(0);
        RecyclerView grid = apiTab.recyclerView;
        // A measure and layout pass at 480x800 makes the RecyclerView create its child views;
        // without it getChildAt(0) returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        View cell = grid.getChildAt(0);
        assertEquals("Survey A", ((TextView) cell.findViewById(R.id.offers_sdk_grid_titleView)).getText().toString());
        // Clicking a cell starts APIOffers with that row's "id" and "title" as extras.
        cell.performClick();
        Intent started = shadowOf(offers).getNextStartedActivity();
        assertEquals(APIOffers.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        assertEquals("Survey A", started.getStringExtra("title"));
    }

    @Test
    public void listErrorsAndBackKey() {
        Offers offers = openOffers();
        OfferListsCallback callback = new OfferListsCallback(offers);
        // Code -9 shows the error dialog, while code 3 shows the server's message as a toast.
        callback.onError(-9, "offline");
        assertTrue(offers.dialog.isShowing());
        callback.onError(3, "server says no");
        assertEquals("server says no", ShadowToast.getTextOfLatestToast());

        HashMap<String, ArrayList<HashMap<String, String>>> lists = new HashMap<>();
        lists.put("offer_api", list(row("name", "api", "id", "7")));
        callback.handleGrouped(lists);
        // Back on the second tab only returns to the first; back on the first finishes the screen.
        offers.pager.setCurrentItem(1, false);
        offers.onBackPressed();
        assertEquals(0, offers.pager.getCurrentItem());
        assertFalse(offers.isFinishing());
        offers.onBackPressed();
        assertTrue(offers.isFinishing());
    }

    @Test
    public void premiumTabJoinsItsTwoLists() {
        Offers offers = openOffers();
        HashMap<String, ArrayList<HashMap<String, String>>> lists = new HashMap<>();
        lists.put("offer_api", list(row("name", "api", "id", "7")));
        new OfferListsCallback(offers).handleGrouped(lists);
        shadowOf(Looper.getMainLooper()).idle();
        // The premium tab asks for its list through the same packed request, which stops there.
        offers.pager.setCurrentItem(1, false);
        // Selecting the premium tab makes it load on the next looper pass, which throws.
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idle());

        // The premium fragment's context, list and loading dialog are filled in directly so its
        // callback has views to update.
        OffersScreen premium = (OffersScreen) offers.fragments.get(1);
        premium.context = offers;
        premium.recyclerView = new RecyclerView(offers);
        premium.dialog = DialogHelper.createLoadingDialog(offers);
        premium.dialog.show();
        // The "i" list comes before the "s" list in the joined result, which is cached under
        // "offer_premium" and given to the adapter (2 rows).
        lists.put("i", list(row("title", "Install app")));
        lists.put("s", list(row("title", "Sign up")));
        new PremiumOffersCallback(premium).handleGrouped(lists);
        ArrayList<HashMap<String, String>> joined = Offers.cachedOffers.get("offer_premium");
        assertEquals("Install app", joined.get(0).get("title"));
        assertEquals("Sign up", joined.get(1).get("title"));
        assertEquals(2, premium.recyclerView.getAdapter().getItemCount());
        // The callback dismisses the loading dialog once the list is shown.
        assertFalse(premium.dialog.isShowing());
    }

    @Test
    public void balanceReplyShowsTheBalance() {
        Offers offers = openOffers();
        // A balance reply shows the value, resets the label from "checking" back to "Balance" and
        // clears requested.
        offers.requested = true;
        offers.balanceLabelView.setText(R.string.checking);
        new BalanceCallback(offers).handleMap(row("balance", "250"));
        assertEquals("250", offers.balanceView.getText().toString());
        assertEquals("Balance", offers.balanceLabelView.getText().toString());
        assertFalse(offers.requested);
        // Back from an offer wall the balance is asked for again; the request reads a packed table.
        Offers.needsReload = true;
        // The flag is already false after the throw, so onPostResume clears it before making the
        // request.
        assertThrows(LinkageError.class, offers::onPostResume);
        assertFalse(Offers.needsReload);
    }

    @Test
    public void apiOffersOpenAndStopAtTheirPathTable() {
        Intent intent = new Intent().putExtra("id", "7").putExtra("title", "Survey A");
        ActivityController<APIOffers> controller = Robolectric.buildActivity(APIOffers.class, intent);
        // The title extra is shown before the request stops setup.
        assertThrows(LinkageError.class, controller::setup);
        APIOffers activity = controller.get();
        assertEquals("Survey A", ((TextView) activity.findViewById(R.id.offers_api_title)).getText().toString());

        // What the provider's reply does after that point: rows in the list, the progress bar gone.
        controller.start().resume().visible();
        // A reply with one row hides the progress bar and fills the list; the row shows its
        // "amount".
        new ApiOffersCallback(activity).handleList(list(row("title", "Task", "desc", "Do it", "amount", "50",
                "url", "https://localhost/task")));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        RecyclerView rows = activity.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        View first = rows.getChildAt(0);
        assertEquals("50", ((TextView) first.findViewById(R.id.offers_api_list_amountView)).getText().toString());
        first.performClick();
        // Clicking the row starts an activity whose data is the row's "url".
        assertEquals("https://localhost/task", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void apiOffersWithoutAnIdClose() {
        // Without "id" the screen finishes during setup and never creates its list, so
        // recyclerView stays null.
        APIOffers activity = Robolectric.buildActivity(APIOffers.class, new Intent().putExtra("title", "x"))
                .setup().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.recyclerView);
    }
}
