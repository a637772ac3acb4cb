package org.eldatia.mintlib;

import android.content.Context;

import app.ui.click.PlaybackUtils;

import com.oblario.offers.account.Register.RegistrationCallback;

import org.json.JSONObject;

import unnamed.CharArrays;
import unnamed.ErrorInfo;

public final class RegisterResponseListener implements com.android.volley.Response.Listener {

    public static final String[] KEYS;

    public final String authToken;
    public final ResultCallback listener;
    public final Context context;

    public RegisterResponseListener(Context context, String authToken, RegistrationCallback listener) {
        this.authToken = authToken;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onResponse(Object reply) {
        JSONObject response = (JSONObject) reply;
        int debugMask = DeviceInfo.revision;
        try {
            JSONObject envelope = new JSONObject(StringCodec.unscramble(authToken, response.getString(KEYS[5]), false));

            if (envelope.has(KEYS[1])) {
               if (envelope.getInt(KEYS[6]) < 1) {
                   listener.onError(envelope.getInt(KEYS[6]), envelope.getString(KEYS[0]));
                   if (debugMask == 0) {
                       return;
                   }
               }
            }

            ServerApi.putValue(context, KEYS[7], envelope.getString(KEYS[4]));
            ServerApi.putValue(context, KEYS[3], envelope.getString(""));
            listener.onSuccess(KEYS[2]);

        } catch (Exception x) {
            PlaybackUtils.reportException(x, ErrorInfo.createBuilder(""), listener, 0);
        }
    }

    static {
        // Decodes the length-prefixed, XOR-masked lookup keys from two encoded blocks.
        String[] decoded = new String[8];
        String source = "";
        char length = '\u0007';
        int limit = 39;
        int position = -1;
        int count = 0;
        boolean secondSource = false;

        while (true) {
            int start = position + 1;
            char[] chars = source.substring(start, start + length).toCharArray();
            int size = chars.length;
            int index = 0;

            do {
                char mask;
                switch (index % 7) {
                    case 0:
                        mask = 127;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 124;
                        break;
                    case 3:
                        mask = 97;
                        break;
                    case 4:
                        mask = 16;
                        break;
                    case 5:
                        mask = 19;
                        break;
                    default:
                        mask = 28;
                }

                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < size);

            decoded[count++] = CharArrays.asString(chars);
            position = start + length;
            if (position < limit) {
                length = source.charAt(position);
            } else if (secondSource) {
                break;
            } else {
                secondSource = true;
                source = "";
                limit = 11;
                length = '\u0006';
                position = -1;
            }
        }

        KEYS = decoded;
    }
}
