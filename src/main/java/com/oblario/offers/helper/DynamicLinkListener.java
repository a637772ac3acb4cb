/*
 * Handles a successful link lookup. It saves the link's text under "rwlink" in the given
 * SharedPreferences and, when a callback was supplied, passes the link to the Refs screen behind
 * that callback, which then shows it. Both constructor arguments are held as Object and cast only
 * when used. They must therefore be a SharedPreferences and a Dlink.DlinkCallback that is a
 * MultiTypeHandler targeting Refs, or onSuccess throws ClassCastException. The second interface
 * method only forwards to its argument's o0().
 */
package com.oblario.offers.helper;

import android.content.SharedPreferences;
import android.net.Uri;

import com.oblario.offers.account.Refs;
import com.oblario.offers.MultiTypeHandler;
import com.google.android.gms.tasks.OnSuccessListener;

public final class DynamicLinkListener implements OnSuccessListener, com.google.android.exoplayer2.util.n.a_2 {
    public final Object prefs;
    public final Object callback;
    public DynamicLinkListener(Object preferences, Object dlinkCallback) {
        prefs = preferences;
        callback = dlinkCallback;
    }
    @Override
    public void onSuccess(Object result) {
        SharedPreferences preferences = (SharedPreferences) prefs;
        Dlink.DlinkCallback dlinkCallback = (Dlink.DlinkCallback) callback;
        Uri uri = ((com.google.firebase.dynamiclinks.c) result).z();
        // The link is saved before the callback check, so it is kept even with no screen to
        // update; apply writes asynchronously.
        preferences.edit().putString("rwlink",  uri.toString()).apply();
        if (dlinkCallback != null) {
            String link = uri.toString();
            // The referral link field is set before showReferralLink is called so the screen reads
            // the new value.
            Refs refs = (Refs) ((MultiTypeHandler) dlinkCallback).target;
            refs.rwLink = link;
            refs.showReferralLink();
        }
    }
    @Override
    public void a(Object listener) {
        ((com.google.android.exoplayer2.analytics.b) listener).o0();
    }
}
