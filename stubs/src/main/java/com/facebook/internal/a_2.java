// Stand-in for the Facebook SDK's attribution identifiers (shrunk name): attribution is not rebuilt, so there is no attribution id.
package com.facebook.internal;

import android.content.Context;

public final class a_2 {
    public static final Companion a_3 = new Companion();

    public String a() {
        return null;
    }

    public static final class Companion {
        public a_2 a(Context context) {
            return null;
        }
    }
}
