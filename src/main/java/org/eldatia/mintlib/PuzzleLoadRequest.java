/*
 * Starts a puzzle round for PuzzleView once code 1 comes in. It shows the overlay and sets the
 * status text to the view's loading text, or to a fallback label when that is null. It then posts
 * to the base URL plus a path and the view's game prefix, and PuzzleResponseHandler takes the
 * reply. Path and label both come from LABEL_KEYS, filled at class load from length-prefixed
 * segments. Any other code, or code 1 when DeviceInfo.branchFlag is non-zero, is shown as a toast
 * and the host's context is finished, so that context must be an Activity.
 */
package org.eldatia.mintlib;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class PuzzleLoadRequest implements ErrorCallback {
    public static final String[] LABEL_KEYS;
    public final PuzzleView host;

    // XOR-decodes the request path and the fallback label
    static {
        String[] keys = new String[2];
        // The first segment is 20 characters long: with offset -1, start is 0 and the next length
        // is read at position 20.
        char chunkLength = '\u0014';
        int offset = -1;
        int count = 0;
        // Each pass slices the segment that starts one past the previous end with the current
        // length, unmasks it and stores it. It then reads the next length from the character right
        // after that segment. Once the end offset reaches 35, the array is published.
        decode: while (true) {
            int start = offset + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, chunkLength,
                    "", start);
            int length = chars.length;
            int index = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int pos = index;
                    while (true) {
                        char ch = chars[index];
                        int slot = pos % 7;
                        chars[index] = (char) (ch ^ (slot != 0
                                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 53 : 109 : 113 : 121 : 23 : 62 : 59));
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = pos;
                    pending = 0;
                    continue;
                }
                if (length <= index) {
                    String text = unnamed.Strings.fromChars(chars);
                    int next = count + 1;
                    keys[count] = text;
                    offset = start + chunkLength;
                    if (offset < 35) {
                        chunkLength = ""
                                .charAt(offset);
                        count = next;
                        break;
                    }
                    LABEL_KEYS = keys;
                    break decode;
                }
                pending = 1;
            }
        }
    }

    public PuzzleLoadRequest(PuzzleView puzzleView) {
        this.host = puzzleView;
    }

    @Override
    public final void onError(int code, String message) {
        int flag = DeviceInfo.branchFlag;
        if (code == 1) {
            this.host.overlay.setVisibility(View.VISIBLE);
            PuzzleView host = this.host;
            TextView statusText = host.statusText;
            String fallback = host.loadingStatus;
            statusText.setText(fallback == null ? PuzzleLoadRequest.LABEL_KEYS[1] : fallback);
            ServerApi.post(this.host.getContext(), ApiConfig.baseUrl + PuzzleLoadRequest.LABEL_KEYS[0] + this.host.gamePrefix, DeviceInfo.getStoredId(this.host.getContext()), new PuzzleResponseHandler(this));
            if (flag == 0) {
                return;
            }
        }
        Toast.makeText(this.host.getContext(), message, Toast.LENGTH_LONG).show();
        ((Activity) this.host.getContext()).finish();
    }
}
