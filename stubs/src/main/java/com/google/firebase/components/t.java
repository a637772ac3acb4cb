// Stand-in for Firebase's OptionalProvider under its shrunk name (firebase-components, not
// served): a provider that is set once, later than it is asked for.
package com.google.firebase.components;

import com.google.firebase.inject.a_2;

public final class t implements a_2 {
    /** Stands for "not provided yet". */
    public static final a_2 d = () -> null;

    /** Whoever waits for the provider; cleared once it is set. */
    public Object a;
    public volatile a_2 b = d;

    @Override
    public Object get() {
        return b.get();
    }
}
