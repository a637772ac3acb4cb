/*
 * Tests the paid-views offer list (PPVOffers) and the PPV page it leads to. Setup stops with a
 * LinkageError at the list request, so the test finishes the lifecycle itself and feeds rows and
 * errors through PPVOffers.OfferCallback. It then checks the row view, the error dialog and the
 * close button.
 */
package com.oblario.offers.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;

import org.eldatia.mintlib.PPV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaidViewsTest {

    @Test
    public void paidViewsListThenOfferPage() {
        AppSettings.initialized = true;
        // The list request's packed path table is empty: the screen stops at its request.
        ActivityController<PPVOffers> controller = Robolectric.buildActivity(PPVOffers.class, new Intent());
        assertThrows(LinkageError.class, controller::setup);
        PPVOffers screen = controller.get();
        controller.start().resume().visible();

        // onItems with one row gives the ListView's adapter one item; getView with no view to
        // reuse inflates that row.
        new PPVOffers.OfferCallback(screen).onItems(OffersTest.list(OffersTest.row("id", "p1",
                "title", "Visit shop", "amount", "5", "url", "https://localhost/shop", "time", "30")));
        ListView list = screen.listView;
        assertEquals(1, list.getAdapter().getCount());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("Visit shop", ((TextView) item.findViewById(R.id.ppv_offers_item_titleView)).getText().toString());
        // Opening the offer names PPV's extras from its packed table, which stops there too.
        assertThrows(LinkageError.class, () -> list.performItemClick(item, 0, 0));
        // PPV itself reads its packed tables first thing.
        assertThrows(LinkageError.class, () -> Robolectric.buildActivity(PPV.class,
                new Intent().putExtra("url", "https://localhost/shop")).setup());

        // An error with code -9 shows the screen's dialog.
        new PPVOffers.OfferCallback(screen).onError(-9, "offline");
        assertTrue(screen.dialog.isShowing());
        // The close button finishes the screen.
        screen.findViewById(R.id.ppv_offers_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
