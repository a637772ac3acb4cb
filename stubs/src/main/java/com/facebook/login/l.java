// Stand-in for the Facebook SDK's LoginConfiguration (shrunk name): the permissions, nonce and PKCE verifier of one login.
package com.facebook.login;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.UUID;

public final class l {
    public final Collection<String> a;
    public final String b;
    public final String c_3;

    public l(Collection<String> permissions) {
        this.a = permissions;
        this.b = UUID.randomUUID().toString();
        StringBuilder verifier = new StringBuilder();
        SecureRandom random = new SecureRandom();
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";
        for (int i = 0; i < 64; i++) {
            verifier.append(chars.charAt(random.nextInt(chars.length())));
        }
        this.c_3 = verifier.toString();
    }
}
