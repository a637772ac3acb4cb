/*
 * Reacts to the reply to an enrollment request on behalf of the Home screen. Success replies hand
 * over to Home.onEnrolled. Errors and empty replies set enrollState back to 0 and restore the
 * enroll button to its enroll_now label at full opacity, so the user can try again.
 */
package com.oblario.offers;

import android.content.Intent;
import android.support.v4.media.BaseResultCallback;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.offers.Offers;

public final class EnrollCallback extends BaseResultCallback{
    public final Home home;

    public EnrollCallback(Home home){
        this.home = home;
    }

    @Override
    public void onError(int code, String message) {
        home.enrollState = 0;
        home.enrollButton.setText(home.getString(R.string.enroll_now));
        home.enrollButton.setAlpha(1.0f);
        Toast.makeText(home, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(@NonNull String result) {
        // Only the replies "2" and "1" count as enrolled, and "2" also shows the enrolled_already
        // toast; any other reply leaves the screen unchanged.
        if(result.equals("2")){
            home.onEnrolled();
            Toast.makeText(home, home.getString(R.string.enrolled_already), Toast.LENGTH_LONG).show();
        } else if(result.equals("1"))
            home.onEnrolled();
    }

    @Override
    public void handleEmpty(){
        home.enrollState = 0;
        home.enrollButton.setText(home.getString(R.string.enroll_now));
        home.enrollButton.setAlpha(1.0f);
        // The offers dialog is built once and kept on Home, so later empty replies show the same
        // dialog again instead of creating another.
        if(home.offersDialog == null){
            home.offersDialog = DialogHelper.createOffersDialog(home, new DialogHelper.DialogCallback() {
                @Override
                public void onPositive() {
                    home.offersDialog.dismiss();
                    home.startActivity(new Intent(home, Offers.class));
                }

                @Override
                public void onNegative() {
                    home.offersDialog.dismiss();
                }
            });
        }
        home.offersDialog.show();
    }
}
