package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.GuessWord;

import unnamed.StringDecoder;

public final class GuessWordLoadRequest
implements ErrorCallback {
    public final Context context;
    public final ResultCallback listener;
    public static final String urlSuffix;

    public GuessWordLoadRequest(Context context, GuessWord.ResultHandler resultHandler) {
        this.context = context;
        this.listener = resultHandler;
    }

    @Override
    public final void onError(int code, String message) {
        int revision = DeviceInfo.revision;
        if (code == 1) {
            ServerApi.post(this.context, ApiConfig.baseUrl + urlSuffix, DeviceInfo.getStoredId(this.context), new SettingsParser(this));
            if (revision == 0) return;
        }
        this.listener.onError(code, message);
    }

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // XOR-decodes the characters with a repeating seven-value key
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char current = chars[index];
                    int keyIndex = position % 7;
                    char key = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (keyIndex != 4 ? (keyIndex != 5 ? 'V' : '\u0006') : 'Y') : 'B') : 'H') : 'o') : '\u001c';
                    chars[index] = (char)(current ^ key);
                    ++position;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        urlSuffix = StringDecoder.decode(chars);
    }
}
