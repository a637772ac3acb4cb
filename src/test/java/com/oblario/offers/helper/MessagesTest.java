/*
 * Robolectric tests for the in-app message screens. One test covers a global message that Home
 * opens until the user ticks "remember", and one a pushed message that the messaging service turns
 * into a PushMsg screen. Another shows a notice dialog raised over a screen, and the last covers
 * the popup screens, which close on incomplete extras. Every test starts from AppSettings' static
 * state, which is reset before each one because statics outlive a single test in the same JVM.
 */
package com.oblario.offers.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.oblario.offers.Home;
import com.oblario.offers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Runs before each test, because the AppSettings statics are shared by every test in the
     * class.
     */
    @Before
    public void initialized() {
        AppSettings.initialized = true;
        // A null notice keeps the dialog of noticeShowsOverEveryScreen from appearing over the
        // screens of the other tests.
        AppSettings.notice = null;
        // A fresh map, so no item cached by an earlier test reaches this one.
        AppSettings.itemCache = new HashMap<>();
    }

    @Test
    public void homeShowsTheGlobalMessageUntilItIsRemembered() {
        // These three keys make up the global message; Home reads them while it is created and
        // starts GlobalMsg, which is why the next started activity is that screen.
        AppSettings.putString("msg_id", "m7");
        AppSettings.putString("msg_title", "News");
        AppSettings.putString("msg", "New games");
        Home home = Robolectric.buildActivity(Home.class).create().get();
        Intent shown = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobalMsg.class.getName(), shown.getComponent().getClassName());

        GlobalMsg message = Robolectric.buildActivity(GlobalMsg.class, shown).setup().get();
        assertEquals("News", ((TextView) message.findViewById(R.id.global_msg_title)).getText().toString());
        // Ticking "remember" before closing makes the close click store the message id, here "m7",
        // under "rmid" in Home.preferences.
        message.rememberCheck.setChecked(true);
        message.findViewById(R.id.global_msg_close).performClick();
        assertTrue(message.isFinishing());
        assertEquals("m7", Home.preferences.getString("rmid", null));

        // With "rmid" now equal to "msg_id", a second Home starts nothing, so its next started
        // activity is null.
        Home again = Robolectric.buildActivity(Home.class).create().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void pushedMessageShowsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The messaging event action plus the app's own package lets resolveService match the
        // manifest's declaration, which the next line checks is PushMsgService.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("title", "Bonus").putExtra("msg", "Double coins today");
        assertEquals(PushMsgService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // startCommand delivers the event; the service starts PushMsg with the title and message
        // copied from the intent's extras.
        Robolectric.buildService(PushMsgService.class, event).create().startCommand(0, 1);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(PushMsg.class.getName(), shown.getComponent().getClassName());
        PushMsg push = Robolectric.buildActivity(PushMsg.class, shown).setup().get();
        assertEquals("Bonus", ((TextView) push.findViewById(R.id.push_msg_title)).getText().toString());
        assertEquals("Double coins today", ((TextView) push.findViewById(R.id.push_msg_text)).getText().toString());
        push.findViewById(R.id.push_msg_close).performClick();
        assertTrue(push.isFinishing());
    }

    @Test
    public void noticeShowsOverEveryScreen() {
        AppSettings.notice = "Maintenance tonight";
        // An empty intent is enough here: the notice depends only on AppSettings.notice, not on
        // what the screen was opened with.
        Robolectric.buildActivity(PushMsg.class, new Intent()).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Maintenance tonight", ((TextView) notice.findViewById(R.id.dialog_error_desc)).getText().toString());
    }

    @Test
    public void notificationsNeedBothExtrasAndStopAtTheHiddenStore() {
        // Only "title" is given, so the screen finishes at once and toasts the no_message string.
        PopupNotif empty = Robolectric.buildActivity(PopupNotif.class, new Intent().putExtra("title", "x")).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(empty.getString(R.string.no_message), ShadowToast.getTextOfLatestToast());
        // The stored list lives under hidden keys.
        assertThrows(LinkageError.class, () -> Robolectric.buildActivity(PopupNotif.class,
                new Intent().putExtra("title", "Bonus").putExtra("msg", "Double coins")).setup());
        // With no extras at all the screen still reaches the stored-list read and throws.
        assertThrows(LinkageError.class, () -> Robolectric.buildActivity(PopupNotif.class).setup());
        // So is the address of an announcement.
        assertThrows(LinkageError.class, () -> Robolectric.buildActivity(PopupAr.class).setup());
    }
}
