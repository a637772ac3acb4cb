/*
 * Tests the login screen's entry routes: the email form and its credential check, the
 * forgotten-password dialog, register and phone results, Google and Facebook sign-in, the terms
 * link, and the attribution listener. Each route that reaches a server request ends in a
 * LinkageError, which is asserted. Error callbacks such as LoginRequestCallback and
 * RetrieveRequestCallback are constructed directly, with the dialog's submit button, to show
 * errors under the form or through a retry dialog that reopens the form it replaced. Result code 8
 * from the register or phone screens closes Login, and any other code leaves it open.
 */
package com.oblario.offers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import com.chartboost.sdk.impl.ScreenCallbacks;
import com.oblario.offers.R;
import com.oblario.offers.Tos;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.Surf;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Login login;

    @Before
    public void open() {
        AppSettings.initialized = true;
        AppSettings.putString("afl", "1");
        // The settings are written before the activity is built, so its setup sees the app as
        // initialized and finds "afl" stored.
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    /**
     * Opens the login dialog, fills both fields and returns its submit button for the test to
     * click.
     */
    private Button openLoginDialog(String email, String pass) {
        login.findViewById(R.id.login_go_login).performClick();
        ((EditText) login.loginDialog.findViewById(R.id.dialog_login_emailView)).setText(email);
        ((EditText) login.loginDialog.findViewById(R.id.dialog_login_passView)).setText(pass);
        return login.loginDialog.findViewById(R.id.dialog_login_submit);
    }

    @Test
    public void emailLoginChecksTheFormThenStopsAtTheKeyTable() {
        // An address with no domain ending is refused, and the error shows in the form's error
        // view.
        Button submit = openLoginDialog("someone@example", "secret12");
        submit.performClick();
        assertEquals(login.getString(R.string.invalid_email), login.errorView.getText().toString());
        ((EditText) login.loginDialog.findViewById(R.id.dialog_login_emailView)).setText("someone@example.com");
        assertThrows(LinkageError.class, submit::performClick);
    }

    @Test
    public void credentialsNeedAnEmailAndAPasswordOf8To20() {
        // validateCredentials returns an error string or null. The email is checked first, then
        // the password's presence and length. Here 7 and 21 characters are refused, while 8 and 20
        // pass, so the accepted range is 8 to 20.
        assertEquals(login.getString(R.string.invalid_email), login.validateCredentials("", "secret12"));
        assertEquals(login.getString(R.string.enter_pass), login.validateCredentials("a@b.co", ""));
        assertEquals(login.getString(R.string.pass_min), login.validateCredentials("a@b.co", "1234567"));
        assertEquals(login.getString(R.string.pass_max), login.validateCredentials("a@b.co", "123456789012345678901"));
        assertNull(login.validateCredentials("a@b.co", "12345678"));
        assertNull(login.validateCredentials("a@b.co", "12345678901234567890"));
    }

    @Test
    public void loginErrorsShowUnderTheFormOrOfferARetry() {
        Button submit = openLoginDialog("a@b.co", "12345678");
        // Set by hand, as a send would set it. A -2 error shows its message under the form and
        // clears it.
        login.requestPending = true;
        new LoginRequestCallback(login, submit).onError(-2, "wrong password");
        assertEquals("wrong password", login.errorView.getText().toString());
        assertFalse(login.requestPending);

        login.requestPending = true;
        // Offline, the form hides behind the retry dialog. The retry clears the pending flag,
        // restores the submit label and reopens the form.
        new LoginRequestCallback(login, submit).onError(-9, "offline");
        assertFalse(login.loginDialog.isShowing());
        login.retryDialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertFalse(login.requestPending);
        assertEquals(login.getString(R.string.login), submit.getText().toString());
        assertTrue(login.loginDialog.isShowing());
    }

    @Test
    public void signedInGoesToTosThenLoginCloses() {
        // navigateAfterLogin starts Tos at once but finishes Login only after a delay, which 2
        // seconds of idling covers.
        Login.navigateAfterLogin(login, login.loadingDialog);
        assertEquals(Tos.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordChecksTheEmailAndShowsTheAnswer() {
        openLoginDialog("", "");
        login.loginDialog.findViewById(R.id.dialog_login_fpassView).performClick();
        assertTrue(login.forgetDialog.isShowing());
        Button retrieve = login.forgetDialog.findViewById(R.id.dialog_retrieve_submit);
        // An empty email shows the retrieve error view. With an address, the request throws.
        retrieve.performClick();
        assertEquals(View.VISIBLE, login.retrieveErrorView.getVisibility());
        ((EditText) login.forgetDialog.findViewById(R.id.dialog_retrieve_emailView)).setText("a@b.co");
        assertThrows(LinkageError.class, retrieve::performClick);

        // The retry returns to the forgot dialog. A success shows an alert whose positive button
        // finishes Login.
        new RetrieveRequestCallback(login, retrieve).onError(-9, "offline");
        login.retryDialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertTrue(login.forgetDialog.isShowing());
        new RetrieveRequestCallback(login, retrieve).onSuccess("Mail sent");
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerAndPhoneResultsCloseLoginOnlyWhenSignedIn() {
        login.findViewById(R.id.login_go_register).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(Register.class.getName(), started.intent.getComponent().getClassName());
        // Mode 1 handles the result from Register: code 9 keeps Login open and code 8 closes it.
        new ScreenCallbacks(login, 1).onActivityResult(new ActivityResult(9, null));
        assertFalse(login.isFinishing());
        new ScreenCallbacks(login, 1).onActivityResult(new ActivityResult(8, null));
        assertTrue(login.isFinishing());
    }

    @Test
    public void googleSignInSendsTheTokenUntilTheKeyTable() {
        login.findViewById(R.id.login_goog_btn).performClick();
        // The Google button starts sign-in with request code 235. A canceled result shows the
        // login error toast with code 12501.
        assertEquals(235, shadowOf(login).getNextStartedActivityForResult().requestCode);
        login.onActivityResult(235, Activity.RESULT_CANCELED, new Intent());
        assertEquals(login.getString(R.string.login_error) + ": 12501", ShadowToast.getTextOfLatestToast());
        // An account with a token sends it on, and that request throws.
        Intent data = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("id-token"));
        assertThrows(LinkageError.class, () -> login.onActivityResult(235, Activity.RESULT_OK, data));
    }

    @Test
    public void facebookSignInSendsTheTokenUntilTheKeyTable() {
        // The Facebook button installs a callback manager. An error is shown as a toast with its
        // message, and a success sends the token until the request throws.
        login.findViewById(R.id.login_fb_btn).performClick();
        assertTrue(login.callbackManager instanceof com.facebook.internal.CallbackManagerImpl);
        FacebookLoginCallback callback = new FacebookLoginCallback(login);
        callback.onError(new com.facebook.FacebookException("denied"));
        assertEquals(login.getString(R.string.login_error) + ": denied", ShadowToast.getTextOfLatestToast());
        assertThrows(LinkageError.class, () -> callback.onSuccess(new com.facebook.login.r(new com.facebook.AccessToken("fb-token"))));
    }

    @Test
    public void nonOrganicInstallKeepsTheAttributionKey() {
        java.util.HashMap<String, Object> data = new java.util.HashMap<>();
        // An organic install stores nothing. A non-organic one stores the listener's key under
        // "d_key" and sets "apf".
        data.put("af_status", "Organic");
        new ConversionListener("dev").onConversionDataSuccess(data);
        assertFalse(Login.preferences.contains("d_key"));
        data.put("af_status", "Non-organic");
        new ConversionListener("dev").onConversionDataSuccess(data);
        assertEquals("dev", Login.preferences.getString("d_key", null));
        assertTrue(Login.preferences.getBoolean("apf", false));
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        // The terms link opens Surf with the terms page URL in its "url" extra.
        login.findViewById(R.id.login_tos_btn).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Surf.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://localhost/terms", intent.getStringExtra("url"));
    }
}
