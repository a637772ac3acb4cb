/*
 * Handles the JSON reply to a jigsaw game start request, reaching the puzzle screen through the
 * request's host. On success it either shows a dialog, when one status field equals 10, or fills
 * the host's user name, device id, column and row counts and the activity's puzzle value, then has
 * Picasso load the puzzle image into a JigsawImageCallback. Status -9, which ErrorForwarder sends
 * for network failures, opens a connection dialog. Any other error, and any exception while
 * reading the reply, shows a long toast and finishes the host's activity. Reply keys come from the
 * strings table, built once in the static block.
 */
package org.eldatia.mintlib;

import android.app.Activity;
import android.widget.Toast;

import com.oblario.offers.games.Jigsawpuzzle;
import com.oblario.offers.helper.DialogHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public final class GameStartResponseHandler implements JsonCallback {
    public static final String[] strings;
    public final JigsawStartRequest host;

    // Decodes the obfuscated string table.
    static {
        // The table has seven slots, and count fills them in order, one per decoded chunk.
        String[] decoded = new String[7];
        String data = "";
        int dataLength = 19;
        int chunkLength = 3;
        int offset = -1;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            // A chunk starts one character past the previous offset, which skips the length
            // character that sits between chunks.
            int start = offset + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Each character is XORed with a key that repeats every seven positions, counted
                // from the start of the chunk, so chunks do not share key phase.
                switch (index % 7) {
                    case 0:
                        mask = 76;
                        break;
                    case 1:
                        mask = 89;
                        break;
                    case 2:
                        mask = 47;
                        break;
                    case 3:
                        mask = 118;
                        break;
                    case 4:
                        mask = 80;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[count++] = unnamed.TextUtil.fromChars(chars);
            // The character right after a chunk holds the length of the next chunk, read as its
            // char code.
            offset = start + chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // When the first run of data is used up, one second run is processed with its own
            // total and first chunk length, and lastPart stops the loop after that run.
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = 10;
            chunkLength = 6;
            offset = -1;
            lastPart = true;
        }
        strings = decoded;
    }

    public GameStartResponseHandler(JigsawStartRequest host) {
        this.host = host;
    }

    @Override
    public void onError(int status, String message) {
        // -9 marks a network failure. The dialog listener is built with action 1, and the activity
        // keeps the returned dialog in helpDialog so the next call can reuse or replace it.
        if (status == -9) {
            final com.oblario.offers.games.JigsawpuzzleCallback callback = (com.oblario.offers.games.JigsawpuzzleCallback) this.host.host.callback;
            final Jigsawpuzzle jp = callback.activity;
            com.oblario.offers.games.JigsawDialogActionListener timeoutListener = new com.oblario.offers.games.JigsawDialogActionListener(callback, 1);
            jp.helpDialog = DialogHelper.showConnectionDialog(jp.helpDialog, jp, timeoutListener);
        } else {
            // The cast to Activity assumes the host's context is an activity. Any other context
            // would throw here, after the toast is already shown.
            Toast.makeText(this.host.host.getContext(), message, Toast.LENGTH_LONG).show();
            ((Activity) this.host.host.getContext()).finish();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // A status value of 10 shows dialog 0, and no fields are stored in that case.
            if (json.getInt(strings[5]) == 10) {
                ((com.oblario.offers.games.JigsawpuzzleCallback) this.host.host.callback).showDialog(0);
            } else {
                this.host.host.userName = json.getString(strings[3]);
                this.host.host.deviceId = json.getString(strings[4]);
                // Columns, rows and the puzzle value arrive as strings, so parseInt runs on each.
                // Text that is not a number throws, which ends up in the toast-and-finish branch.
                this.host.host.columns = Integer.parseInt(json.getString(strings[6]));
                this.host.host.rows = Integer.parseInt(json.getString(strings[0]));
                int puzzleValue = Integer.parseInt(json.getString(strings[1]));
                ((com.oblario.offers.games.JigsawpuzzleCallback) this.host.host.callback).activity.puzzleValue = puzzleValue;
                String imageUrl = json.getString(strings[2]);
                com.oblario.offers.games.JigsawpuzzleCallback callback = (com.oblario.offers.games.JigsawpuzzleCallback) this.host.host.callback;
                // The image is loaded only after all fields are set, so the image callback can
                // rely on the grid size being in place.
                Picasso.get().load(imageUrl).into(new com.oblario.offers.games.JigsawImageCallback(callback));
            }
        } catch (Exception e) {
            Toast.makeText(this.host.host.getContext(), unnamed.ErrorInfo.builder("").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
            ((Activity) this.host.host.getContext()).finish();
        }
    }
}
