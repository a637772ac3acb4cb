/*
 * Handles the reply to a jigsaw hint for the board held by JigsawHintRequest. The status under the
 * static key picks the path: 10 clears helpUsed and shows dialogs 2 then 0, while other values
 * show dialog 2 and animate the next tile. A missing or non-integer status, or any exception on
 * the way, reaches the outer catch, which clears helpUsed, shows dialog 2 and toasts the message.
 * Network errors also clear helpUsed; code -9 opens a connection dialog, and other codes show
 * dialog 2 and a toast.
 */
package org.eldatia.mintlib;

import android.widget.Toast;

import com.oblario.offers.games.JigsawDialogActionListener;
import com.oblario.offers.games.JigsawpuzzleCallback;
import com.oblario.offers.helper.DialogHelper;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.Strings;

public final class JigsawHintHandler implements JsonCallback {
    public final JigsawHintRequest callback;

    public JigsawHintHandler(JigsawHintRequest callback) {
        this.callback = callback;
    }

    public static final String key;

    static {
        // Each char is XORed with a repeating seven-value key
        char[] chars = "".toCharArray();
        int pos = 0;
        do {
            int k = pos % 7;
            // Keys for slots 0 to 6 are 25, 20, 65, 118, 127, 22 and 80.
            chars[pos] = (char) (chars[pos] ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 80 : 22 : 127 : 118 : 65 : 20 : 25));
            pos++;
        } while (pos < chars.length);
        key = Strings.fromChars(chars);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        int flag = DeviceInfo.flag;
        try {
            int status = response.getInt(key);
            try {
                if (status == 10) {
                    callback.board.helpUsed = false;
                    ((JigsawpuzzleCallback) callback.board.callback).showDialog(2);
                    ((JigsawpuzzleCallback) callback.board.callback).showDialog(0);
                    if (flag == 0) {
                        return;
                    }
                }
                ((JigsawpuzzleCallback) callback.board.callback).showDialog(2);
                // helpUsed stays set only on this path; every other path clears it.
                PuzzleBoard.animateNextTile(callback.board);
            } catch (Exception e) {
                // Rethrowing hands the error to the outer catch, so both blocks share one
                // recovery.
                throw e;
            }
        } catch (Exception e) {
            callback.board.helpUsed = false;
            ((JigsawpuzzleCallback) callback.board.callback).showDialog(2);
            Toast.makeText(callback.board.getContext(), ErrorInfo.newBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        int flag = DeviceInfo.flag;
        callback.board.helpUsed = false;
        if (errorType == -9) {
            JigsawpuzzleCallback jigsawpuzzleCallback = ((JigsawpuzzleCallback) callback.board.callback);
            // The previous helpDialog is passed in, and the returned dialog replaces it on the
            // activity.
            jigsawpuzzleCallback.activity.helpDialog = DialogHelper.showConnectionDialog(jigsawpuzzleCallback.activity.helpDialog, jigsawpuzzleCallback.activity, new JigsawDialogActionListener(jigsawpuzzleCallback, 2));
            if (flag == 0) {
                return;
            }
        }
        ((JigsawpuzzleCallback) callback.board.callback).showDialog(2);
        Toast.makeText(callback.board.getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }
}
