/*
 * A Volley success listener for a TokenRequest. It parses the response body as JSON and reads an
 * integer code and a string field, using names from keys. It then calls the request's callback:
 * onSuccess with the string for code 1, otherwise onError with the code and that same string.
 * Parse failures go to PlaybackUtils.reportException.
 */
package org.eldatia.mintlib;

import com.android.volley.Response;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class TokenVolleyListener implements Response.Listener {
    public final TokenRequest owner;

    public TokenVolleyListener(TokenRequest request) {
        owner = request;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast expects the body as a String; any other type throws ClassCastException before
        // the try block, so it is not reported.
        String body = (String) response;
        // shared flag; when non-zero the error is reported after the success as well
        int flag = DeviceInfo.branchFlag;
        try {
            JSONObject json = new JSONObject(body);
            int responseCode = json.getInt(keys[0]);
            // The string field is read before the code is checked, so a reply lacking it is
            // reported as an exception even when the code is not 1.
            String data = json.getString(keys[1]);
            // code 1 is success, anything else is reported as an error
            if (responseCode == 1){
                owner.callback.onSuccess(data);
                if (flag == 0) {
                    return;
                }
            }
            owner.callback.onError(responseCode, data);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.describe(""), owner.callback, 0);
        }
    }

    public static final String[] keys;

    // decodes the lookup keys from length-prefixed, XOR-masked segments
    static {
        String[] strArr = new String[2];
        int count = 0;
        int start = 0;
        int length = 6;
        while (true) {
            // SegmentChars.slice supplies each segment's characters. The same index-modulo-7 XOR
            // then recovers them, and the loop stops once the next index reaches 14.
            char[] charArray = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int i = 0;
            do {
                charArray[i] = (char) (charArray[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 29 : 108 : 124 : 24 : 106 : 96 : 72));
                i++;
            } while (i < charArray.length);
            strArr[count++] = StringDecoder.fromChars(charArray);
            int next = start + length;
            if (next >= 14) {
                break;
            }
            // The char after each segment gives the next segment's length, and the following
            // segment starts one position later.
            length = "".charAt(next);
            start = next + 1;
        }
        keys = strArr;
    }
}
