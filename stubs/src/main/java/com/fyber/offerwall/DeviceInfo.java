// Stand-in for the Fyber offer wall's device information (not served): the location source that
// UserParamsHandler reads, and the device providers of UrlBuilder, which gather nothing here.
package com.fyber.offerwall;

import android.location.LocationManager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

public final class DeviceInfo {
    public LocationManager locationManager;
    public LinkedList<String> locationProviders = new LinkedList<>();

    public static class EmptyProvider implements ParamProvider {
        @Override
        public Map<String, String> getParams() {
            return Collections.emptyMap();
        }
    }

    public static final class ImeiProvider extends EmptyProvider {
    }

    public static final class MacAddressProvider extends EmptyProvider {
    }

    public static final class LocationParamsProvider extends EmptyProvider {
    }

    public static final class StorageSizeProvider extends EmptyProvider {
    }

    public static final class MemoryProvider extends EmptyProvider {
    }
}
