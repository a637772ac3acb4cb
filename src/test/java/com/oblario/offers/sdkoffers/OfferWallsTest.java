/*
 * Tests for the SDK offer-wall screens, each opened with a "user" extra and an "info" row naming
 * the wall and its app id, secret and zone. The tests check that walls finish when the user, row,
 * app id or secret is missing. They also cover the offertoro flow through its listener, the
 * adcolony no-fill timeout, and the walls that only report unavailable or show a dialog.
 * Offers.needsReload is shared with the Offers screen and set when a wall is opened.
 */
package com.oblario.offers.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.offers.Offers;
import com.oblario.offers.offers.SdkOffersFragment;
import com.offertoro.sdk.ui.activity.OfferToroWallActivity;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallsTest {

    @Before
    public void initialized() {
        AppSettings.initialized = true;
    }

    /** The extras that the SDK offers tab gives the wall it opens by name: the user and the row. */
    private static Intent wallIntent(Class<? extends Activity> wall) {
        // The row carries the wall's simple class name with fixed id, secret and zone; HashMap is
        // Serializable, so it travels as an extra.
        HashMap<String, String> info = new HashMap<>();
        info.put("name", wall.getSimpleName());
        info.put("app_id", "app1");
        info.put("app_secret", "s3");
        info.put("zone_id", "z1");
        return new Intent(RuntimeEnvironment.getApplication(), wall).putExtra("user", "u1").putExtra("info", info);
    }

    @Test
    public void offerToroWallOpensOnceTheSdkIsReady() {
        // The SDK tab reads the user from DeviceInfo's packed table, so building its grid stops there.
        assertThrows(LinkageError.class,
                () -> new SdkOffersFragment().new SdkOffersAdapter(RuntimeEnvironment.getApplication()));

        // The progress dialog stays up until the listener is called.
        offertoro wall = Robolectric.buildActivity(offertoro.class, wallIntent(offertoro.class)).setup().get();
        assertTrue(wall.progressDialog.isShowing());
        Offers.needsReload = false;
        wall.offerToroController.c_3 = 1;
        // After this call the progress dialog is gone, the wall activity is started without
        // "error_message", and needsReload is set so Offers asks for the balance again.
        wall.offerToroListener.a();
        assertFalse(wall.progressDialog.isShowing());
        Intent started = shadowOf(wall).getNextStartedActivity();
        assertEquals(OfferToroWallActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.hasExtra("error_message"));
        assertTrue(Offers.needsReload);

        // The message passed to b is toasted and the screen finishes.
        wall.offerToroListener.b("Bad key");
        assertEquals("Bad key", ShadowToast.getTextOfLatestToast());
        assertTrue(wall.isFinishing());
    }

    @Test
    public void wallsWithoutUserOrRowClose() {
        Intent noUser = wallIntent(offertoro.class);
        noUser.removeExtra("user");
        // A missing user, a missing row or a row without "app_id" each make the screen finish
        // during setup.
        assertTrue(Robolectric.buildActivity(offertoro.class, noUser).setup().get().isFinishing());
        Intent noRow = wallIntent(adcolony.class);
        noRow.removeExtra("info");
        assertTrue(Robolectric.buildActivity(adcolony.class, noRow).setup().get().isFinishing());
        Intent noAppId = wallIntent(adcolony.class);
        ((HashMap<?, ?>) noAppId.getSerializableExtra("info")).remove("app_id");
        assertTrue(Robolectric.buildActivity(adcolony.class, noAppId).setup().get().isFinishing());
        // without its secret the wall stays shut once the SDK is ready, and this screen closes
        Intent noSecret = wallIntent(offertoro.class);
        ((HashMap<?, ?>) noSecret.getSerializableExtra("info")).remove("app_secret");
        // Without "app_secret" setup completes, and the screen finishes only once the listener is
        // called.
        offertoro wall = Robolectric.buildActivity(offertoro.class, noSecret).setup().get();
        wall.offerToroListener.a();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void adColonyWithNoAdSaysNoFill() {
        adcolony wall = Robolectric.buildActivity(adcolony.class, wallIntent(adcolony.class)).setup().get();
        assertTrue(wall.progressDialog.isShowing());
        // Advancing the main looper by 60 seconds runs the delayed work; with no ad loaded the
        // screen toasts "No fill" and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("No fill", ShadowToast.getTextOfLatestToast());
        assertTrue(wall.isFinishing());
    }

    @Test
    public void wallsWithoutSdkSayUnavailable() {
        String unavailable = RuntimeEnvironment.getApplication().getString(R.string.offer_wall_unavailable);
        // Each of these three walls toasts offer_wall_unavailable and finishes.
        for (Class<? extends Activity> wall : new Class[]{applovin.class, chartboost.class, vungle.class}) {
            Activity activity = Robolectric.buildActivity(wall, wallIntent(wall)).setup().get();
            assertEquals(unavailable, ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            // Reset so the next pass checks its own toast and not the one left by the previous
            // wall.
            ShadowToast.reset();
        }
        // personaly shows a dialog instead of closing.
        Robolectric.buildActivity(personaly.class, wallIntent(personaly.class)).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
