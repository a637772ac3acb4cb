// Stand-in for OfferToro's init listener (shrunk name), which the offer screen implements.
package com.offertoro.sdk.interfaces;

public interface a_2 {
    void a();

    void b(String message);

    void c();
}
