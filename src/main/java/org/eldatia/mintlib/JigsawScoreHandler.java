package org.eldatia.mintlib;

import android.widget.Toast;

import com.oblario.offers.games.JigsawDialogActionListener;
import com.oblario.offers.games.JigsawpuzzleCallback;
import com.oblario.offers.helper.DialogHelper;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.Strings;

public final class JigsawScoreHandler implements JsonCallback {
    public final JigsawScoreRequest owner;

    public JigsawScoreHandler(JigsawScoreRequest owner) {
        this.owner = owner;
    }

    public static final String[] keys;

    static {
        // Each segment is XORed with a repeating seven-value key
        String[] decoded = new String[3];
        char length = '\u0006';
        int index = -1;
        int count = 0;
        while (true) {
            int start = index + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int pos = 0;
            do {
                int k = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 38 : 104 : 2 : 24 : 17 : 83 : 112));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = Strings.fromChars(chars);
            index = start + length;
            if (index >= 28) {
                break;
            }
            length = "".charAt(index);
        }
        keys = decoded;
    }

    @Override
    public final void onSuccess(JSONObject error) {
        int flag = DeviceInfo.flag;
        try {
            int status = error.getInt(keys[0]);
            try {
                if (status == 1) {
                    ((JigsawpuzzleCallback) owner.owner.callback).onTypeChanged(2);
                    ((JigsawpuzzleCallback) owner.owner.callback).addScore(Integer.parseInt(error.getString(keys[2])));
                    if (flag == 0) {
                        return;
                    }
                }
                ((JigsawpuzzleCallback) owner.owner.callback).onTypeChanged(2);
                Toast.makeText(owner.owner.getContext(), keys[1], Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            ((JigsawpuzzleCallback) owner.owner.callback).onTypeChanged(2);
            Toast.makeText(owner.owner.getContext(), ErrorInfo.newBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        int flag = DeviceInfo.flag;
        if (errorType == -9) {
            JigsawpuzzleCallback jigsawpuzzleCallback = ((JigsawpuzzleCallback) owner.owner.callback);
            jigsawpuzzleCallback.activity.helpDialog = DialogHelper.showConnectionDialog(jigsawpuzzleCallback.activity.helpDialog, jigsawpuzzleCallback.activity, new JigsawDialogActionListener(jigsawpuzzleCallback, 3));
            if (flag == 0) {
                return;
            }
        }
        ((JigsawpuzzleCallback) owner.owner.callback).onTypeChanged(2);
        Toast.makeText(owner.owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }
}
