package org.eldatia.mintlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblario.offers.Splash;
import com.oblario.offers.SplashCallback;
import com.oblario.offers.chatsupp.CallbackAdapter;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashRequest implements ErrorCallback {

    public final Context context;
    public final HashMap params;
    public final SharedPreferences prefs;
    public final ResultCallback listener;
    public final String extra;
    public static final String[] strings;

    public SplashRequest(Splash context, HashMap params, SharedPreferences prefs,
                              SplashCallback listener, String extra) {
        this.context = context;
        this.params = params;
        this.prefs = prefs;
        this.listener = listener;
        this.extra = extra;
    }

    @Override
    public final void onError(int statusCode, String msg) {
        int flag = DeviceInfo.revision;

        if (statusCode == 1) {
            Context ctx = this.context;
            String key = strings[4];
            String token = ServerApi.getValue(ctx, key);

            if (token != null) {
                String storedValue = this.prefs.getString(strings[1], strings[6]);
                this.params.put(strings[3], storedValue);
            }

            String path = strings[5];
            String suffix = this.prefs.getString(strings[2], strings[0]);
            StringBuilder url = new StringBuilder();
            url.append(ApiConfig.baseUrl);
            url.append(path);
            url.append(suffix);

            ConfigResponseHandler listener = new ConfigResponseHandler(this, token);
            CallbackAdapter errListener = new CallbackAdapter(this, 7);
            JSONObject payload = new JSONObject(this.params);
            AuthHeaderRequest req = new AuthHeaderRequest(url.toString(), payload, listener, errListener, token);

            com.android.volley.RequestQueue queue = ApiConfig.requestQueue(this.context.getApplicationContext());
            com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(10000, 0, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            req.setRetryPolicy(policy);
            queue.add(req);

            if (flag == 0) return;
        }
        this.listener.onError(statusCode, msg);
    }

    // Decodes the XOR-obfuscated string table.
    static {
        String[] table = new String[7];
        String data = "";
        int pos = -1;
        char len = '\u0004';
        int slot = 0;
        outer:
        while (true) {
            int start = pos + 1;
            String token = data.substring(start, start + len);
            int state = -1;
            while (true) {
                char[] chars = token.toCharArray();
                int n = chars.length;
                int idx = 0;
                int pending;
                if (n <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int pass = idx;
                        while (true) {
                            char c = chars[idx];
                            int m = pass % 7;
                            chars[idx] = (char) (c ^ (m != 0
                                    ? m != 1 ? m != 2 ? m != 3 ? m != 4 ? m != 5 ? 17 : 72 : 22 : 12 : 82 : 78 : 68));
                            pass++;
                            if (n != 0) {
                                break;
                            }
                            idx = n;
                        }
                        idx = pass;
                        pending = 0;
                        continue;
                    }
                    if (n <= idx) {
                        String decoded = StringDecoder.decode(chars);
                        int nextSlot;
                        int next;
                        if (state != 0) {
                            nextSlot = slot + 1;
                            table[slot] = decoded;
                            pos = start + len;
                            if (pos < 22) {
                                len = data.charAt(pos);
                                slot = nextSlot;
                                continue outer;
                            }
                            data = "";
                            next = -1;
                            len = '\u0011';
                        } else {
                            nextSlot = slot + 1;
                            table[slot] = decoded;
                            next = start + len;
                            if (next >= 22) {
                                break outer;
                            }
                            len = data.charAt(next);
                        }
                        slot = nextSlot;
                        start = next + 1;
                        token = data.substring(start, start + len);
                        state = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
        strings = table;
    }
}
