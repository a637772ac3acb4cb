/*
 * Turns a click into a claim request. The game's end time, start time, the server time in seconds
 * and a device value are joined as text. That text is scrambled with a string read from default
 * shared preferences and handed to ApiConfig.execute inside an HtmlGameClaimRequest.
 */
package org.eldatia.mintlib;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.HashMap;

/**
 * Click listener that dismisses the game's dialog, shows the loading layout
 * and sends a request built from a stored preference value.
 */
public final class HtmlGameClickListener implements View.OnClickListener {
    /**
     * Preference key, built once at class load by XORing each char with one of seven masks, chosen
     * by the char's index modulo 7.
     */
    public static final String prefsKey;

    static {
        // XOR-masked text
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int position = index % 7;
            int mask = position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 6 : 61 : 127 : 8 : 24 : 40
                    : 26;
            chars[index] = (char) (chars[index] ^ mask);
        }
        prefsKey = unnamed.Strings.fromChars(chars);
    }

    public final HtmlGame game;

    public HtmlGameClickListener(HtmlGame activity) {
        game = activity;
    }

    @Override
    public final void onClick(View v) {
        game.dialog.dismiss();
        game.loadingLayout.setVisibility(View.VISIBLE);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                game.getApplicationContext());
        // Null when the key has never been stored; it is passed as is to StringCodec.scramble.
        String storedValue = prefs.getString(prefsKey, null);

        int revision = DeviceInfo.revision;

        // Payload from the game's times, the server time in seconds and the device value
        long serverTime = OfferCache.getServerTime() / 1000L;
        String playerId = DeviceInfo.getStoredValue(game);
        // Order matters to whoever reads the scrambled value: end time first, then start time,
        // server seconds and the device value.
        String rawData = game.endTime + "" + game.startTime + "" + serverTime + "" + playerId;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("", StringCodec.scramble(storedValue, rawData, false));

        HtmlGameClaimRequest handler = new HtmlGameClaimRequest(this, params);
        ApiConfig.execute(game, handler);
        // When ApiConfig.mode is non-zero, the shared DeviceInfo.revision counter is bumped by one
        // after ApiConfig.execute returns.
        if (ApiConfig.mode != 0) {
            revision++;
            DeviceInfo.revision = revision;
        }
    }
}
