package org.eldatia.mintlib;

import android.widget.Toast;

import com.oblario.offers.games.Wheel;
import com.oblario.offers.games.WheelCallback;
import com.oblario.offers.games.WheelDialogAction;
import com.oblario.offers.helper.DialogHelper;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ErrorInfo;

public final class WheelResponseHandler implements JsonCallback {
    public static final String[] keys;
    public final WheelSpinRequest owner;

    // Unmasks the response keys from two chunked sources
    static {
        String[] strings = new String[12];
        int count = 0;
        String source = "";
        int limit = 62;
        char length = '\u0006';
        boolean secondPart = false;
        int start = 0;
        while (true) {
            char[] chars = source.substring(start, start + length).toCharArray();
            unmask(chars);
            strings[count++] = unnamed.StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= limit) {
                if (secondPart) {
                    break;
                }
                source = "";
                limit = 14;
                length = '\u0007';
                secondPart = true;
                start = 0;
                continue;
            }
            length = source.charAt(end);
            start = end + 1;
        }
        keys = strings;
    }

    // XOR mask that repeats every seven characters
    private static void unmask(char[] chars) {
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 39;
                    break;
                case 4:
                    key = 86;
                    break;
                case 5:
                    key = 1;
                    break;
                default:
                    key = 41;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
    }

    public WheelResponseHandler(WheelSpinRequest request) {
        this.owner = request;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        int flag = DeviceInfo.revision;
        try {
            String[] keys = WheelResponseHandler.keys;
            int status = json.getInt(keys[11]);
            if (status == 1) {
                WheelView wheelView = this.owner.host;
                WheelView.applyValue(wheelView, Integer.parseInt(json.getString(keys[8])));
                HashMap result = new HashMap();
                result.put(keys[7], json.getString(keys[1]));
                result.put(keys[5], json.getString(keys[9]));
                result.put(keys[0], json.getString(keys[2]));
                result.put(keys[10], json.getString(keys[4]));
                result.put(keys[3], json.getString(keys[6]));
                this.owner.host.resultData = result;
                if (flag == 0) {
                    return;
                } else {
                    return;
                }
            }
            if (status == 10) {
                WheelCallback wheelCallback = (WheelCallback) this.owner.host.callback;
                Wheel wheel = wheelCallback.wheel;
                if (wheel.dialog == null) {
                    wheel.dialog = DialogHelper.createDialog(wheel, new WheelDialogAction(wheel));
                }
                wheel.dialog.show();
            }
        } catch (Exception e) {
            this.owner.host.animator.cancel();
            WheelCallback wheelCallback = (WheelCallback) this.owner.host.callback;
            String message = ErrorInfo.builder("").append(e.getMessage()).toString();
            Wheel wheel = wheelCallback.wheel;
            wheel.spinning = true;
            Toast.makeText(wheel, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.host.animator.cancel();
        WheelCallback wheelCallback = (WheelCallback) this.owner.host.callback;
        Wheel wheel = wheelCallback.wheel;
        wheel.spinning = true;
        Toast.makeText(wheel, message, Toast.LENGTH_LONG).show();
    }
}
