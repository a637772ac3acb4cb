// Stand-in for datatransport's Clearcut backend under its shrunk name (Firebase's event transport,
// internal, not served): the JSON encoder and read timeout of its uploads; a_2 is one upload
// request and b_2 its response.
package com.google.android.datatransport.cct;

import java.net.URL;

public final class b {
    public com.google.firebase.encoders.json.d a;
    public int g;

    public static final class a_2 {
        public URL a;
        public com.google.android.datatransport.cct.internal.j b;
        public String c;
    }

    public static final class b_2 {
        public b_2(int status, URL redirect, long nextRequestWaitMillis) {
        }
    }
}
