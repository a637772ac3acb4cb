package org.eldatia.mintlib;

import android.widget.Toast;

import com.oblario.offers.games.JigsawpuzzleCallback;

/**
 * Asks for a jigsaw hint for the board's round; the reply (JigsawHintHandler) places a piece.
 */
public final class JigsawHintRequest implements ErrorCallback {
    public final PuzzleBoard board;

    public JigsawHintRequest(PuzzleBoard board) {
        this.board = board;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // the path is a hidden text, as in the other request classes, so it stays ""
            ServerApi.post(board.getContext(), ApiConfig.baseUrl + "" + board.sessionToken,
                    DeviceInfo.getStoredId(board.getContext()), new JigsawHintHandler(this));
            return;
        }
        board.helpUsed = false;
        ((JigsawpuzzleCallback) board.callback).showDialog(2);
        Toast.makeText(board.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
