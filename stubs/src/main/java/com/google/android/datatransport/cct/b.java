// Stand-in for datatransport's Clearcut backend under its shrunk name (Firebase's event transport,
// internal, not served): the JSON encoder and read timeout of its uploads; a_2 is one upload
// request and b_2 its response.
package com.google.android.datatransport.cct;

import java.net.URL;

public final class b {
    public final com.google.firebase.encoders.json.d a;
    public final int g;

    public b(com.google.firebase.encoders.json.d encoder, int readTimeoutMillis) {
        a = encoder;
        g = readTimeoutMillis;
    }

    public static final class a_2 {
        public final URL a;
        public final com.google.android.datatransport.cct.internal.j b;
        public final String c;

        public a_2(URL url, com.google.android.datatransport.cct.internal.j batch, String apiKey) {
            a = url;
            b = batch;
            c = apiKey;
        }
    }

    public static final class b_2 {
        public final int a;
        public final URL b;
        public final long c;

        public b_2(int status, URL redirect, long nextRequestWaitMillis) {
            a = status;
            b = redirect;
            c = nextRequestWaitMillis;
        }
    }
}
