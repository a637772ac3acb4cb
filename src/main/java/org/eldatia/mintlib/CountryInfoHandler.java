package org.eldatia.mintlib;

import java.util.HashMap;
import java.util.Locale;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.Strings;

public final class CountryInfoHandler implements JsonCallback {
    public final ProfileInfoRequest owner;

    public CountryInfoHandler(ProfileInfoRequest owner) {
        this.owner = owner;
    }

    public static final String[] keys;

    static {
        // Two encoded tables; each segment is XORed with a repeating seven-value key
        String[] decoded = new String[12];
        int count = 0;
        String source = "";
        int limit = 52;
        char length = '\u0002';
        int index = -1;
        boolean second = false;
        while (true) {
            int start = index + 1;
            char[] chars = source.substring(start, start + length).toCharArray();
            int pos = 0;
            do {
                int k = pos % 7;
                chars[pos] = (char) ((k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 90 : 34 : 114 : 84 : 20 : 111 : 69) ^ chars[pos]);
                pos++;
            } while (pos < chars.length);
            decoded[count++] = Strings.fromChars(chars);
            index = start + length;
            if (index < limit) {
                length = source.charAt(index);
                continue;
            }
            if (second) {
                break;
            }
            second = true;
            source = "";
            limit = 6;
            length = '\u0003';
            index = -1;
        }
        keys = decoded;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            final Locale locale = new Locale("", json.getString(keys[11]).toUpperCase(Locale.ROOT));
            final HashMap<String, String> country = new HashMap<>();
            country.put(keys[8], json.getString(keys[3]));
            country.put(keys[5], json.getString(keys[2]));
            country.put(keys[1], json.getString(keys[6]));
            country.put(keys[7], json.getString(keys[4]));
            country.put(keys[10], json.getString(keys[9]));
            country.put(keys[0], locale.getDisplayCountry());
            owner.listener.onMapResult(country);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.newBuilder(""), owner.listener, 0);
        }
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        owner.listener.onError(errorType, errorMessage);
    }
}
