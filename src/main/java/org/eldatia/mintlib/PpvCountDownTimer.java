/*
 * Counts down a PPV screen in one-second ticks, mirroring the time left into the activity's
 * counter view and remainingMillis. When the timer finishes on an activity that is not paused,
 * finishing or destroyed, it shows the loading overlay. It then posts a scrambled report through
 * the Volley queue, with ResponseHandler and ErrorResponder bound to the activity. The timer field
 * is cleared on every unpaused finish, even when the activity is finishing.
 */
package org.eldatia.mintlib;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

public final class PpvCountDownTimer extends CountDownTimer {

    public final PPV activity;

    public PpvCountDownTimer(PPV activity, long durationMs) {
        super(durationMs, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        PPV self = this.activity;
        // A paused activity keeps its timer reference and nothing is sent.
        if (!self.paused) {
            if (!self.isFinishing() && !self.isDestroyed()) {
                self.loadingOverlay.setVisibility(View.VISIBLE);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(self.getApplicationContext());
                String[] keys = PPV.keys;
                String setting = prefs.getString(keys[9], keys[8]);

                HashMap<String, String> body = new HashMap<>();

                String token = prefs.getString(keys[0], null);
                StringBuilder payload = new StringBuilder();
                // The fields are joined with | in a fixed order: remaining seconds, return URL,
                // stored setting, server time in seconds and stored device value.
                payload.append(self.remainingSeconds);
                payload.append("|");
                payload.append(self.returnUrl);
                payload.append("|");
                payload.append(setting);
                payload.append("|");
                // Server time is divided by 1000, so 1234567 ms becomes 1234.
                payload.append(OfferCache.getServerTime() / 1000L);
                payload.append("|");
                payload.append(DeviceInfo.getStoredValue(self));

                // The token read from preferences is null when its key is absent; the scrambled
                // text becomes the only field in the JSON body.
                String encoded = StringCodec.scramble(token, payload.toString(), false);
                body.put("", encoded);

                JSONObject json = new JSONObject(body);
                String url = ApiConfig.baseUrl + keys[4];

                AuthJsonRequest req = new AuthJsonRequest(self, url, json,
                        new ResponseHandler(self), new ErrorResponder(self));

                com.android.volley.RequestQueue queue = ApiConfig.requestQueue(self.getApplicationContext());
                queue.add(req);
            }

            this.activity.timer = null;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows 2.
        this.activity.counterView.setText(String.valueOf(millisUntilFinished / 1000L));
        this.activity.remainingMillis = millisUntilFinished;
    }
}
