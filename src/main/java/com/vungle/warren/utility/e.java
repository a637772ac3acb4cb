package com.vungle.warren.utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static state and string checks that the shrinker parked under this name: the offers list keeps
 * the not-installed app offers here, the upload task its type, and the offer-wall pieces use the
 * two checks.
 */
public final class e {
    public static ArrayList<HashMap<String, String>> notInstalledOffers;
    public static String uploadType;

    /** True when the text is neither null nor empty. */
    public static boolean z(String text) {
        return text != null && !text.isEmpty();
    }

    /** True when the text is null or empty. */
    public static boolean A(String text) {
        return !z(text);
    }
}
