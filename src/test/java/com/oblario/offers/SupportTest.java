/*
 * Drives the support chat screen under Robolectric with no active network. Tests feed its message
 * callback ready-made lists and click its buttons to check the history rows, the 20-character
 * minimum for a message, the send and re-send paths, the retry dialog and the timed refresh. Each
 * test starts from a screen whose first history request has already failed offline. Any path that
 * goes on to a live request ends in a LinkageError, and the tests assert that error instead of a
 * reply.
 */
package com.oblario.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.oblario.offers.helper.AppSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.SupportRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * Kept, not only the activity, so the refresh test can destroy the screen and check that no
     * refresh runs afterwards.
     */
    private ActivityController<Support> controller;
    private Support support;

    /**
     * Builds one history entry with the three keys the callback reads. Rows for staff "0" get a
     * status view and rows for staff "1" do not, as the first test checks.
     */
    private static HashMap<String, String> message(String staff, String text) {
        HashMap<String, String> entry = new HashMap<>();
        entry.put("staff", staff);
        entry.put("time", "10:00");
        entry.put("msg", text);
        return entry;
    }

    /**
     * Reads the text of a TextView found by id inside one message row; the cast fails if that id
     * is not a TextView.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Before
    public void openOffline() {
        AppSettings.initialized = true;
        AppSettings.notice = null;
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes every request in these tests fail as offline, which the
        // callback reports with code -9.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller = Robolectric.buildActivity(Support.class, new Intent(app, Support.class)).setup();
        support = controller.get();
        // Runs the posted work, so the first history request has already failed and opened the
        // retry dialog before any test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyShowsAndAShortMessageIsRefused() {
        // offline: the history request offers a retry
        assertTrue(support.closed);
        // Being closed with the dialog showing is the offline state that offers a retry.
        assertTrue(support.dialog.isShowing());
        SupportMessageCallback callback = new SupportMessageCallback(support);
        ArrayList<HashMap<String, String>> history = new ArrayList<>();
        history.add(message("1", "Welcome back"));
        history.add(message("0", "Where is my reward?"));
        callback.handleList(history);
        // A delivered list clears the closed flag and adds one row per entry, in list order.
        assertFalse(support.closed);
        assertEquals(2, support.messageList.getChildCount());
        assertEquals("Where is my reward?", text(support.messageList.getChildAt(1), R.id.support_msgView));
        assertTrue(support.messageList.getChildAt(1).findViewById(R.id.support_statusView) != null);
        assertTrue(support.messageList.getChildAt(0).findViewById(R.id.support_statusView) == null);

        // "Nineteen characters" has 19 characters, one below the minimum: it is refused with a
        // toast and no row is added.
        support.inputView.setText("Nineteen characters");
        support.findViewById(R.id.support_send_btn).performClick();
        assertEquals(support.getString(R.string.msg_short), ShadowToast.getTextOfLatestToast());
        assertEquals(2, support.messageList.getChildCount());

        // 20 characters: a pending row, then the send request stops at its hidden path
        support.inputView.setText("Twenty characters!!!");
        // The 20-character message passes the check. The click adds a pending row, clears the
        // input and sets sending, all before the request throws.
        assertThrows(LinkageError.class, () -> support.findViewById(R.id.support_send_btn).performClick());
        assertEquals(3, support.messageList.getChildCount());
        assertEquals("", support.inputView.getText().toString());
        assertEquals(support.getString(R.string.please_wait).toLowerCase(), text(support.messageList.getChildAt(2), R.id.support_dateView));
        assertTrue(support.sending);

        // the re-send of a failed message closes the dialog and tries again, without a new row
        support.sending = false;
        assertThrows(LinkageError.class,
                () -> new PlayerEventDispatcher(0, new Support.SupportDialogHost(support), "Twenty characters!!!").onAction());
        assertFalse(support.dialog.isShowing());
        assertEquals(3, support.messageList.getChildCount());

        // The close button finishes the activity.
        support.findViewById(R.id.support_close).performClick();
        assertTrue(support.isFinishing());
    }

    @Test
    public void refreshRunsEveryTwentySecondsWhileNoneIsOpenAndStopsOnClose() {
        SupportMessageCallback callback = new SupportMessageCallback(support);
        // An empty history still yields one row, the welcome text.
        callback.handleList(new ArrayList<>());
        assertEquals(support.getString(R.string.support_welcome), text(support.messageList.getChildAt(0), R.id.support_msgView));
        // Dismissing the dialog leaves no dialog open, which lets the 20-second refresh run.
        support.dialog.dismiss();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // the refresh went out and, offline, came back as -9: retry offered, refresh held
        assertTrue(support.closed);
        assertTrue(support.dialog.isShowing());
        support.dialog.dismiss();
        // While closed, another 20 seconds shows no new dialog, so the refresh is held until a
        // list arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(support.dialog.isShowing());

        // the retry sends the history request again
        new MultiTypeHandler(callback, 0).onAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(support.dialog.isShowing());

        // online, the history request stops at the hidden table
        assertThrows(LinkageError.class, () -> new SupportRequest(support, callback).onError(1, ""));

        // A list clears closed again. After destroy, 40 seconds (two refresh periods) pass without
        // any failed refresh setting it back to true.
        callback.handleList(new ArrayList<>());
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertFalse(support.closed);
    }
}
