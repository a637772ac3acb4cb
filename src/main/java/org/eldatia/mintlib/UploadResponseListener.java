package org.eldatia.mintlib;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class UploadResponseListener
implements Response.Listener {
    public final AvatarUploadRequest listener;
    public static final String[] jsonKeys;

    public UploadResponseListener(AvatarUploadRequest request) {
        this.listener = request;
    }

    @Override
    public final void onResponse(Object object) {
        NetworkResponse response = (NetworkResponse)object;
        int revision = DeviceInfo.revision;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(new String(response.data));
        }
        catch (JSONException exception) {
            exception.printStackTrace();
            this.listener.callback.onError(0, ErrorInfo.builder("").append(exception.getMessage()).toString());
            return;
        }
        try {
            if (jsonObject.getInt(jsonKeys[0]) == 1) {
                this.listener.callback.onSuccess(jsonObject.getString(jsonKeys[1]));
                if (revision == 0) return;
            }
            this.listener.callback.onError(0, jsonObject.getString(jsonKeys[2]));
        }
        catch (JSONException exception) {
            exception.printStackTrace();
            this.listener.callback.onError(0, ErrorInfo.builder("").append(exception.getMessage()).toString());
        }
    }

    static {
        String[] keys = new String[3];
        char segmentLength = '\u0006';
        int offset = -1;
        int keyCount = 0;
        // XOR-decodes each embedded segment with a repeating seven-value key
        outer:
        while (true) {
            int start = offset + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, segmentLength, "", start);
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
                        char key = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (keyIndex != 4 ? (keyIndex != 5 ? 'Q' : 'W') : 'C') : '&') : '1') : '\u0014') : '|';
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
                    int nextCount = keyCount + 1;
                    keys[keyCount] = decoded;
                    offset = start + segmentLength;
                    if (offset < 22) {
                        segmentLength = "".charAt(offset);
                        keyCount = nextCount;
                        break;
                    }
                    jsonKeys = keys;
                    break outer;
                }
                decoding = 1;
            }
        }
    }
}
