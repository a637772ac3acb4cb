/*
 * Holds a process-wide string map, filled through putValue and read through getValue. It parses
 * JSON array strings stored in that map into lists of string maps for offers, their bids and their
 * prices. saveOffers instead writes to the default SharedPreferences, under a key made from a
 * label plus DeviceInfo.getStoredValue. getServerTime adds a stored offset to the local clock.
 * Every field name and key comes from the labels table filled at class load, so parseOffers,
 * getPrices and loadSavedOffers return empty results until putValue has stored their input. Parse
 * errors are swallowed, and the method returns whatever was built before the failure.
 */
package org.eldatia.mintlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class OfferCache {
    /**
     * Decoded strings used as JSON field names, map keys and preference keys; the static block
     * fills all 43 positions, and each index has a fixed meaning for the methods below.
     */
    public static final String[] labels;
    /**
     * In-memory store shared by all callers for the life of the class; created empty in the static
     * block.
     */
    public static final HashMap<String, String> values;

    /**
     * jsonData is a key into values, not JSON itself; the stored string must be a JSON array of
     * objects, and each object becomes one map with four renamed fields plus one entry per bid.
     */
    public static ArrayList<HashMap<String, String>> parseOffers(String jsonData) {
        // When DeviceInfo.loopGuard is nonzero, only the first bid of the first item is read and
        // the method returns after that one item.
        int guard = DeviceInfo.loopGuard;
        ArrayList<HashMap<String, String>> offers = new ArrayList<>();
        try {
            String rawData = getValue(jsonData);
            if (rawData == null) return offers;
            JSONArray jsonArray = new JSONArray(rawData);
            int i = 0;
            while (i < jsonArray.length()) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject item = jsonArray.getJSONObject(i);
                // The bid list is a JSON string nested inside a field, so it is parsed a second
                // time; a missing field throws and ends parsing, keeping the items already added.
                JSONArray bids = new JSONArray(item.getString(labels[21]));
                map.put(labels[5], item.getString(labels[8]));
                map.put(labels[3], item.getString(labels[3]));
                map.put(labels[25], item.getString(labels[33]));
                map.put(labels[27], item.getString(labels[13]));
                for (int j = 0; j < bids.length(); j++) {
                    JSONObject bid = bids.getJSONObject(j);
                    // The bid's labels[19] field becomes the map key, so two bids with the same
                    // name leave only the later value, and a bid name equal to a fixed key
                    // overwrites that field; two distinct bids give a six-entry map.
                    map.put(bid.getString(labels[19]), bid.getString(labels[9]));
                    if (guard != 0) {
                        break;
                    }
                }
                offers.add(map);
                i++;
                if (guard != 0) {
                    return offers;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return offers;
    }

    @SuppressLint("ApplySharedPref")
    public static void saveOffers(Context ctx, JSONArray offers) {
        // The list is scoped by the stored device value, so each value keeps a separate saved
        // array.
        String key = labels[38] + DeviceInfo.getStoredValue(ctx);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        String saved = prefs.getString(key, null);

        JSONArray newList = new JSONArray();
        try {
            // New offers are copied first so they precede the saved ones in the result; if copying
            // fails, nothing is written.
            for (int i = 0; i < offers.length(); i++) newList.put(offers.get(i));
        } catch (JSONException ignored) {
            return;
        }

        try {
            // An unparseable saved string throws here, and the old value stays untouched.
            JSONArray existing = saved != null ? new JSONArray(saved) : new JSONArray();
            for (int i = 0; i < existing.length(); i++) newList.put(existing.get(i));
            // commit() blocks until the write finishes, which the annotation on this method
            // allows.
            prefs.edit().putString(key, newList.toString()).commit();
        } catch (JSONException ignored) {}
    }

    public static void putValue(String key, String value) {
        values.put(key, value);
    }

    public static String getValue(String key) {
        // Returns null both for an absent key and for a key stored with a null value.
        return values.containsKey(key) ? values.get(key) : null;
    }

    /**
     * Checks every offer whose labels[8] field equals offerName, not just the first; for each
     * requested type, it scans all price entries, so a later match overwrites an earlier one, and
     * types with no match are absent from the result.
     */
    public static HashMap<String, String> getPrices(String offersKey, String offerName, String[] priceTypes) {
        HashMap<String, String> priceMap = new HashMap<>();
        try {
            String rawData = getValue(offersKey);
            if (rawData == null) return priceMap;
            JSONArray offers = new JSONArray(rawData);
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.getJSONObject(i);
                if (offer.getString(labels[8]).equals(offerName)) {
                    JSONArray prices = new JSONArray(offer.getString(labels[28]));
                    for (String type : priceTypes) {
                        for (int j = 0; j < prices.length(); j++) {
                            JSONObject priceObj = prices.getJSONObject(j);
                            // The per-entry try lets one malformed price entry be skipped, while a
                            // bad offer-level field ends the whole scan.
                            try {
                                if (priceObj.getString(labels[39]).equals(type)) {
                                    priceMap.put(type, priceObj.getString(labels[42]));
                                }
                            } catch (Exception e) {
                                // an entry without type or value is skipped
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return priceMap;
    }

    public static long getServerTime() {
        // The stored value is a millisecond offset added to the local clock, e.g. "5000" gives now
        // plus 5 s; a non-numeric value throws NumberFormatException out of this method. Without a
        // stored value, the time zone does not change the epoch milliseconds, so the result equals
        // the current time.
        String timestamp = getValue(labels[24]);
        return timestamp == null
                ? Calendar.getInstance(TimeZone.getTimeZone(labels[20])).getTimeInMillis()
                : Long.parseLong(timestamp) + System.currentTimeMillis();
    }

    /**
     * Reads the offers from values under labels[32], not from the preferences saveOffers writes,
     * and fills placeholders in each offer's URL template. If userId, ga or the token is null, the
     * first replace throws inside the try and the list comes back empty.
     */
    public static ArrayList<HashMap<String, String>> loadSavedOffers(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        String userId = OfferCache.getValue(OfferCache.labels[14]);
        String token = DeviceInfo.getStoredValue(ctx);
        String ga = OfferCache.getValue(OfferCache.labels[15]);
        int guard = DeviceInfo.loopGuard;
        // A missing preference gives an empty string, so its placeholder is removed rather than
        // left in the URL.
        String apiKey = prefs.getString(OfferCache.labels[2], "");
        ArrayList<HashMap<String, String>> results = new ArrayList<>();
        try {
            String savedOffers = OfferCache.getValue(OfferCache.labels[32]);
            if (savedOffers == null) return results;
            JSONArray array = new JSONArray(savedOffers);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                HashMap<String, String> entry = new HashMap<>();
                entry.put(OfferCache.labels[8], obj.getString(OfferCache.labels[8]));
                entry.put(OfferCache.labels[3], obj.getString(OfferCache.labels[3]));
                entry.put(OfferCache.labels[36], obj.getString(OfferCache.labels[4]));
                entry.put(OfferCache.labels[40], obj.getString(OfferCache.labels[34]));
                // The replacements run in this order, so a substituted value that contains a later
                // placeholder is itself replaced.
                String url = obj.getString(OfferCache.labels[28])
                        .replace(OfferCache.labels[1], userId)
                        .replace(OfferCache.labels[6], userId.toUpperCase(Locale.ROOT))
                        .replace(OfferCache.labels[18], apiKey)
                        .replace(OfferCache.labels[12], ga)
                        .replace(OfferCache.labels[30], token);
                entry.put(OfferCache.labels[22], url);
                results.add(entry);
                // With a nonzero loopGuard, only the first offer is returned.
                if (guard != 0) {
                    break;
                }
            }
        } catch (Exception ignored) {}
        return results;
    }
    static {
        // Decodes 43 strings from two encoded tables. Each segment is XOR-ed character by
        // character with a repeating seven-value key, and the length of each next segment is the
        // character code that follows the previous segment.
        String[] arr = new String[43];
        String chunk = "";
        int length = 304;
        int step = 2;
        int pos = -1;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = pos + 1;
            // A segment starts one past the length character, or at 0 for the first segment, since
            // pos starts at -1.
            char[] chars = chunk.substring(start, start + step).toCharArray();
            int i = 0;
            do {
                int key;
                // The key position i % 7 restarts at zero for every segment.
                switch (i % 7) {
                    case 0: key = 75; break;
                    case 1: key = 110; break;
                    case 2: key = 104; break;
                    case 3: key = 52; break;
                    case 4: key = 107; break;
                    case 5: key = 25; break;
                    default: key = 71; break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);

            arr[count++] = StringDecoder.fromChars(chars);
            pos = start + step;
            // While inside the table, the character at pos gives the next segment's length; at the
            // end of the first table, decoding switches once to the second table, and it stops
            // after that table ends.
            if (pos < length) {
                step = chunk.charAt(pos);
            } else if (lastPart) {
                break;
            } else {
                // continue with the second encoded table
                lastPart = true;
                chunk = "";
                length = 9;
                step = 3;
                pos = -1;
            }
        }
        // Both statics are assigned here, so they are ready before any method runs.
        labels = arr;
        values = new HashMap<>();
    }
}
