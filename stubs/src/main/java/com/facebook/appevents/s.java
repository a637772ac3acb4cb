// Stand-in for the Facebook SDK's user data store (shrunk name): its shared preferences, opened on first use.
package com.facebook.appevents;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class s {
    public static final AtomicBoolean d = new AtomicBoolean(false);
    public static final Companion a = new Companion();
    public static SharedPreferences c_3;

    public static final class Companion {
        public void b() {
            c_3 = FacebookSdk.a().getSharedPreferences("com.facebook.appevents.UserDataStore.userData", 0);
            d.set(true);
        }
    }
}
