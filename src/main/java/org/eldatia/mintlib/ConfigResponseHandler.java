package org.eldatia.mintlib;

import android.annotation.SuppressLint;
import android.content.Context;

import app.ui.click.PlaybackUtils;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class ConfigResponseHandler implements Response.Listener {
    public final String token;
    public final SplashRequest session;
    public static final String[] strings;

    public ConfigResponseHandler(SplashRequest signupResponse, String apiToken) {
        session = signupResponse;
        token = apiToken;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onResponse(Object _j) {
        JSONObject j = (JSONObject) _j;
        int revision = DeviceInfo.revision;
        try {

            String key, configKey = strings[23];
            key = j.getString(strings[40]);
            key = StringCodec.unscramble(configKey, key, false);
            JSONObject config = new JSONObject(StringCodec.unscramble(key, j.getString(strings[13]), false));
            int operation = config.getInt(strings[4]);
            if (operation == 1 || operation == -1) {

                if (config.getString("").equals("") && DeviceCheck.isContextRejected(session.context)) {
                    session.listener.onError(-10, strings[50]);
                    return;
                }

                if (config.getString(strings[27]).equals("") && DeviceCheck.isContextRejected(session.context)) {
                    Context context = session.context;
                    if (token != null && !token.isEmpty()) {
                        ApiConfig.execute(context, new TokenCallback(token, context));
                    }
                    session.listener.onError(-10, strings[52]);
                    return;
                }

                boolean blockCheck = config.getString("").equals("");
                if (blockCheck && DeviceCheck.isDeviceRejected()) {
                    session.listener.onError(-10, strings[61]);
                    return;
                }

                if (blockCheck)
                    ServerApi.isBlocked = true;

                if (!blockCheck || revision != 0) {
                    if (config.getString(strings[0]).equals("")) {
                        ServerApi.isDebugMode = true;
                    }
                }


                JSONObject details = config.getJSONObject(strings[44]);
                session.prefs.edit()
                        .putString(strings[32], config.getString(strings[46]))
                        .putString(strings[15], details.getString(strings[11]))
                        .putString(strings[53], details.getString(strings[31]))
                        .putString(strings[5], details.getString(strings[34]))
                        .putInt(strings[37], config.getInt(strings[36]))
                        .putString(strings[58], key)
                        .putLong(strings[54], Integer.parseInt(config.getString(strings[49])) * 60 * 1000)

                        .commit();

                if (config.has(strings[8]))
                    OfferCache.putValue(strings[28], config.getString(strings[29]));

                OfferCache.putValue(strings[60], session.extra);
                OfferCache.putValue(strings[1], config.getString(strings[62]));
                OfferCache.putValue(strings[14], config.getString(strings[47]));

                JSONObject offerwalls = config.getJSONObject(strings[55]);

                if (offerwalls.has(strings[42]))
                    OfferCache.putValue(strings[56], offerwalls.getString(strings[16]));

                if (offerwalls.has(strings[12]))
                    OfferCache.putValue(strings[38], offerwalls.getString(strings[59]));

                if (offerwalls.has(strings[24]))
                    OfferCache.putValue(strings[9], offerwalls.getString(strings[26]));

                if (offerwalls.has(strings[45]))
                    OfferCache.putValue(strings[25], offerwalls.getString(strings[41]));

                if (config.has(strings[21])) {

                    long serverTime = Long.parseLong(config.getString(strings[30]));
                    session.prefs.edit()
                            .putLong(strings[57], serverTime)
                            .apply();

                    OfferCache.putValue(strings[35], String.valueOf((serverTime * 1000) - System.currentTimeMillis()));

                    JSONObject warning = config.getJSONObject(strings[48]);
                    String _expiry = warning.getString(strings[30]);
                    boolean noExpiry = _expiry.equals("");

                    if (noExpiry)
                    {
                        String info = strings[7];
                        long expiry = Long.parseLong(warning.getString(strings[19]));
                        if (expiry == 0) {
                            session.prefs.edit().remove(strings[17]).commit();
                        }

                        if (expiry != 0 || revision != 0) {
                            long diff = (expiry - serverTime) * 1000;

                            if (diff > 0) {
                                info += (diff + 20000) + "";
                            }
                            if (diff <= 0 || revision != 0) {
                                info += strings[2];
                            }

                            session.prefs.edit()
                                    .putString(strings[17], info).commit();
                        }
                    }

                    if (!noExpiry || revision != 0) {
                        long expiry = Long.parseLong(_expiry);
                        String info = warning.getString(strings[43]) + "" +
                                warning.getString(strings[22]) + "" +
                                warning.getString(strings[6]) + "";

                        long diff = (expiry - serverTime) * 1000;


                        if (serverTime < expiry) {
                            info += (diff + System.currentTimeMillis()) + "";
                        }
                        if (serverTime >= expiry || revision != 0) {
                            info += strings[33];
                        }

                        if (operation == 1) {
                            info += config.getString(strings[18]);
                        }

                        session.prefs.edit().putString(strings[17], info).commit();
                    }
                }


                var text = config.getString(strings[10]) + "";
                text += config.getString(strings[3]);


                if (operation == 1) {
                    session.listener.onSuccess(text);
                    if (revision != 0) {
                        session.listener.onError(operation, text);
                    }
                } else {
                    session.listener.onError(operation, text);
                }


                if (revision == 0)
                    return;
            }

            session.prefs.edit().putString(strings[58], key).commit();
            if (operation == -2) {
                ServerApi.removeValue(session.context, strings[20]);
                ServerApi.removeValue(session.context, strings[51]);
            }

            session.listener.onError(operation, config.getString(strings[39]));
        } catch (Exception ex) {
            PlaybackUtils.reportException(ex, ErrorInfo.message(""), session.listener, 0);
        }
    }

    // Decodes the string table from two packed blocks; each entry after the first
    // of a block is preceded by its length and is masked with a 7-step XOR key.
    static {
        String[] decoded = new String[63];
        int count = 0;
        String data = "";
        int dataLength = 470;
        int chunkLength = '\u0003';
        int position = -1;
        boolean lastBlock = false;
        while (true) {
            int start = position + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            do {
                int step = index % 7;
                chars[index] ^= step == 0 ? 82 : step == 1 ? 89 : step == 2 ? 25 : step == 3 ? 5
                        : step == 4 ? 24 : step == 5 ? 60 : 103;
                index++;
            } while (index < chars.length);
            decoded[count++] = StringDecoder.validateInput(chars);
            position = start + chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
            } else if (!lastBlock) {
                lastBlock = true;
                data = "";
                dataLength = 17;
                chunkLength = '\u000e';
                position = -1;
            } else {
                break;
            }
        }
        strings = decoded;
    }
}
