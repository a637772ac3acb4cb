// Stand-in for the Facebook SDK's static login callback (shrunk name): a result with no registered screen callback.
package com.facebook.login;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public final class p implements CallbackManagerImpl.a {
    public final LoginManager a;

    public p(LoginManager manager) {
        this.a = manager;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return a.c(resultCode, data, null);
    }
}
