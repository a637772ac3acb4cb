package com.oblario.offers.helper;

/** The language picked in the app ("app_locale"), kept for the running session. */
public final class LocaleHelper {
    public static String locale;

    private LocaleHelper() {
    }
}
