package org.eldatia.mintlib;

import app.payload.holder.PayloadHolder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CharArrays;
import unnamed.ErrorInfo;

public final class ProfileRequestSender implements JsonCallback {

    public static final String[] KEYS;

    public final ListenerHolder callbacks;

    public ProfileRequestSender(ListenerHolder holder) {
        callbacks = holder;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            JSONObject profileData = new JSONObject(response.getString(KEYS[2]));

            String[] keys = KEYS;
            String password = profileData.getString(keys[4]);
            String emailAddress = profileData.getString(keys[3]);
            String authToken = profileData.getString(keys[1]);
            String url = profileData.getString(keys[0]);

            com.android.volley.toolbox.StringRequest saveRequest = new com.android.volley.toolbox.StringRequest(0, url,
                    new ProfileResponseListener(this, password, authToken, emailAddress), new PayloadHolder(this));
            ApiConfig.requestQueue(callbacks.context.getApplicationContext()).add(saveRequest);

        } catch (JSONException x) {
            callbacks.listener.onError(0, ErrorInfo.createBuilder("").append(x.getMessage()).toString());
        }
    }

    @Override
    public final void onError(int error, String message) {
        callbacks.listener.onError(error, message);
    }

    static {
        // Decodes the length-prefixed, XOR-masked lookup keys from two encoded blocks.
        String[] decoded = new String[5];
        String source = "";
        char length = '\u0003';
        int limit = 15;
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
                        mask = 117;
                        break;
                    case 1:
                        mask = 64;
                        break;
                    case 2:
                        mask = 5;
                        break;
                    case 3:
                        mask = 44;
                        break;
                    case 4:
                        mask = 18;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 100;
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
                limit = 23;
                length = '\u000b';
                position = -1;
            }
        }

        KEYS = decoded;
    }
}
