// Stand-in for the Facebook SDK's LoginResult (shrunk name); only a test feeds one, since no one signs in.
package com.facebook.login;

import com.facebook.AccessToken;

public final class r {
    private final AccessToken accessToken;

    public r(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
