// Stand-in for AdColony's JSON helper (the first commit names it kotlin.jvm.internal.e, which Robolectric would load outside its sandbox; adcolony.kt imports it under that short name): it writes into AdColony's JSON objects.
package com.adcolony.sdk;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONException;

public final class JsonHelper {
    public static boolean h(q1 json, String key, String value) {
        return put(json, key, value);
    }

    public static boolean j(int value, q1 json, String key) {
        return put(json, key, value);
    }

    public static boolean k(q1 json, String key, boolean value) {
        return put(json, key, value);
    }

    private static boolean put(q1 json, String key, Object value) {
        try {
            json.a.put(key, value);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    // Saves the object as JSON text in the file at path.
    public static boolean x(q1 json, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(json.a.toString());
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
