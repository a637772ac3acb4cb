// Stand-in for the Facebook SDK's PKCE util (shrunk name): the S256 challenge of a verifier.
package com.facebook.login;

import android.util.Base64;

import com.facebook.FacebookException;

import java.security.MessageDigest;

public final class t {
    public static String a(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes("US-ASCII"));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            throw new FacebookException(e.getMessage());
        }
    }
}
