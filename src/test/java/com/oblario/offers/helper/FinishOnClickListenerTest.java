package com.oblario.offers.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishOnClickListenerTest {
    @Test
    public void dismissesAndFinishesOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog keep = new AlertDialog.Builder(activity)
                .setPositiveButton("ok", new FinishOnClickListener(activity, false)).show();
        keep.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keep.isShowing());
        assertFalse(activity.isFinishing());

        AlertDialog close = new AlertDialog.Builder(activity)
                .setPositiveButton("ok", new FinishOnClickListener(activity, true)).show();
        close.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(close.isShowing());
        assertTrue(activity.isFinishing());
    }
}
