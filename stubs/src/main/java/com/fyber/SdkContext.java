// Stand-in for the Fyber SDK's shared state (not served): the credentials and device data that the
// offer-wall pieces read. Nothing starts the SDK, so both stay null until a caller sets them.
package com.fyber;

import com.fyber.offerwall.Credentials;
import com.fyber.offerwall.DeviceInfo;

public final class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public Credentials credentials;
    public DeviceInfo deviceInfo;

    public static SdkContext getInstance() {
        return INSTANCE;
    }
}
