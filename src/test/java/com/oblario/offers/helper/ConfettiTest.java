/*
 * Robolectric tests for Confetti, the prize screen, launched with text, icon, code and button-text
 * extras. Both of its exits finish the screen and return the incoming code as the result code.
 * Only the main button adds a result intent carrying "btn" true, which the game tests above
 * require before a card or the card shop opens.
 */
package com.oblario.offers.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.oblario.offers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfettiTest {

    @Before
    public void initialized() {
        // A static flag, set again before each Confetti screen is built.
        AppSettings.initialized = true;
    }

    private static Confetti prize(int code) {
        Intent intent = new Intent().putExtra("text", "You won 2 scratch cards").putExtra("icon", R.drawable.icon_card)
                .putExtra("code", code).putExtra("btn_text", "Check card");
        // Running setup fills the views from the extras before the test reads them.
        return Robolectric.buildActivity(Confetti.class, intent).setup().get();
    }

    @Test
    public void buttonReturnsTheGamesCodeMarkedAsOpened() {
        Confetti confetti = prize(12);
        assertEquals("You won 2 scratch cards", ((TextView) confetti.findViewById(R.id.confetti_text)).getText().toString());
        Button button = confetti.findViewById(R.id.confetti_btn);
        assertEquals("Check card", button.getText().toString());
        // The button finishes the screen, returning code 12 as the result code, with "btn" true in
        // the result intent.
        button.performClick();
        ShadowActivity shadow = shadowOf(confetti);
        assertTrue(confetti.isFinishing());
        assertEquals(12, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("btn", false));
    }

    @Test
    public void closingReturnsTheCodeWithoutTheButtonMark() {
        Confetti confetti = prize(56);
        // The ad load callback is fired by hand before closing; after the close, adLoaded reads
        // false.
        new UnityAdsLoadListener(confetti).onUnityAdsAdLoaded("video");
        confetti.findViewById(R.id.confetti_close).performClick();
        assertTrue(confetti.isFinishing());
        assertEquals(56, shadowOf(confetti).getResultCode());
        // Closing sets the code but no result intent, so there is no "btn" mark.
        assertNull(shadowOf(confetti).getResultIntent());
        assertEquals(false, confetti.adLoaded);
    }
}
