package com.fyber.offerwall;

import com.fyber.SdkContext;

public final class CredentialsMedia extends android.support.v4.media.a_2 {

    public CredentialsMedia(final String prefix) {
        super(prefix);
    }

    /**
     * Reads the shared SdkContext credentials on every call, so later changes show through.
     */
    @Override
    public final Credentials j() {
        return SdkContext.getInstance().credentials;
    }

}
