// Stand-in for the Facebook SDK's CallbackManagerImpl (shrunk member names): it routes a login result to the callback registered for its request code.
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements d {
    public static final Object b = new Object();
    public static final Map<Integer, a> c = new HashMap<>();
    public final Map<Integer, a> a = new HashMap<>();

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        a callback = a.get(requestCode);
        if (callback != null) {
            return callback.a(resultCode, data);
        }
        synchronized (b) {
            callback = c.get(requestCode);
        }
        return callback != null && callback.a(resultCode, data);
    }

    public interface a {
        boolean a(int resultCode, Intent data);
    }

    public enum c {
        Login;

        // A request code per SDK screen, apart from the 235 of Login's Google sign-in.
        public int a() {
            return 1 + ordinal();
        }
    }
}
