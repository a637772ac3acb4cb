// Stand-in for the Fyber offer-wall SDK's entry class, which is not served: the offer-wall pieces in
// com.fyber.offerwall call only getInstance() and the settings with their two error codes.
package com.fyber;

public final class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();

        public enum ErrorCode {
            ERROR_LOADING_OFFERWALL,
            ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION
        }
    }
}
