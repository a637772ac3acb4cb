// Stand-in for the Facebook SDK's login callback registration (shrunk name): a result for the login request code goes to the login manager with the screen's callback.
package com.facebook.login;

import android.content.Intent;

import com.facebook.i;
import com.facebook.internal.CallbackManagerImpl;

public final class o implements CallbackManagerImpl.a {
    public final LoginManager a;
    public final i<r> b;

    public o(LoginManager manager, i<r> callback) {
        this.a = manager;
        this.b = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return a.c(resultCode, data, b);
    }
}
