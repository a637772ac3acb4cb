package com.oblario.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.oblario.offers.helper.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TosTest {

    @Before
    public void initialized() {
        AppSettings.initialized = true;
    }

    @Test
    public void acceptSavesTheTermsAndOpensHome() {
        Tos tos = Robolectric.buildActivity(Tos.class).setup().get();
        tos.findViewById(R.id.tos_accept).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("tos", false));
        assertEquals(Home.class.getName(), shadowOf(tos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tos.isFinishing());
    }

    @Test
    public void closeWorksOnlyWhenTheTermsWereAcceptedBefore() {
        Tos required = Robolectric.buildActivity(Tos.class).setup().get();
        required.findViewById(R.id.tos_close).performClick();
        assertFalse(required.isFinishing());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("tos", true).commit();
        Tos again = Robolectric.buildActivity(Tos.class).setup().get();
        again.findViewById(R.id.tos_close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void termsShowOrOfferARetry() {
        Tos tos = Robolectric.buildActivity(Tos.class).setup().get();
        new Tos.TosCallback(tos).onSuccess("Be kind");
        assertEquals("Be kind", tos.termsView.getText().toString());
        new Tos.TosCallback(tos).onError(-9, "offline");
        assertTrue(tos.retryDialog.isShowing());
        new Tos.TosCallback(tos).onError(0, "closed");
        assertEquals("closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screensGoToSplashUntilTheAppIsInitialized() {
        AppSettings.initialized = false;
        Tos tos = Robolectric.buildActivity(Tos.class).setup().get();
        assertEquals(Splash.class.getName(), shadowOf(tos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tos.isFinishing());
    }
}
