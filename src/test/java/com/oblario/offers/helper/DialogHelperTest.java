/*
 * Robolectric tests for DialogHelper's static dialog builders on a plain AppCompatActivity. The
 * connection and retry forms reuse a dialog passed in and rebind its retry action. The connection
 * dialog's exit button and the error dialog finish the activity, while a notice only closes
 * itself. showMessage finishes the screen only when its flag is true. The calls list records which
 * retry actions ran, and in what order.
 */
package com.oblario.offers.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.oblario.offers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private AppCompatActivity activity;
    /**
     * Compared through its toString, so both the order and the count of the actions are checked.
     */
    private final ArrayList<String> calls = new ArrayList<>();

    @Before
    public void screen() {
        // A fresh activity for each test, because several of the checks finish it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Reads the text of a TextView in the dialog; a view of any other type fails the cast.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void connectionDialogRetriesWithTheLatestListenerOrClosesTheScreen() {
        // Passing null makes the helper build a new dialog.
        Dialog dialog = DialogHelper.showConnectionDialog(null, activity, () -> calls.add("first"));
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Every retry form reuses the dialog it is given, with the new action.
        assertSame(dialog, DialogHelper.showConnectionDialog(dialog, activity, () -> calls.add("second")));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_connection_retry).performClick();
        // Only "second" is recorded, so the first action was replaced and not added to.
        assertEquals("[second]", calls.toString());
        // The retry form takes a view click listener instead of a Runnable, on the same dialog.
        DialogHelper.showRetryDialog(dialog, activity, view -> calls.add("click"));
        dialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertEquals("[second, click]", calls.toString());
        // Exit dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.dialog_connection_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorDialogClosesItsScreenAndTheNoticeOnlyItself() {
        DialogHelper.showNotice(activity, "Back <b>soon</b>");
        Dialog notice = ShadowDialog.getLatestDialog();
        // The HTML tags are rendered rather than shown, so the text reads "Back soon".
        assertEquals("Back soon", text(notice, R.id.dialog_error_desc));
        notice.findViewById(R.id.dialog_error_close).performClick();
        assertFalse(notice.isShowing());
        assertFalse(activity.isFinishing());

        // The error dialog is also kept in DialogHelper.activeDialog.
        Dialog error = DialogHelper.showErrorDialog(activity, "Banned", "Contact support");
        assertSame(error, DialogHelper.activeDialog);
        assertEquals("Banned", text(error, R.id.dialog_error_title));
        assertEquals("Contact support", text(error, R.id.dialog_error_desc));
        error.findViewById(R.id.dialog_error_close).performClick();
        assertFalse(error.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageFinishesTheScreenOnlyWhenAsked() {
        DialogHelper.showMessage(activity, "Saved", false);
        AlertDialog kept = (AlertDialog) ShadowDialog.getLatestDialog();
        kept.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is drained because an AlertDialog button dismisses its dialog through a
        // posted message.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kept.isShowing());
        assertFalse(activity.isFinishing());
        // With the flag true, closing the message also finishes the activity.
        DialogHelper.showMessage(activity, "Removed", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
