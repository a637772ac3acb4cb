/*
 * Exercises phone sign-in against the FirebaseAuth instance, whose last verification options and
 * sign-in task the tests read and complete by hand. A number is built from the chosen country code
 * and sent for verification. On code sent, the screen moves to step 2 and takes a 6-digit code.
 * Failures give the input back by setting awaitingInput. The server callback opens Home with
 * result 8 or offers a retry.
 */
package com.oblario.offers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneTest {

    private LoginPhone phone;

    @Before
    public void open() {
        AppSettings.initialized = true;
        // Set before the screen is built because the submit stores the country code in these same
        // preferences, under "cc".
        Login.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        phone = Robolectric.buildActivity(LoginPhone.class).setup().get();
    }

    @Test
    public void numberThenCodeSignInUntilTheKeyTable() {
        phone.countryView.performClick();
        ListView list = phone.countryDialog.findViewById(R.id.dialog_country_list);
        // Row 1 of the country dialog is "+91", which becomes the prefix of fullPhone.
        list.performItemClick(null, 1, 0);
        assertEquals("+91", phone.countryView.getText().toString());
        phone.phoneInput.setText("9876543210");
        phone.submitButton.performClick();
        PhoneAuthOptions verification = FirebaseAuth.getInstance().verification;
        assertEquals("+91", Login.preferences.getString("cc", null));
        assertEquals(phone.fullPhone, verification.phoneNumber);

        // Code sent moves the screen to step 2 and relabels the button.
        verification.callbacks.onCodeSent("v-id", null);
        assertEquals(2, phone.step);
        assertEquals(phone.getString(R.string.verify_code), phone.submitButton.getText().toString());
        // A 5-digit code is refused with a toast. A 6-digit one is accepted and stops input.
        phone.phoneInput.setText("12345");
        phone.submitButton.performClick();
        assertEquals(phone.getString(R.string.invalid_verif_code), ShadowToast.getTextOfLatestToast());
        phone.phoneInput.setText("123456");
        phone.submitButton.performClick();
        assertFalse(phone.awaitingInput);
        // Completing the sign-in task lets its listener run on the next idle, which throws.
        FirebaseAuth.getInstance().signIn.setResult(null);
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void failedVerificationsLetTheUserTryAgain() {
        // Cleared first so the test shows that the failure callback sets it back.
        phone.awaitingInput = false;
        new PhoneVerifyCallback(phone).onVerificationFailed(new com.google.firebase.FirebaseException("quota"));
        assertEquals("quota", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.awaitingInput);

        phone.awaitingInput = false;
        // Mode 1 of the adapter handles the sign-in result. A failed task shows the invalid-code
        // toast and gives input back.
        FirebaseAuth.getInstance().signInWithCredential(null)
                .addOnCompleteListener(phone, new com.oblario.offers.MultiCallbackAdapter(phone, 1));
        FirebaseAuth.getInstance().signIn.setException(new com.google.firebase.auth.e("bad code"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone.getString(R.string.invalid_verif_code), ShadowToast.getTextOfLatestToast());
        assertTrue(phone.awaitingInput);
    }

    @Test
    public void serverSignInOpensHomeOrOffersARetryThatKeepsTheScreen() {
        // With "tos" already accepted, a server success goes to Home and sets result code 8, the
        // code that LoginTest shows closes Login.
        Login.preferences.edit().putBoolean("tos", true).commit();
        new LoginPhone.Callback(phone).onSuccess("");
        assertEquals(Home.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        assertEquals(8, shadowOf(phone).getResultCode());

        // A second screen is used so the error paths start from a fresh dialog state.
        LoginPhone other = Robolectric.buildActivity(LoginPhone.class).setup().get();
        new LoginPhone.Callback(other).onError(-9, "offline");
        // Exit only dismisses the dialog; the screen stays. Retry repeats the request, which
        // throws.
        other.dialog.findViewById(R.id.dialog_connection_exit).performClick();
        assertFalse(other.dialog.isShowing());
        assertFalse(other.isFinishing());
        new LoginPhone.Callback(other).onError(-9, "offline");
        assertThrows(LinkageError.class, () -> other.dialog.findViewById(R.id.dialog_connection_retry).performClick());
    }

    @Test
    public void backCloses() {
        // The back button finishes the screen.
        phone.findViewById(R.id.login_phone_back).performClick();
        assertTrue(phone.isFinishing());
    }
}
