/*
 * Retries a jigsaw score submission through its onError callback. On code 1 it posts the stored
 * params to the base URL plus endpoint, tagged with the stored device id. A JigsawScoreHandler
 * built around this request handles the reply and reaches the board's callback through owner.
 */
package org.eldatia.mintlib;

import java.util.HashMap;

public final class JigsawScoreRequest implements ErrorCallback {
    public static final String endpoint;
    public final PuzzleBoard owner;
    public final HashMap params;

    // Strings are stored XOR-masked with a key that repeats every 7 chars
    static {
        char[] cs = "".toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k = i % 7;
            cs[i] = (char) (cs[i] ^ (k == 0 ? 88 : k == 1 ? 127 : k == 2 ? 126 : k == 3 ? 30 : k == 4 ? 2 : k == 5 ? 109 : 3));
        }
        endpoint = unnamed.TextUtil.fromChars(cs);
    }

    public JigsawScoreRequest(PuzzleBoard owner, HashMap params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void onError(int errorCode, String message) {
        if(errorCode == 1) {
            // Only code 1 does anything; every other code is dropped without telling any callback.
            ServerApi.postWithParams(owner.getContext(), new StringBuilder().append(ApiConfig.baseUrl).append(endpoint).toString(),
                    params, DeviceInfo.getStoredId(owner.getContext()), false, new JigsawScoreHandler( this) );
        }
    }
}
