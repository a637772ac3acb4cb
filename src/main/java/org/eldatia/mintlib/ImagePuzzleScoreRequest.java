/*
 * On code 1, posts the score parameters with the stored device id to the score address through
 * ServerApi.postWithParams and lets GameResponseHandler take the reply; every other code is
 * dropped without reaching the host.
 */
package org.eldatia.mintlib;

import java.util.HashMap;

import unnamed.Strings;

public final class ImagePuzzleScoreRequest implements ErrorCallback {
    public final PuzzleView host;
    public final HashMap params;

    public ImagePuzzleScoreRequest(PuzzleView host, HashMap params) {
        this.host = host;
        this.params = params;
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        if (errorType == 1) {
            ServerApi.postWithParams(host.getContext(), ApiConfig.baseUrl + path, params, DeviceInfo.getStoredId(host.getContext()), false, new GameResponseHandler(this));
        }
    }

    public static final String path;

    static {
        // Each char is XORed with a repeating seven-value key
        char[] chars = "".toCharArray();
        int pos = 0;
        do {
            int k = pos % 7;
            // Keys for slots 0 to 6 are 4, 12, 3, 27, 105, 45 and 69; position 7 is slot 0, so it
            // gets key 4.
            chars[pos] = (char) (chars[pos] ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 69 : 45 : 105 : 27 : 3 : 12 : 4));
            pos++;
        } while (pos < chars.length);
        path = Strings.fromChars(chars);
    }
}
