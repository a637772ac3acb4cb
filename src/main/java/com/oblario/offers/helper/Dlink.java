package com.oblario.offers.helper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblario.offers.MultiCallbackAdapter;
import com.oblario.offers.account.MultiListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

/**
 * Receives a dynamic link: MultiListener saves its referral code ("iby" as "rfb") and opens
 * Splash; a link that cannot be read opens Splash too (MultiCallbackAdapter).
 */
public class Dlink extends AppCompatActivity {

    /** The link's answer goes to this callback (MultiTypeHandler for Refs). */
    public interface DlinkCallback {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new MultiListener(this, 0))
                .addOnFailureListener(this, new MultiCallbackAdapter(this, 0));
    }
}
