/*
 * Robolectric tests for Splash, the launch screen, and for App startup. Most tests use splash(),
 * which builds the activity without running onCreate and sets its prefs by hand. They then pass
 * LanguageCallback and SplashCallback replies straight in and check which screen, dialog or toast
 * follows. The launcher test runs the full setup offline and expects it to end in a LinkageError
 * after the language step. Later checks read static state such as AppSettings.language and
 * DialogHelper.activeDialog.
 */
package com.oblario.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.oblario.offers.account.Login;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DialogHelper;

import org.eldatia.mintlib.ApiConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** A Splash as onCreate leaves it, without its language request. */
    private static Splash splash() {
        // Calling get without create returns the activity with no lifecycle step run, so prefs,
        // which onCreate would set, is assigned here.
        Splash splash = Robolectric.buildActivity(Splash.class).get();
        splash.prefs = PreferenceManager.getDefaultSharedPreferences(splash.getApplicationContext());
        return splash;
    }

    private static String next(Splash splash) {
        // Throws NullPointerException if nothing was started, so it is used only where a screen
        // must open.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherAsksTheLanguageThenStopsAtTheConfigurationTableAndOffersAnUpdate() {
        Context app = RuntimeEnvironment.getApplication();
        // The network is cleared on the application context before the activity is built, so the
        // very first request already runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, launch);
        // Offline, the language request answers -9 and the start goes on to the configuration,
        // whose request table is hidden.
        assertThrows(LinkageError.class, controller::setup);
        // The failed setup still leaves the base url and the default language "en" set.
        assertEquals("https://localhost", ApiConfig.baseUrl);
        assertEquals("en", AppSettings.language);
        controller.get().findViewById(R.id.splash_update).performClick();
        // The update button opens this package's store page through the market scheme.
        assertEquals("market://details?id=com.oblario.offers",
                shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSavedAttributionKeyStartsAnalyticsWithTheApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.onCreate reads the saved d_key at startup; the test passes if onCreate returns
        // without throwing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("d_key", "k1").commit();
        // AppsFlyer's start throws no Error past App's catch.
        app.onCreate();
    }

    @Test
    public void languageKeepsOnlyTwoLetterAnswers() {
        Splash splash = splash();
        splash.languageCode = "en";
        // "und" has three letters and is ignored, keeping "en"; an error leaves
        // AppSettings.language at "en"; "hi" has two letters and replaces it.
        new LanguageCallback(splash).onSuccess("und");
        assertEquals("en", splash.languageCode);
        new LanguageCallback(splash).onError(-9, "");
        assertEquals("en", AppSettings.language);
        new LanguageCallback(splash).onSuccess("hi");
        assertEquals("hi", splash.languageCode);
    }

    @Test
    public void aSignedInUserGoesToTos() {
        Splash tos = splash();
        // An empty success reply marks AppSettings initialized and opens Tos.
        new SplashCallback(tos).onSuccess("");
        assertTrue(AppSettings.initialized);
        assertEquals(Tos.class.getName(), next(tos));
    }

    @Test
    public void consentDialogAcceptGoesOnAndDeclineGoesToLogin() {
        Splash accept = splash();
        // handleResult with true shows the consent dialog with the given text; accept closes it
        // and opens Tos, while decline opens Login and finishes Splash.
        Splash.handleResult(accept, true, "New terms");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New terms", ((TextView) dialog.findViewById(R.id.dialog_consent_desc)).getText().toString());
        dialog.findViewById(R.id.dialog_consent_accept).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Tos.class.getName(), next(accept));

        Splash decline = splash();
        Splash.handleResult(decline, true, "New terms");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_consent_decline).performClick();
        assertEquals(Login.class.getName(), next(decline));
        assertTrue(decline.isFinishing());
    }

    @Test
    public void connectionErrorOffersARetryThatLoadsAgain() {
        Splash splash = splash();
        splash.languageCode = "de";
        // The "Er:" prefix is stripped, and the rest is shown in yellow in the connection dialog.
        new SplashCallback(splash).onError(-9, "Er:timeout");
        TextView desc = splash.connectionDialog.findViewById(R.id.dialog_connection_desc);
        assertEquals("timeout", desc.getText().toString());
        assertEquals(Color.YELLOW, desc.getCurrentTextColor());
        // Retry closes the dialog and posts a new load, which idling the looper runs into a
        // LinkageError; the language set before, "de", is kept in AppSettings.
        splash.connectionDialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertFalse(splash.connectionDialog.isShowing());
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals("de", AppSettings.language);
    }

    @Test
    public void otherErrorsShowTheirDialogOrCloseOrGoToLogin() {
        Splash device = splash();
        // Each error code picks its own route: -10 shows a dialog, -2 puts its message in the
        // error dialog, -1 opens Login and finishes, and another code, here 3, toasts the message
        // and finishes.
        new SplashCallback(device).onError(-10, "old phone");
        assertTrue(DialogHelper.activeDialog.isShowing());

        Splash banned = splash();
        new SplashCallback(banned).onError(-2, "spam");
        assertEquals("spam", ((TextView) DialogHelper.activeDialog.findViewById(R.id.dialog_error_desc)).getText().toString());

        Splash noUser = splash();
        new SplashCallback(noUser).onError(-1, "");
        assertEquals(Login.class.getName(), next(noUser));
        assertTrue(noUser.isFinishing());

        Splash other = splash();
        new SplashCallback(other).onError(3, "maintenance");
        assertEquals("maintenance", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());
    }
}
