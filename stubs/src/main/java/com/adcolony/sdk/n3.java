// Stand-in for AdColony's network status (shrunk name).
package com.adcolony.sdk;

public final class n3 {
    public static String b() {
        return "none";
    }
}
