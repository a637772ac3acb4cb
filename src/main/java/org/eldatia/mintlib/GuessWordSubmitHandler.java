package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.click.PlaybackUtils;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class GuessWordSubmitHandler
implements JsonCallback {
    public final GuessWordSubmitRequest listener;
    public static final String[] jsonKeys;

    public GuessWordSubmitHandler(GuessWordSubmitRequest guessWordSubmitRequest) {
        this.listener = guessWordSubmitRequest;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        int revision = DeviceInfo.revision;
        try {
            int status = jsonObject.getInt(jsonKeys[4]);
            if (status == 1) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(jsonKeys[0], jsonObject.getString(jsonKeys[9]));
                map.put(jsonKeys[1], jsonObject.getString(jsonKeys[7]));
                map.put(jsonKeys[6], jsonObject.getString(jsonKeys[2]));
                JSONArray jsonArray = jsonObject.getJSONArray(jsonKeys[3]);
                for (int index = 0; index < jsonArray.length(); ++index) {
                    map.put(String.valueOf(index), jsonArray.getString(index));
                    if (revision != 0) break;
                }
                this.listener.listener.onMapResult(map);
                if (revision == 0) return;
            }
            if (status == 2) {
                int code = jsonObject.getInt(jsonKeys[5]);
                String message = jsonObject.getString(jsonKeys[8]);
                this.listener.listener.onError(code, message);
                if (revision == 0) return;
            }
            if (status == 10) {
                this.listener.listener.onEmpty();
            }
        }
        catch (Exception exception) {
            ResultCallback callback = this.listener.listener;
            StringBuilder stringBuilder = ErrorInfo.builder("");
            PlaybackUtils.reportException(exception, stringBuilder, callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.listener.listener.onError(code, message);
    }

    static {
        String[] keys = new String[10];
        String source = "";
        int limit = 48;
        int offset = -1;
        char segmentLength = '\u0005';
        int keyCount = 0;
        // XOR-decodes each embedded segment with a repeating seven-value key
        outer:
        while (true) {
            int start = offset + 1;
            String segment = source.substring(start, start + segmentLength);
            int inFirstSource = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int index = 0;
                int decoding;
                if (length <= 1) {
                    decoding = 1;
                } else {
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int position = index;
                        while (true) {
                            char current = chars[index];
                            int keyIndex = position % 7;
                            char key = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (keyIndex != 4 ? (keyIndex != 5 ? 'g' : '5') : '=') : '9') : 'N') : '\u0003') : '\u001a';
                            chars[index] = (char)(current ^ key);
                            ++position;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = position;
                        decoding = 0;
                        continue;
                    }
                    if (length <= index) {
                        String decoded = StringDecoder.decode(chars);
                        int nextCount;
                        int end;
                        if (inFirstSource != 0) {
                            nextCount = keyCount + 1;
                            keys[keyCount] = decoded;
                            offset = start + segmentLength;
                            if (offset < limit) {
                                segmentLength = source.charAt(offset);
                                keyCount = nextCount;
                                continue outer;
                            }
                            source = "";
                            limit = 13;
                            end = -1;
                            segmentLength = '\u0007';
                        } else {
                            nextCount = keyCount + 1;
                            keys[keyCount] = decoded;
                            end = start + segmentLength;
                            if (end >= limit) {
                                jsonKeys = keys;
                                break outer;
                            }
                            segmentLength = source.charAt(end);
                        }
                        keyCount = nextCount;
                        start = end + 1;
                        segment = source.substring(start, start + segmentLength);
                        inFirstSource = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }
}
