/*
 * Starts a jigsaw session once a gate reports its outcome through onError. On code 1 it resets a
 * solved board's callback to type 0. It then posts to the base URL plus path and the board's
 * session token, and GameStartResponseHandler handles the reply. Any other code shows the message
 * in a toast and closes the hosting activity.
 */
package org.eldatia.mintlib;

import android.app.Activity;
import android.widget.Toast;

import com.oblario.offers.games.JigsawpuzzleCallback;

import unnamed.StringDecoder;

public final class JigsawStartRequest implements ErrorCallback {
    public final PuzzleBoard host;
    public final static String path;

    public JigsawStartRequest(PuzzleBoard puzzleView) {
        host = puzzleView;
    }

    @Override
    public void onError(int responseCode, String message) {
        if (responseCode == 1) {
            if (host.solved)
                ((JigsawpuzzleCallback) host.callback).onTypeChanged(0);

            ServerApi.post(host.getContext(), ApiConfig.baseUrl + path + host.sessionToken,
                    DeviceInfo.getStoredId(host.getContext()),
                    new GameStartResponseHandler(this));
            // When DeviceInfo.revision is nonzero, code 1 also falls through to the toast and
            // finish below, so the activity closes right after the post.
            if (DeviceInfo.revision == 0)
                return;
        }

        Toast.makeText(host.getContext(), message, Toast.LENGTH_LONG).show();
        ((Activity) host.getContext()).finish();
    }

    // Decodes the request path, masked with a 7-step XOR key.
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int step = index % 7;
            chars[index] ^= step == 0 ? 33 : step == 1 ? 48 : step == 2 ? 44 : step == 3 ? 2
                    : step == 4 ? 65 : step == 5 ? 49 : 17;
            index++;
        } while (index < chars.length);
        path = StringDecoder.validateInput(chars);
    }
}
