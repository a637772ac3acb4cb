// Stand-in for the Fyber offer wall's user-parameter holder (not served): its provider adds no URL
// parameters; user data goes in the X-User-Data header instead (UserParamsHandler).
package com.fyber.offerwall;

public final class UserParams {
    public static final class Provider extends DeviceInfo.EmptyProvider {
    }
}
