// Stand-in for Unity Ads' store error event (shrunk name); Unity Ads is not served.
package com.unity3d.services.store.core;

import com.unity3d.services.store.a_2;

public final class b {
    public final com.unity3d.services.store.b a;
    public final String b;
    public final int c;
    public final a_2 d;
    public final String e;

    public b(com.unity3d.services.store.b operation, String message, int id, a_2 error, String detail) {
        this.a = operation;
        this.b = message;
        this.c = id;
        this.d = error;
        this.e = detail;
    }
}
