package org.eldatia.mintlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;

import com.android.volley.Response;

import unnamed.StringDecoder;

public final class EncryptedResponseListener
implements Response.Listener {
    public final boolean useEncryption;
    public final Context context;
    public final JsonCallback listener;
    public static final String[] jsonKeys;

    public EncryptedResponseListener(boolean encrypted, Context context, JsonCallback jsonCallback) {
        this.useEncryption = encrypted;
        this.context = context;
        this.listener = jsonCallback;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject)object;
        int revision = DeviceInfo.revision;
        try {
            if (this.useEncryption) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
                String storedKey = preferences.getString(jsonKeys[5], null);
                String payload = jsonObject.getString(jsonKeys[4]);
                jsonObject = new JSONObject(StringCodec.unscramble(storedKey, payload, false));
            }
            if (jsonObject.has(jsonKeys[1]) && jsonObject.getInt(jsonKeys[3]) < 1) {
                this.listener.onError(jsonObject.getInt(jsonKeys[3]), jsonObject.getString(jsonKeys[0]));
                return;
            }
            this.listener.onSuccess(jsonObject);
        }
        catch (Exception exception) {
            if (this.useEncryption) {
                try {
                    this.listener.onError(jsonObject.getInt(jsonKeys[3]), jsonObject.getString(jsonKeys[2]));
                    return;
                }
                catch (Exception exception2) {
                    this.listener.onError(0, "" + exception2.getMessage());
                    if (revision == 0) return;
                }
            }
            this.listener.onError(0, "" + exception.getMessage());
        }
    }

    static {
        String[] keys = new String[6];
        char segmentLength = '\u0007';
        String source = "";
        int limit = 29;
        int offset = -1;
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
                            char key = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (keyIndex != 4 ? (keyIndex != 5 ? '\\' : '3') : '\u0017') : '!') : '6') : 'T') : '*';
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
                        int end;
                        if (inFirstSource != 0) {
                            int nextCount = keyCount + 1;
                            keys[keyCount] = decoded;
                            offset = start + segmentLength;
                            if (offset < limit) {
                                segmentLength = source.charAt(offset);
                                keyCount = nextCount;
                                continue outer;
                            }
                            limit = 9;
                            end = -1;
                            source = "";
                            keyCount = nextCount;
                            segmentLength = '\u0004';
                        } else {
                            int nextCount = keyCount + 1;
                            keys[keyCount] = decoded;
                            end = start + segmentLength;
                            if (end >= limit) {
                                jsonKeys = keys;
                                break outer;
                            }
                            segmentLength = source.charAt(end);
                            keyCount = nextCount;
                        }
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
