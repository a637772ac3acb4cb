// Stand-in for AdColony's message to its ad unit (shrunk name); with no ad service it goes nowhere.
package com.adcolony.sdk;

public final class w1 {
    public w1(int module, q1 info, String type) {
    }

    public void b() {
    }
}
