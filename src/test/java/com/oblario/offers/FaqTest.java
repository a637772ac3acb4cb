/*
 * Robolectric tests for the Faq screen, which reach into its public fields and drive its callbacks
 * by hand. The static AppSettings state is reset before each test, so one test's cached lists
 * never reach the next. The first test seeds the cache under faq_list and opens the screen. It
 * then checks that search filters the list, that closing the search restores it, and that leaving
 * the screen keeps the full cached list. The second test opens with no cache, expects setup to end
 * in a LinkageError, and then feeds an error, a retry and a list into FaqRetryCallback.
 */
package com.oblario.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    /**
     * Builds one map per question with keys q and a, where the answer is "About " plus the
     * question so that it can be checked by its text; no arguments yield an empty list.
     */
    private static ArrayList<HashMap<String, String>> entries(String... questions) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (String q : questions) {
            HashMap<String, String> entry = new HashMap<>();
            entry.put("q", q);
            entry.put("a", "About " + q);
            list.add(entry);
        }
        return list;
    }

    /**
     * Builds the activity with an explicit Intent for Faq but runs no lifecycle step; each test
     * decides whether to call setup.
     */
    private static ActivityController<Faq> open() {
        return Robolectric.buildActivity(Faq.class, new Intent(RuntimeEnvironment.getApplication(), Faq.class));
    }

    @Before
    public void initialized() {
        // AppSettings fields are static and outlive a single test, so initialized is forced true,
        // the notice is cleared and listCache starts empty, leaving only the lists a test puts
        // itself.
        AppSettings.initialized = true;
        AppSettings.notice = null;
        AppSettings.listCache = new HashMap<>();
    }

    @Test
    public void searchNarrowsAndRestoresAndTheCacheKeepsEveryEntry() {
        AppSettings.putList("faq_list", entries("How do I withdraw?", "Why no WiFi points?", "What is a ticket?"));
        ActivityController<Faq> controller = open().setup();
        Faq faq = controller.get();
        assertEquals(3, faq.adapter.getGroupCount());
        assertFalse(faq.loadingDialog.isShowing());

        // With submit false the query only filters; "wifi" matches "Why no WiFi points?" without
        // regard to case, leaving one group, which the screen expands.
        faq.searchView.setQuery("wifi", false);
        assertEquals(1, faq.adapter.getGroupCount());
        assertEquals("Why no WiFi points?", faq.adapter.getGroup(0));
        assertEquals("About Why no WiFi points?", faq.adapter.getChild(0, 0));
        assertTrue(faq.expandList.isGroupExpanded(0));

        // Closing the search brings back all three groups and collapses the group that the filter
        // had expanded.
        faq.onClose();
        assertEquals(3, faq.adapter.getGroupCount());
        assertFalse(faq.expandList.isGroupExpanded(0));

        // left with a search active, the whole list is still what is cached
        faq.searchView.setQuery("ticket", true);
        assertEquals(1, faq.adapter.getGroupCount());
        faq.findViewById(R.id.faq_back).performClick();
        assertTrue(faq.isFinishing());
        // Destroying the activity must not write the filtered single entry back; the cache still
        // holds all three.
        controller.destroy();
        assertEquals(3, AppSettings.getList("faq_list").size());
    }

    @Test
    public void loadStopsAtTheHiddenPathAndARetryToo() {
        ActivityController<Faq> controller = open();
        // With nothing cached, setup shows the loading dialog and is expected to end in a
        // LinkageError, yet the activity is still reachable through get.
        assertThrows(LinkageError.class, controller::setup);
        Faq faq = controller.get();
        assertTrue(faq.loadingDialog.isShowing());

        FaqRetryCallback callback = new FaqRetryCallback(faq);
        // Error code -9 hides the loading dialog and shows the alert dialog in its place.
        callback.onError(-9, "offline");
        assertFalse(faq.loadingDialog.isShowing());
        assertTrue(faq.alertDialog.isShowing());
        // Action type 0 on MultiTypeListener retries the load, which shows the loading dialog
        // again before the same LinkageError.
        assertThrows(LinkageError.class, () -> new MultiTypeListener(callback, 0).onAction());
        assertTrue(faq.loadingDialog.isShowing());

        // what the reply hands on
        callback.handleList(entries("One?", "Two?"));
        assertFalse(faq.loadingDialog.isShowing());
        assertEquals(2, faq.adapter.getGroupCount());
    }
}
