package org.eldatia.mintlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Networking helper that issues Volley requests, plus a small scrambled
 * key/value store kept in shared preferences.
 */
public final class ServerApi {

    /**
     * Key names used for reading and storing values in preferences.
     */
    public static final String[] keyNames;

    static {
        String[] names = new String[5];
        int slot = unpack("", 36, 15, names, 0);
        unpack("", 11, 6, names, slot);
        keyNames = names;
    }

    public static boolean isDebugMode = false;
    public static boolean isBlocked = false;

    /**
     * Decodes the length-prefixed segments of a packed string into consecutive
     * slots of the target array and returns the next free slot.
     */
    private static int unpack(String packed, int packedLength, int firstLength, String[] target, int slot) {
        int start = 0;
        int length = firstLength;
        while (true) {
            char[] chars = packed.substring(start, start + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= mask(i);
            }
            target[slot++] = StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= packedLength) {
                return slot;
            }
            // the character after a segment holds the length of the next one
            length = packed.charAt(end);
            start = end + 1;
        }
    }

    /**
     * XOR mask applied to the character at the given position of an encoded segment.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0: return 76;
            case 1: return 33;
            case 2: return 54;
            case 3: return 115;
            case 4: return 14;
            case 5: return 9;
            default: return 78;
        }
    }

    /**
     * Retrieves a locally stored value associated with the given key.
     */
    public static String getValue(Context context, String key) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            String pwd = sp.getString(keyNames[1], null);

            if (pwd == null) return null;

            //retrieve value from local cache
            String storeName = keyNames[3];
            String prefKey = StringCodec.scramble(pwd, key, true);
            SharedPreferences store = context.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
            String encryptedValue = store.getString(prefKey, null);

            if (encryptedValue == null) return null;
            return StringCodec.unscramble(pwd, encryptedValue, true);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores a value locally (when a scrambling password is present) and
     * also passes it to {@link OfferCache}.
     */
    @SuppressLint("ApplySharedPref")
    public static void putValue(Context context, String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String pwd = sp.getString(keyNames[1], null);

        if (null != pwd) {

            SharedPreferences store = context.getApplicationContext().getSharedPreferences(keyNames[3], Context.MODE_PRIVATE);

            String scramblerKey = StringCodec.scramble(pwd, key, true);
            String scrambledValue = StringCodec.scramble(pwd, value, true);

            SharedPreferences.Editor editor = store.edit();
            editor.putString(scramblerKey, scrambledValue);
            editor.commit();
        }

        OfferCache.putValue(key, value);
    }

    /**
     * Issues a basic request with optional authentication. In debug mode a
     * non-empty auth value is also sent by {@link DebugAuthRequest}; when blocked,
     * the listener receives an error instead.
     *
     * @param context    current context used to access the app's {@link ApiConfig#requestQueue} queue
     * @param url        endpoint to send the request to
     * @param auth       optional authorization value
     * @param listener   callback notified on success or failure
     */
    public static void post(Context context, String url, String auth, final JsonCallback listener) {

        if (ServerApi.isDebugMode && NetworkUtils.isOnline()) {
            if (null != auth && !auth.isEmpty())
                ApiConfig.execute(context, new DebugAuthRequest(auth, context));
        } else if (ServerApi.isBlocked && NetworkUtils.isOnline()) {
            listener.onError(0, ServerApi.keyNames[2]);
            return;
        }

        ResponseListener responseListener = new ResponseListener(listener);

        ErrorForwarder errorListener = new ErrorForwarder(listener, 0);
        PostRequest request = new PostRequest(errorListener, responseListener, url, auth);

        ApiConfig.requestQueue(context.getApplicationContext()).add(request);
    }

    /**
     * Posts form fields to the backend and passes the JSON response back to
     * the provided listener.
     */
    public static void postWithParams(Context context, String url, HashMap<String,String> params, String auth, boolean encrypt, final JsonCallback listener) {

        if (ServerApi.isDebugMode && NetworkUtils.isOnline()) {
            if (null != auth && !auth.isEmpty())
                ApiConfig.execute(context, new DebugAuthRequest(auth, context));
        } else if (ServerApi.isBlocked && NetworkUtils.isOnline()) {
            listener.onError(0, ServerApi.keyNames[0]);
            return;
        }

        JSONObject body = (params!=null)?new JSONObject(params):null;
        FormRequest customRequest = new FormRequest(url, body, new EncryptedResponseListener(encrypt,context,listener), new ErrorForwarder(listener, 1), auth);
        ApiConfig.requestQueue(context.getApplicationContext()).add(customRequest);
    }

    /**
     * Removes a locally cached value using the same scrambling strategy as
     * {@link #putValue(Context, String, String)}.
     */
    @SuppressLint("ApplySharedPref")
    public static void removeValue(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String pwd = sp.getString(keyNames[1], null);

        if (null != pwd) {
            String storeName = keyNames[3];
            String prefKey = StringCodec.scramble(pwd, key, true);
            SharedPreferences store = context.getApplicationContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = store.edit();
            editor.remove(prefKey);
            editor.commit();
        }
    }
}
