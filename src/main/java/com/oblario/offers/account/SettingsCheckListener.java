/*
 * Turns a notification switch change into a Firebase Messaging task chained on instance.j, letting
 * only one change run at a time through settings.busy.
 */
package com.oblario.offers.account;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.chartboost.sdk.impl.ScreenCallbacks;
import com.oblario.offers.MultiCallbackAdapter;
import com.oblario.offers.MultiTypeListener;
import com.oblario.offers.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Settings settings;

    public SettingsCheckListener(Settings settings){
        this.settings=settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While busy, the switch is set back to its old state and a wait message is shown. busy is
        // set before either task starts, and the enable path's MultiListener kind 1 clears it when
        // that task completes.
        if(settings.busy){
            Toast.makeText(settings,settings.getString(R.string.please_wait),Toast.LENGTH_LONG).show();
            settings.notificationSwitch.setChecked(!isChecked);
        }else{
            settings.busy=true;
            if(isChecked){
                FirebaseMessaging instance;
                // Getting the instance is synchronized on the FirebaseMessaging class.
                synchronized (FirebaseMessaging.class){
                    instance=FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                instance.j.onSuccessTask(new MultiTypeListener("misc",14)).addOnCompleteListener(new MultiListener(settings,1));
            }else{
                FirebaseMessaging instance;
                synchronized (FirebaseMessaging.class){
                    instance=FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                instance.j.onSuccessTask(new ScreenCallbacks("misc",10)).addOnCompleteListener(new MultiCallbackAdapter(settings,2));
            }
        }
    }
}
