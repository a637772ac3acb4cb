/*
 * Checks the terms screen while offline. Opening it runs setup until the terms request throws a
 * LinkageError, by which point the views exist. Tests then click accept and close, feed
 * TosCallback results directly, and check the redirect to Splash when the app is not initialized.
 * The "tos" flag in the default shared preferences both records acceptance and decides whether
 * close may finish the screen.
 */
package com.oblario.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.oblario.offers.helper.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TosTest {

    @Before
    public void initializedAndOffline() {
        // Set before each test so the screen stays up; the Splash test sets it back to false
        // itself.
        AppSettings.initialized = true;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The terms request's first answer stops at the hidden device table, after the screen is up. */
    private static Tos open() {
        ActivityController<Tos> controller = Robolectric.buildActivity(Tos.class);
        assertThrows(LinkageError.class, controller::setup);
        return controller.get();
    }

    @Test
    public void acceptSavesTheTermsAndOpensHome() {
        Tos tos = open();
        tos.findViewById(R.id.tos_accept).performClick();
        // Accepting stores "tos" as true, starts Home and finishes the terms screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("tos", false));
        assertEquals(Home.class.getName(), shadowOf(tos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tos.isFinishing());
    }

    @Test
    public void closeWorksOnlyWhenTheTermsWereAcceptedBefore() {
        Tos required = open();
        required.findViewById(R.id.tos_close).performClick();
        // With no stored acceptance, close leaves the screen open.
        assertFalse(required.isFinishing());

        // commit writes the flag at once, so the next screen opened reads it as true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("tos", true).commit();
        Tos again = open();
        again.findViewById(R.id.tos_close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void termsShowOrOfferARetry() {
        Tos tos = open();
        // A success puts the returned text in the terms view, and a -9 error shows the retry
        // dialog.
        new Tos.TosCallback(tos).onSuccess("Be kind");
        assertEquals("Be kind", tos.termsView.getText().toString());
        new Tos.TosCallback(tos).onError(-9, "offline");
        assertTrue(tos.retryDialog.isShowing());
    }

    @Test
    public void screensGoToSplashUntilTheAppIsInitialized() {
        // Cleared before open, so the check made during setup sees an uninitialized app. Setup
        // still ends in the LinkageError that open expects.
        AppSettings.initialized = false;
        Tos tos = open();
        assertEquals(Splash.class.getName(), shadowOf(tos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tos.isFinishing());
    }
}
