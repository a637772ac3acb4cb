package org.eldatia.mintlib;

import android.content.Context;
import android.media.MediaDrm;
import android.util.Base64;

import java.util.UUID;
import unnamed.StringDecoder;

public final class DeviceInfo {
    public static int revision;
    // more always-zero flags that callers read like revision
    public static int branchFlag, flag, flowState, status, loopGuard, mode, requestFlag;
    public static boolean fallbackEnabled;
    public static final String[] decodedStrings;

    // Decodes the XOR-encoded string table
    static {
        String[] decoded = new String[46];
        String encoded = "";
        int limit = 373;
        int offset = -1;
        char segmentLength = '\u0002';
        int count = 0;
        outer: while (true) {
            int start = offset + 1;
            String segment = encoded.substring(start, start + segmentLength);
            int stage = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int pos = 0;
                int decoding;
                if (length <= 1) {
                    decoding = 1;
                } else {
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int keyIndex = pos;
                        while (true) {
                            char ch = chars[pos];
                            int mod = keyIndex % 7;
                            chars[pos] = (char) ((mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 94 : 125 : 75 : 32 : 102 : 92
                                    : 108) ^ ch);
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = keyIndex;
                        decoding = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int next;
                        if (stage != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            offset = start + segmentLength;
                            if (offset < limit) {
                                segmentLength = encoded.charAt(offset);
                                count = nextCount;
                                continue outer;
                            }
                            encoded = "";
                            limit = 9;
                            next = -1;
                            segmentLength = '\u0004';
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            next = start + segmentLength;
                            if (next >= limit) {
                                decodedStrings = decoded;
                                fallbackEnabled = false;
                                break outer;
                            }
                            segmentLength = encoded.charAt(next);
                        }
                        count = nextCount;
                        start = next + 1;
                        segment = encoded.substring(start, start + segmentLength);
                        stage = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }

    public static String getDeviceId(Context context) {
        byte[] byteList = context.getPackageName().getBytes();
        byte[] deviceId;
        try {
            MediaDrm widevineDrm = new MediaDrm(new UUID(-1301668207276963122l, -6645017420763422227l));
            byte[] propertyByteArray = widevineDrm.getPropertyByteArray(decodedStrings[43]);
            widevineDrm.release();
            deviceId = (new String(propertyByteArray, decodedStrings[23])
                    + new String(byteList, decodedStrings[11])).getBytes(decodedStrings[11]);
            return Base64.encodeToString(deviceId, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        try {
            MediaDrm widevineDrm = new MediaDrm(new UUID(-1186680826959645954l, -5988876978535335093l));
            byte[] propertyByteArray = widevineDrm.getPropertyByteArray(decodedStrings[19]);
            widevineDrm.release();
            deviceId = (new String(propertyByteArray, decodedStrings[11])
                    + new String(byteList, decodedStrings[11])).getBytes(decodedStrings[11]);
            return Base64.encodeToString(deviceId, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        try {
            MediaDrm widevineDrm = new MediaDrm(new UUID(-2129748144642739255l, 8654423357094679310l));
            byte[] propertyByteArray = widevineDrm.getPropertyByteArray(decodedStrings[19]);
            widevineDrm.release();
            deviceId = (new String(propertyByteArray, decodedStrings[11])
                    + new String(byteList, decodedStrings[11])).getBytes(decodedStrings[11]);
            return Base64.encodeToString(deviceId, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        try {
            MediaDrm widevineDrm = new MediaDrm(new UUID(-7348484286925749626l, -6083546864340672619l));
            byte[] propertyByteArray = widevineDrm.getPropertyByteArray(decodedStrings[19]);
            widevineDrm.release();
            deviceId = (new String(propertyByteArray, decodedStrings[11])
                    + new String(byteList, decodedStrings[11])).getBytes(decodedStrings[11]);
            return Base64.encodeToString(deviceId, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        deviceId = byteList;
        return Base64.encodeToString(deviceId, Base64.NO_WRAP);
    }

    public static String getStoredId(Context context) {
        return ServerApi.getValue(context, decodedStrings[25]);
    }

    public static String getStoredValue(Context context) {
        String value = ServerApi.getValue(context, decodedStrings[26]);
        if (value == null) {
            return decodedStrings[37];
        } else {
            return value;
        }
    }
}
