package org.eldatia.mintlib;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonPaths {
    public static String authToken;
    public static String appVersion;
    public static String deviceId;
    public static String accountName;
    public static int retryCount;
    public static String errorMessage;
    public static final String[] pathSegments;

    // Unmasks the path strings from two chunked sources
    static {
        String[] strings = new String[6];
        int count = 0;
        String source = "";
        int limit = 18;
        char length = '\u0002';
        boolean secondPart = false;
        int start = 0;
        while (true) {
            char[] chars = source.substring(start, start + length).toCharArray();
            unmask(chars);
            strings[count++] = unnamed.StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= limit) {
                if (secondPart) {
                    break;
                }
                source = "";
                limit = 30;
                length = '\u001a';
                secondPart = true;
                start = 0;
                continue;
            }
            length = source.charAt(end);
            start = end + 1;
        }
        pathSegments = strings;
    }

    // XOR mask that repeats every seven characters
    private static void unmask(char[] chars) {
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 15;
                    break;
                case 4:
                    key = 6;
                    break;
                case 5:
                    key = 107;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
    }

    public static String resolvePath(JSONObject json, String path) {
        int rev = DeviceInfo.revision;
        String[] segments = path.split(pathSegments[1]);
        int size = segments.length;
        String result = "";
        if (segments.length == 1) {
            result = json.optString(segments[0]);
            if (rev == 0) {
                return result;
            }
        }
        // a first part that is absent or no array resolves to ""
        JSONArray array = json.optJSONArray(segments[0]);
        if (size == 2) {
            result = array == null ? "" : array.optString(Integer.parseInt(segments[1]));
            if (rev == 0) {
                return result;
            }
        }
        if (size == 3) {
            result = array == null ? "" : array.optJSONObject(Integer.parseInt(segments[1])).optString(segments[2]);
        }
        return result;
    }
}
