// Stand-in for OfferToro's controller (shrunk name): with no offer-wall service, starting it never reports back on its own.
package com.offertoro.sdk.sdk;

import android.content.Context;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public com.offertoro.sdk.interfaces.a_2 a;
    public com.offertoro.sdk.model.enums.a_2 b;
    public int c_3;

    public static a_2 b() {
        return instance;
    }

    public void a(Context context) {
    }

    public void c(int step, String message) {
    }
}
