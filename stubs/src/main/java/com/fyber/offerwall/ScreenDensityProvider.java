// Stand-in for the Fyber offer wall's ScreenDensityProvider (not served): device data for the ad service is not
// gathered here, so it adds no URL parameters.
package com.fyber.offerwall;

public final class ScreenDensityProvider extends DeviceInfo.EmptyProvider {
}
