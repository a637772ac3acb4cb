// Stand-in for the Facebook SDK's login logger (shrunk name): app-event logging is not rebuilt, so it records nothing.
package com.facebook.login;

import android.os.Bundle;

public final class n {
    public final Logger b = new Logger();
    public String c;

    public static final class Logger {
        public void a(Bundle parameters, String eventName) {
        }
    }

    public static final class a_2 {
        public static Bundle a(String authId) {
            Bundle bundle = new Bundle();
            bundle.putString("auth_id", authId);
            return bundle;
        }
    }
}
