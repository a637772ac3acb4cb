/*
 * Covers the two link entry screens. Dlink reads a dynamic link whose "link" parameter wraps a
 * referral link, stores the code found after "iby=" under "rfb", and goes on to Splash. Deeplink
 * takes site links: its setup ends in a LinkageError, after which the test drives it through
 * DeeplinkCallback and its sign-in and close buttons.
 */
package com.oblario.offers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.oblario.offers.MultiCallbackAdapter;
import com.oblario.offers.R;
import com.oblario.offers.Splash;
import com.oblario.offers.helper.Dlink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    /**
     * Wraps a link in an ACTION_VIEW intent, the form in which both screens receive it.
     */
    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    @Test
    public void dynamicLinkSavesTheReferralAndOpensSplash() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The inner referral link is encoded into the outer link's "link" parameter; its "iby"
        // value is what ends up in preferences.
        Dlink dlink = Robolectric.buildActivity(Dlink.class,
                view("https://localhost/?link=" + Uri.encode("https://localhost/refer/?iby=ABCDEFGHIJKLM"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ABCDEFGHIJKLM", prefs.getString("rfb", null));
        assertEquals(Splash.class.getName(), shadowOf(dlink).getNextStartedActivity().getComponent().getClassName());
        // Removed so the second case starts with no stored referral.
        prefs.edit().remove("rfb").commit();

        // A link without "iby" stores nothing.
        Dlink plain = Robolectric.buildActivity(Dlink.class, view("https://localhost/refer/")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prefs.getString("rfb", null));
        // Mode 0 of the adapter reports a failed link read, and Splash is still the next screen.
        new MultiCallbackAdapter(plain, 0).onFailure(new Exception("unreadable"));
        // The first queued start is skipped so the assertion reads the one made after the failure.
        shadowOf(plain).getNextStartedActivity();
        assertEquals(Splash.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void siteLinkStopsAtTheAnswerTableThenSignsInAgainOrCloses() {
        ActivityController<Deeplink> controller = Robolectric.buildActivity(Deeplink.class, view("https://localhost/verify?t=1"));
        assertThrows(LinkageError.class, controller::setup);
        Deeplink deeplink = controller.get();

        // An error puts its message in the message view.
        new Deeplink.DeeplinkCallback(deeplink).onError(-1, "Link expired");
        assertEquals("Link expired", deeplink.messageView.getText().toString());
        // A success makes the sign-in button visible. Clicking it goes on to a request that
        // throws.
        new Deeplink.DeeplinkCallback(deeplink).onSuccess("Email verified");
        assertEquals(View.VISIBLE, deeplink.findViewById(R.id.deeplink_signin).getVisibility());
        assertThrows(LinkageError.class, () -> deeplink.findViewById(R.id.deeplink_signin).performClick());
        deeplink.findViewById(R.id.deeplink_close).performClick();
        assertTrue(deeplink.isFinishing());
    }

    @Test
    public void failedLinkCloses() {
        // A path the screen does not handle also fails during setup, and close still finishes it.
        ActivityController<Deeplink> controller = Robolectric.buildActivity(Deeplink.class, view("https://localhost/x"));
        assertThrows(LinkageError.class, controller::setup);
        controller.get().findViewById(R.id.deeplink_close).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
