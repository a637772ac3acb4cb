/*
 * Sends error codes from an operation on to a delegate, except that code 1 first fires a POST of
 * the stored device id to the base URL joined with the unmasked prefix. The response of that POST
 * is parsed by a ProfileResponseParser that holds this handler. When DeviceInfo.revision is
 * nonzero, code 1 also reaches the delegate after the POST is started.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.chatsupp.ChatCallback;

public final class ContextErrorHandler implements ErrorCallback {
    public static final String prefix;
    public final ResultCallback delegate;
    public final Context context;

    // Unmasks the endpoint path with a XOR mask that repeats every seven characters
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 1;
                    break;
                case 4:
                    key = 10;
                    break;
                case 5:
                    key = 68;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
        // The prefix is set once at class load, before any onError call joins it to the base URL.
        prefix = unnamed.StringDecoder.fromChars(chars);
    }

    public ContextErrorHandler(Context context, ChatCallback callback) {
        this.context = context;
        this.delegate = callback;
    }

    @Override
    public final void onError(int code, String message) {
        int revision = DeviceInfo.revision;
        // Only code 1 starts the server call. Every other code goes straight to the delegate.
        if (code == 1) {
            ServerApi.post(this.context, ApiConfig.baseUrl + prefix, DeviceInfo.getStoredId(this.context), new ProfileResponseParser(this));
            // With revision 0, code 1 is handled only by the POST and the delegate never sees it.
            if (revision == 0) {
                return;
            }
        }
        this.delegate.onError(code, message);
    }
}
