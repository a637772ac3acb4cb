/*
 * Sends the owner's callback the single string read from a successful JSON reply under
 * responseKey. If that read fails, the exception goes to reportException with the same callback.
 * Errors pass through unchanged with their code and message.
 */
package org.eldatia.mintlib;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class ResultListener implements JsonCallback {

    public static final String responseKey = decodeKey();
    public final ResultHandler owner;

    public ResultListener(ResultHandler owner) {
        this.owner = owner;
    }

    // The response key is stored XOR-masked
    private static String decodeKey() {
        char[] chars = "".toCharArray();
        for (int j = 0; j < chars.length; j++) {
            chars[j] ^= mask(j);
        }
        return StringDecoder.fromChars(chars);
    }

    private static int mask(int position) {
        switch (position % 7) {
            case 0: return 115;
            case 1: return 51;
            case 2: return 56;
            case 3: return 96;
            case 4: return 30;
            case 5: return 89;
            default: return 126;
        }
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            owner.callback.onSuccess(json.getString(responseKey));
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.message(""), owner.callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
}
