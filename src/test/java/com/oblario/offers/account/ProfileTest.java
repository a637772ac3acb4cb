/*
 * Drives the Profile activity under Robolectric with no active network, so the screen's first load
 * fails and leaves a retry dialog open. Each test starts from the activity built in setup. Profile
 * data is filled by handing a map straight to ProfileLoadCallback, and the tests then click views
 * and dialog buttons to check the name, password, delete, avatar, logout and close flows. Steps
 * that get past the screen's own checks are expected to throw LinkageError, so those tests end at
 * that throw and check only the state reached before it.
 */
package com.oblario.offers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.app.RetryResultHandler;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.squareup.picasso.PicassoProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
public class ProfileTest {

    private Profile profile;

    @Before
    public void openOffline() {
        // Set first, so the flag is already true when Profile is built a few lines below.
        AppSettings.initialized = true;
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline, which is why the retry test finds
        // the retry dialog already showing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Registers Picasso's provider before Profile is built, so Picasso has a context when the
        // screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        profile = Robolectric.buildActivity(Profile.class).setup().get();
        // Runs the posted main-looper work, so the failed offline load has finished before any
        // test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a complete profile reply and feeds it to ProfileLoadCallback as a successful load
     * would; only the inviter value changes between the two callers.
     */
    private void fill(String inviter) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "Ann");
        map.put("email", "ann@example.com");
        map.put("code", "ABCDEFGHIJKLM");
        map.put("cc", "IN");
        // With "-none-" the code entry row ends up visible, while a name such as "Bob" hides the
        // row and shows the inviter instead.
        map.put("inv", inviter);
        new ProfileLoadCallback(profile).handleMap(map);
    }

    @Test
    public void profileLoadRetriesThenFillsAndSendsTheInviterCodeUntilTheKeyTable() {
        assertTrue(profile.retryDialog.isShowing());
        // Retry closes the dialog at once; idling then lets the new offline attempt fail and
        // reopen it.
        profile.retryDialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertFalse(profile.retryDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.retryDialog.isShowing());
        fill("-none-");
        assertEquals("Ann", profile.nameView.getText().toString());
        assertEquals(View.VISIBLE, profile.codeHolder.getVisibility());
        // With the code input still empty, this click returns normally; the same click after a
        // code is typed throws.
        profile.findViewById(R.id.profile_codeBtn).performClick();
        // Thirteen characters, the same length as the code in fill.
        profile.codeInput.setText("ZYXWVUTSRQPON");
        assertThrows(LinkageError.class, () -> profile.findViewById(R.id.profile_codeBtn).performClick());
    }

    @Test
    public void invitedUserSeesTheInviterAndCopiesTheCode() {
        fill("Bob");
        assertEquals("Bob", profile.invitedByView.getText().toString());
        assertEquals(View.GONE, profile.codeHolder.getVisibility());
        // Clicking the shown code puts it on the clipboard and raises the ref_code_copied toast.
        profile.codeView.performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABCDEFGHIJKLM", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(profile.getString(R.string.ref_code_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameChangeNeedsANameThenSendsIt() {
        profile.nameView.performClick();
        assertEquals(profile.getString(R.string.change_name),
                ((TextView) profile.editDialog.findViewById(R.id.dialog_profile_titleView)).getText().toString());
        Button update = profile.editDialog.findViewById(R.id.dialog_profile_btn);
        // An empty name only gives the "Enter your name" toast and does not throw.
        update.performClick();
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.editDialog.findViewById(R.id.dialog_profile_inputEdit)).setText("Annie");
        // The dialog is already closed by the time the send throws, as the next line checks.
        assertThrows(LinkageError.class, update::performClick);
        assertFalse(profile.editDialog.isShowing());
    }

    @Test
    public void passwordChangeChecksLengthAndRetypeThenSendsBoth() {
        // Five characters are below the minimum, so the button only toasts pass_min.
        profile.newPassInput.setText("short");
        profile.findViewById(R.id.profile_new_passBtn).performClick();
        assertEquals(profile.getString(R.string.pass_min), ShadowToast.getTextOfLatestToast());
        profile.newPassInput.setText("newsecret1");
        // A long enough new password opens the confirm dialog. Clicking update there with the old
        // and confirm fields empty leaves it open.
        profile.findViewById(R.id.profile_new_passBtn).performClick();
        assertTrue(profile.changePassDialog.isShowing());
        View update = profile.changePassDialog.findViewById(R.id.dialog_change_pass_update);
        update.performClick();
        assertTrue(profile.changePassDialog.isShowing());
        profile.oldPassInput.setText("oldsecret1");
        profile.confirmPassInput.setText("newsecret2");
        // A retype that differs from the new password closes the dialog without throwing. Only the
        // matching retype on the next click reaches the throw.
        update.performClick();
        assertFalse(profile.changePassDialog.isShowing());
        profile.confirmPassInput.setText("newsecret1");
        assertThrows(LinkageError.class, update::performClick);
    }

    @Test
    public void deleteAsksFirstThenShowsTheServerAnswer() {
        // The first delete click only asks the question; "no" dismisses it without further effect.
        profile.findViewById(R.id.profile_go_delete).performClick();
        assertEquals(profile.getString(R.string.delete_acc_desc),
                ((TextView) profile.deleteDialog.findViewById(R.id.dialog_quit_desc)).getText().toString());
        profile.deleteDialog.findViewById(R.id.dialog_quit_no).performClick();
        assertFalse(profile.deleteDialog.isShowing());
        profile.findViewById(R.id.profile_go_delete).performClick();
        profile.deleteDialog.findViewById(R.id.dialog_quit_yes).performClick();
        // After "yes" and an idle, the newest dialog is showing while the answer is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A "deleted" answer sets result code 9 and finishes the activity.
        new ProfileUpdateCallback(profile).onSuccess("deleted");
        assertEquals(9, shadowOf(profile).getResultCode());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void avatarPickIsSentUntilTheUploadTable() {
        // With storage permission granted, the avatar click starts an ACTION_PICK intent for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        profile.findViewById(R.id.profile_avatarNew).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG is registered for the picked URI, so reading it returns valid image data
        // before the upload path throws.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The pick result is handed straight to a RetryResultHandler built with 4, the way an
        // activity result would arrive.
        assertThrows(LinkageError.class, () -> new RetryResultHandler(profile, 4).onActivityResult(
                new ActivityResult(Activity.RESULT_OK, new Intent().setData(picked))));
    }

    @Test
    public void logoutAndCloseLeaveTheScreen() {
        profile.findViewById(R.id.profile_go_logout).performClick();
        assertEquals(9, shadowOf(profile).getResultCode());
        assertTrue(profile.isFinishing());
        // A second activity is built because the first is already finishing after logout.
        Profile other = Robolectric.buildActivity(Profile.class).setup().get();
        other.findViewById(R.id.profile_close).performClick();
        assertTrue(other.isFinishing());
    }
}
