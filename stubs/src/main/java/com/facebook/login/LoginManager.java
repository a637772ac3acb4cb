// Stand-in for the Facebook SDK's LoginManager (shrunk member names): it hands a login result to the registered callback; with no sign-in service, the result only comes from a test.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.i;

public final class LoginManager {
    public static final String h_3 = "LoginManager";
    private static final LoginManager instance = new LoginManager();
    public final String a = "NATIVE_WITH_FALLBACK";
    public final String b_3 = "friends";
    public final String d_3 = "rerequest";
    public final LoginTargetApp e_3 = LoginTargetApp.FACEBOOK;

    public static LoginManager a() {
        return instance;
    }

    // Login logging is not rebuilt.
    public static void b(Context context, LoginClient.Result.a_2 code, Object loggingExtras, Exception error,
                         boolean wasLoginActivityTried, LoginClient.Request request) {
    }

    // A cancelled login reaches onCancel; an OK result with an "access_token" extra reaches onSuccess.
    public boolean c(int resultCode, Intent data, i<r> callback) {
        if (callback == null) {
            return true;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && token != null) {
            callback.onSuccess(new r(new AccessToken(token)));
        } else {
            callback.onError(new FacebookException("Unexpected call to LoginManager.onActivityResult"));
        }
        return true;
    }

    public static final class a_2 {
        public static boolean a(String permission) {
            return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
        }
    }

    public static final class b {
        public static final b a = new b();

        // No login logger: app events are not rebuilt.
        public n a(Context context) {
            return null;
        }
    }
}
