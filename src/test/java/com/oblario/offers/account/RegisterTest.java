/*
 * Tests the Register form. fill builds a fresh activity for each case and types all five fields,
 * and the tests click submit to see which field gets an error. The cases show the name checked
 * before the email and the email before the password length, with only the first failing field
 * marked. A form that passes every check shows the loading dialog and then throws LinkageError. A
 * referral code stored under "rfb" in Login.preferences fills the referral field and locks it.
 */
package com.oblario.offers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.Surf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void initialized() {
        AppSettings.initialized = true;
        // Points the static at the default preferences, so the "rfb" entry written in
        // deepLinkReferralIsLockedIn goes there.
        Login.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call builds a new activity, so an error set in one case never carries over into the
     * next.
     */
    private static Register fill(String name, String email, String pass, String pass2, String ref) {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        register.nameInput.setText(name);
        register.emailInput.setText(email);
        register.passwordInput.setText(pass);
        register.passwordConfirmInput.setText(pass2);
        register.referralInput.setText(ref);
        return register;
    }

    @Test
    public void validFormIsSentUntilTheKeyTable() {
        Register register = fill("Ann", "ann@example.com", "secret123", "secret123", "");
        // An empty referral code is accepted; submit opens loadingDialog before the send throws.
        assertThrows(LinkageError.class, () -> register.findViewById(R.id.register_submit).performClick());
        assertTrue(register.loadingDialog.isShowing());
    }

    @Test
    public void formRulesMarkTheFirstWrongField() {
        Register mismatch = fill("Ann", "ann@example.com", "secret123", "secret124", "");
        mismatch.findViewById(R.id.register_submit).performClick();
        assertEquals(mismatch.getString(R.string.pass_not_match), mismatch.passwordConfirmInput.getError().toString());

        // Twelve characters are rejected as a referral code; the code stored in the deep-link test
        // has thirteen.
        Register ref = fill("Ann", "ann@example.com", "secret123", "secret123", "ABCDEFGHIJKL");
        ref.findViewById(R.id.register_submit).performClick();
        assertEquals(ref.getString(R.string.invalid_ref_code), ref.referralInput.getError().toString());

        // Name, email and password are all wrong here, yet only the name is marked: the first
        // failing rule wins and later fields are left without an error.
        Register name = fill("", "bad", "short", "short", "");
        name.findViewById(R.id.register_submit).performClick();
        assertEquals(name.getString(R.string.enter_name), name.nameInput.getError().toString());
        assertNull(name.emailInput.getError());

        Register email = fill("Ann", "bad", "short", "short", "");
        email.findViewById(R.id.register_submit).performClick();
        assertEquals(email.getString(R.string.invalid_email), email.emailInput.getError().toString());

        // Five characters fall below the minimum that "secret123", with nine, meets.
        Register pass = fill("Ann", "ann@example.com", "short", "short", "");
        pass.findViewById(R.id.register_submit).performClick();
        assertEquals(pass.getString(R.string.pass_min), pass.passwordInput.getError().toString());

        // Twenty-one characters trip pass_max while nine pass, so the longest accepted length lies
        // between 9 and 20.
        Register longPass = fill("Ann", "ann@example.com", "123456789012345678901", "123456789012345678901", "");
        longPass.findViewById(R.id.register_submit).performClick();
        assertEquals(longPass.getString(R.string.pass_max), longPass.passwordInput.getError().toString());
    }

    @Test
    public void deepLinkReferralIsLockedIn() {
        // commit() writes synchronously, so the code is stored before the activity is built.
        Login.preferences.edit().putString("rfb", "ABCDEFGHIJKLM").commit();
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        assertEquals("ABCDEFGHIJKLM", register.referralInput.getText().toString());
        // A stored code also disables the field, so it can't be edited.
        assertFalse(register.referralInput.isEnabled());
        // Removed again, so later tests see no locked code.
        Login.preferences.edit().remove("rfb").commit();
    }

    @Test
    public void retryResendsTheFormAndTermsAndBackWork() {
        Register register = fill("Ann", "ann@example.com", "secret123", "secret123", "");
        // The terms button opens Surf with the terms address under the "url" extra.
        register.findViewById(R.id.register_tos_btn).performClick();
        Intent terms = shadowOf(register).getNextStartedActivity();
        assertEquals(Surf.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://localhost/terms", terms.getStringExtra("url"));
        // The retry action rebuilt on RegistrationCallback is expected to throw LinkageError.
        assertThrows(LinkageError.class, () -> new androidx.core.app.RetryResultHandler(new Register.RegistrationCallback(register), 6).onAction());
        // Back finishes the activity with result code 9.
        register.findViewById(R.id.register_back).performClick();
        assertTrue(register.isFinishing());
        assertEquals(9, shadowOf(register).getResultCode());
    }
}
