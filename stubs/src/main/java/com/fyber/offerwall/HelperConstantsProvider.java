// Stand-in for the Fyber offer wall's HelperConstantsProvider (not served): device data for the ad service is not
// gathered here, so it adds no URL parameters.
package com.fyber.offerwall;

public final class HelperConstantsProvider extends DeviceInfo.EmptyProvider {
}
