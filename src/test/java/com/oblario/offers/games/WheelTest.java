/*
 * Robolectric tests for the prize wheel screen, with the device offline and Home.balance at 100.
 * Setup expects a LinkageError across setup and the first looper drain, then sets a cost of 10,
 * three plays and four segments through wheelView.setData. One test traces a spin from the stake
 * deduction, through the reply fields WheelView reads, to the new balance, the play count,
 * Confetti, and the card prize that opens ScratcherCat. The other tests step the multiplier
 * against the balance and free spins, and check the refusals when plays or segments run out.
 */
package com.oblario.offers.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.activity.result.ActivityResult;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.account.MultiCallback;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.Confetti;
import com.oblario.offers.offers.Offers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.WheelView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    private Wheel wheel;

    @Before
    public void openUntilTheLoadTable() {
        AppSettings.initialized = true;
        // Spins deduct from this static string, so every test starts again from 100.
        Home.balance = "100";
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<Wheel> controller = Robolectric.buildActivity(Wheel.class, new Intent(app, Wheel.class));
        // the load request stops at its packed path as the wheel is attached
        assertThrows(LinkageError.class, () -> {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();
        });
        wheel = controller.get();
        // what the load reply sets (Wheel's load callback b and h)
        wheel.cost = 10;
        wheel.playCount = 3;
        ArrayList<HashMap<String, String>> segments = new ArrayList<>();
        // Four segments, each holding its label under "t".
        for (String prize : new String[]{"5", "10", "20", "card"}) {
            HashMap<String, String> segment = new HashMap<>();
            segment.put("t", prize);
            segments.add(segment);
        }
        wheel.wheelView.setData(segments);
    }

    /**
     * Advances the main looper's clock, running the animation frames and posted tasks that fall
     * due in that time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void spinRunsToTheSpinTableAndACardComesBack() {
        wheel.startButton.performClick();
        // The stake is cost 10 x multiplier 1, so 100 - 10 = 90.
        assertEquals("90", wheel.balanceView.getText().toString());
        assertTrue(wheel.wheelView.busy);
        wheel.onBackPressed();
        assertEquals(wheel.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        // the wind-up over, the spin request stops at its packed path
        assertThrows(LinkageError.class, () -> idle(5));
        // The wheel view records "1" as its key once the spin request has been made.
        assertEquals("1", wheel.wheelView.wheelKey);

        // the reply as WheelResponseHandler leaves it: the won segment and the new state
        WheelView.applyValue(wheel.wheelView, 1);
        HashMap<String, String> result = new HashMap<>();
        result.put("balance", "120");
        result.put("free", "0");
        result.put("played", "2");
        result.put("card", "cat-7");
        result.put("message", "A card");
        wheel.wheelView.resultData = result;
        // Four more seconds let the wheel come to rest. The won segment, first at index 1, ends up
        // as the last entry, index 3, which is also the highlighted one.
        idle(4);
        assertFalse(wheel.wheelView.busy);
        assertEquals("10", wheel.wheelView.entries.get(3).get("t"));
        assertEquals(3, wheel.wheelView.highlightIndex);
        // it rests on a whole turn, so the won segment, now last, is under the pointer
        assertEquals(0f, wheel.wheelView.getRotation() % 360f, 0f);
        // The reply's balance, 120, replaces the static balance, and its played value sets
        // playCount to 2.
        assertEquals("120", Home.balance);
        assertEquals("120", wheel.balanceView.getText().toString());
        assertEquals(2, wheel.playCount);
        Intent confetti = shadowOf(wheel).getNextStartedActivityForResult().intent;
        assertEquals(Confetti.class.getName(), confetti.getComponent().getClassName());
        // Because the reply carried a card, Confetti gets code 11.
        assertEquals(11, confetti.getIntExtra("code", 0));

        // Result 11 with "btn" true opens ScratcherCat with id 7, parsed from "cat-7", and clears
        // the wheel's card.
        new MultiCallback(wheel, 4).onActivityResult(new ActivityResult(11, new Intent().putExtra("btn", true)));
        Intent shop = shadowOf(wheel).getNextStartedActivity();
        assertEquals(ScratcherCat.class.getName(), shop.getComponent().getClassName());
        assertEquals(7, shop.getIntExtra("id", 0));
        assertNull(wheel.card);
    }

    @Test
    public void multiplierFollowsTheBalanceAndFreeSpins() {
        // Minus does nothing at 1X. While lastPrize keeps the value setup left, plus does not
        // raise the multiplier either.
        wheel.findViewById(R.id.game_wheel_minusView).performClick();
        assertEquals("1X", wheel.multiplyView.getText().toString());
        wheel.findViewById(R.id.game_wheel_plusView).performClick();
        assertEquals(1, wheel.multiplier);

        wheel.lastPrize = 0;
        // With lastPrize at 0, ten plus clicks reach 10X, and the cost becomes 10 x 10 = 100, the
        // whole balance.
        for (int i = 0; i < 10; i++) wheel.findViewById(R.id.game_wheel_plusView).performClick();
        assertEquals("10X", wheel.multiplyView.getText().toString());
        assertEquals("100", wheel.costView.getText().toString());
        // Three free spins come off the multiplier in the cost: at 9X the cost shows (9 - 3) x 10
        // = 60, and the spin leaves 100 - 60 = 40.
        wheel.freeSpins = 3;
        wheel.findViewById(R.id.game_wheel_minusView).performClick();
        assertEquals("9X", wheel.multiplyView.getText().toString());
        assertEquals("60", wheel.costView.getText().toString());
        wheel.startButton.performClick();
        assertEquals("40", wheel.balanceView.getText().toString());
        // no change while the wheel turns
        wheel.findViewById(R.id.game_wheel_minusView).performClick();
        assertEquals(9, wheel.multiplier);
    }

    @Test
    public void spinNeedsPlaysAndSegments() {
        // With no plays left, the spin is refused with the try_tomorrow toast and the wheel stays
        // still.
        wheel.playCount = 0;
        wheel.startButton.performClick();
        assertEquals(wheel.getString(R.string.try_tomorrow), ShadowToast.getTextOfLatestToast());
        assertFalse(wheel.wheelView.busy);

        wheel.playCount = 1;
        // With no segments, the spin is refused with the wheel_empty toast and outOfSpins is set.
        wheel.wheelView.setData(new ArrayList<>());
        wheel.startButton.performClick();
        assertEquals(wheel.getString(R.string.wheel_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(wheel.outOfSpins);
        assertFalse(wheel.wheelView.busy);

        // The offer button starts Offers; the back button finishes the wheel screen.
        wheel.findViewById(R.id.game_wheel_offer).performClick();
        assertEquals(Offers.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
        wheel.findViewById(R.id.game_wheel_back).performClick();
        assertTrue(wheel.isFinishing());
    }
}
