// Stand-in for the Facebook SDK's utility (shrunk name): the hex digest a merged library branch takes.
package com.facebook.internal;

import java.security.MessageDigest;

public final class g0 {
    public static String u(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
