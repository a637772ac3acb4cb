package com.oblario.offers.helper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The session's settings and caches, kept in memory for the life of the process: single values and
 * server lists by name. Splash fills them; clearing the session replaces both maps.
 */
public final class AppSettings {
    /** Set once Splash has loaded the configuration; every screen's guard checks it. */
    public static boolean initialized;
    /** A global notice from the server, shown over each screen while set. */
    public static String notice;
    /** The language code sent with the configuration request. */
    public static String language;
    public static HashMap<String, String> itemCache = new HashMap<>();
    public static HashMap<String, ArrayList<HashMap<String, String>>> listCache = new HashMap<>();

    private AppSettings() {
    }

    public static void putString(String key, String value) {
        itemCache.put(key, value);
    }

    public static String getString(String key) {
        return itemCache.get(key);
    }

    public static void putList(String key, ArrayList<HashMap<String, String>> list) {
        listCache.put(key, list);
    }

    public static ArrayList<HashMap<String, String>> getList(String key) {
        return listCache.get(key);
    }
}
