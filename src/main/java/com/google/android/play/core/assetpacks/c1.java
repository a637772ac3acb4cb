package com.google.android.play.core.assetpacks;

import com.fyber.Sdk;

import java.security.MessageDigest;

/**
 * Offer-wall helpers parked under this name by the shrinker: the message shown for an offer-wall
 * error, and the SHA-1 used for the generated user id and the URL signature.
 */
public final class c1 {
    public static String a(Sdk.Settings.ErrorCode code) {
        return code == Sdk.Settings.ErrorCode.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION
                ? "The offer wall could not be loaded: there is no internet connection."
                : "The offer wall could not be loaded.";
    }

    /** Lower-case hex SHA-1 of the UTF-8 text, or "nosha1" when it cannot be computed. */
    public static String b(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "nosha1";
        }
    }
}
