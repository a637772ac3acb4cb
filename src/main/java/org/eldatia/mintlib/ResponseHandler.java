package org.eldatia.mintlib;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import unnamed.StringUtil;

public final class ResponseHandler implements com.android.volley.Response.Listener {
    public final PPV host;

    public static final String[] strings;

    // Decodes the string table from two encoded sources
    static {
        String[] decoded = new String[6];
        int count = 0;
        String source = "";
        boolean firstSource = true;
        int start = 0;
        char length = '\u0006';
        while (true) {
            char[] chars = source.substring(start, start + length).toCharArray();
            int n = 0;
            do {
                int position = n % 7;
                chars[n] = (char) (chars[n] ^ (position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 36 : 119 : 101 : 70 : 40 : 5
                        : 28));
                n++;
            } while (n < chars.length);
            decoded[count++] = StringUtil.fromChars(chars);
            int next = start + length;
            if (next >= 21) {
                if (!firstSource) {
                    break;
                }
                source = "";
                firstSource = false;
                length = '\u0004';
                next = -1;
            } else {
                length = source.charAt(next);
            }
            start = next + 1;
        }
        strings = decoded;
    }

    public ResponseHandler(PPV host) {
        this.host = host;
    }

    @Override
    public final void onResponse(Object reply) {
        JSONObject response = (JSONObject) reply;
        int revision = DeviceInfo.revision;
        if (host.isFinishing()) {
            return;
        }
        if (host.isDestroyed()) {
            return;
        }
        host.loadingOverlay.setVisibility(android.view.View.GONE);
        try {
            String msg = response.getString(strings[3]);
            boolean launched = false;
            if (response.getInt(strings[0]) == 1) {
                host.counterView.setText("");
                // clear display
                String packageName = host.getApplicationContext().getPackageName();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, packageName + strings[5]));
                intent.putExtra(strings[4], msg);
                intent.putExtra(strings[1], host.returnUrl);
                host.startActivity(intent);
                launched = revision == 0;
            }
            if (!launched) {
                Toast.makeText(host, msg, Toast.LENGTH_SHORT).show();
            }
            host.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            host.counterView.setText(strings[2]);
            host.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

}
