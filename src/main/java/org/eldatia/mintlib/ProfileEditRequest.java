/*
 * Sends the profile edit once the caller's check reports code 1: the form parameters go by POST to
 * the base URL plus a path unmasked when the class loads. The reply goes to
 * ProfileEditResponseHandler, which holds this request so it can reach the profile callback. Any
 * other code goes straight to that callback. When DeviceInfo.revision is non-zero, code 1 also
 * reaches the callback after the request is sent.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.account.Profile;

import java.util.HashMap;

public final class ProfileEditRequest implements ErrorCallback {
    public static final String prefix;
    public final ResultCallback profileCallback;
    public final HashMap params;
    public final Context context;

    // Unmasks the endpoint path with a XOR mask that repeats every seven characters
    static {
        // Each character is XOR-ed with the key for its position modulo 7, so position 8 falls in
        // slot 1 and is XOR-ed with 8.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 56;
                    break;
                case 4:
                    key = 24;
                    break;
                case 5:
                    key = 80;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
        prefix = unnamed.StringDecoder.fromChars(chars);
    }

    public ProfileEditRequest(Context context, HashMap params, Profile.ProfileCallback callback) {
        this.context = context;
        this.params = params;
        this.profileCallback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        int flag = DeviceInfo.revision;
        if (code == 1) {
            ServerApi.postWithParams(this.context, ApiConfig.baseUrl + prefix, this.params, DeviceInfo.getStoredId(this.context), false, new ProfileEditResponseHandler(this));
            if (flag == 0) {
                return;
            }
        }
        this.profileCallback.onError(code, message);
    }
}
