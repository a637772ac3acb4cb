/*
 * A result callback, built with a prefix string, that returns the credentials held by the shared
 * SdkContext instance on each call.
 */
package com.fyber.offerwall;

import com.fyber.SdkContext;

public final class CredentialsCallback extends android.support.v4.media.BaseResultCallback {

    public CredentialsCallback(final String prefix) {
        super(prefix);
    }

    @Override
    public final Credentials getCredentials() {
        return SdkContext.getInstance().credentials;
    }

}
