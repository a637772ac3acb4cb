// Stand-in for IronSource's SDK utils (shrunk name): the MD5 hex of a text.
package com.ironsource.sdk.utils;

import java.security.MessageDigest;

public final class c {
    public static String a(String input) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(input.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
