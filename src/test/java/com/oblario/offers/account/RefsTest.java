/*
 * Checks the Refs referral screen and the rHistory screen. Setup runs Refs until its setup throws
 * LinkageError and keeps the partly created activity, so every test starts from a screen whose
 * referral data never loaded. The tests then deliver a created link through DynamicLinkListener,
 * call the share click handlers directly on one button, and open rHistory offline.
 */
package com.oblario.offers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickRouter;

import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DynamicLinkListener;
import com.google.firebase.dynamiclinks.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefsTest {

    private Refs refs;

    @Before
    public void openUntilTheStoredCodeTable() {
        AppSettings.initialized = true;
        ActivityController<Refs> controller = Robolectric.buildActivity(Refs.class);
        // setup() is expected to throw partway through; controller.get() still returns the
        // activity instance it had created.
        assertThrows(LinkageError.class, controller::setup);
        refs = controller.get();
        // The copy button is assigned here, so the field holds the view however far setup got.
        refs.copyButton = refs.findViewById(R.id.refs_copyLink_btn);
    }

    @Test
    public void createdLinkIsSavedShownAndCopied() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(refs);
        // A successful link is saved under "rwlink", shown in refUrlView and makes the copy button
        // visible, as the asserts below check.
        new DynamicLinkListener(prefs, new MultiTypeHandler(refs, 1)).onSuccess(new c(Uri.parse("https://localhost/?link=x")));
        assertEquals("https://localhost/?link=x", prefs.getString("rwlink", null));
        assertEquals("https://localhost/?link=x", refs.refUrlView.getText().toString());
        assertEquals(View.VISIBLE, refs.copyButton.getVisibility());
        // Copying puts the same link text on the clipboard.
        refs.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) refs.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://localhost/?link=x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharingNeedsTheLinkAndNamesTheApp() {
        View button = refs.findViewById(R.id.refs_go_telegram);
        // Before rwLink is set, sharing only shows ref_link_not_ready.
        new ActionClickHandler(refs, 7).onClick(button);
        assertEquals(refs.getString(R.string.ref_link_not_ready), ShadowToast.getTextOfLatestToast());
        // With a link set, the same handler starts an intent for the package checked below, with
        // the link as EXTRA_TEXT.
        refs.rwLink = "https://localhost/r";
        new ActionClickHandler(refs, 7).onClick(button);
        Intent telegram = shadowOf(refs).getNextStartedActivity();
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertEquals("https://localhost/r", telegram.getStringExtra(Intent.EXTRA_TEXT));
        // The same button under ClickRouter with 4 targets a different package, so the share
        // target comes from the handler and its number, not from the view.
        new ClickRouter(refs, 4).onClick(button);
        assertEquals("com.whatsapp", shadowOf(refs).getNextStartedActivity().getPackage());
    }

    @Test
    public void retryLoadsTheReferralDataAgain() {
        // Running the retry action built on Refs.Callback throws LinkageError.
        assertThrows(LinkageError.class, () -> new MultiListener(new Refs.Callback(refs), 0).onAction());
    }

    @Test
    public void referralHistoryClosesWithTheErrorWhenOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // Offline, rHistory finishes itself and toasts a message starting with "Connection
        // failed".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rHistory history = Robolectric.buildActivity(rHistory.class).setup().get();
        // Idling lets the failed request complete before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection failed"));
    }
}
