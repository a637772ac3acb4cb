/*
 * Adapts a JsonCallback for a SupportMessageRequest. On success it ignores the JSON body and
 * passes the current local time to the owner's callback, formatted with a decoded pattern and the
 * default locale. On error it forwards the code and message unchanged. Formatting failures go to
 * PlaybackUtils.reportException along with the owner's callback.
 */
package org.eldatia.mintlib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class TimestampResponseHandler implements JsonCallback {
    public static final String dateFormat;
    /**
     * Supplies the callback that receives both outcomes.
     */
    public final SupportMessageRequest owner;

    public TimestampResponseHandler(SupportMessageRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            // The local variable shadows the static field, so the field is named through the
            // class; a fresh formatter per call shares no state between calls.
            SimpleDateFormat dateFormat = new SimpleDateFormat(TimestampResponseHandler.dateFormat, Locale.getDefault());
            String formattedTime = dateFormat.format(new Date(System.currentTimeMillis()));
            owner.callback.onSuccess(formattedTime);
        } catch (Exception e) {
            // An invalid pattern makes the SimpleDateFormat constructor throw, which lands here.
            PlaybackUtils.reportException(e, ErrorInfo.of(""), owner.callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
    static {
        // Decodes the single pattern string with the same repeating seven-value XOR used for the
        // other tables.
        char[] arr = "".toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0: key = 20; break;
                case 1: key = 68; break;
                case 2: key = 112; break;
                case 3: key = 5; break;
                case 4: key = 29; break;
                case 5: key = 73; break;
                default: key = 103; break;
            }
            arr[i] = (char) (arr[i] ^ key);
            i++;
        } while (i < arr.length);
        dateFormat = StringDecoder.fromChars(arr);
    }
}
