// Stand-in for OfferToro's settings (shrunk name): the app id, secret and user of the offer wall; OfferToro is an offer-wall service, not rebuilt.
package com.offertoro.sdk;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public String a;
    public String b;
    public String c;

    public static a_2 a() {
        return instance;
    }
}
