/*
 * Handles the JSON reply of a PhoneLoginRequest. On success it saves two response fields through
 * ServerApi.putValue under unpacked key names, then reports keys[2] to the owner's listener.
 * Errors and any exception while reading the JSON also go to that listener. The static block
 * unpacks four strings from two packed sources into keys.
 */
package org.eldatia.mintlib;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;

 public final class SaveTokenHandler implements JsonCallback {
     public final PhoneLoginRequest owner;
     public static final String[] keys;

     // Each packed source holds XOR-masked segments; the char after a segment gives the next segment's length
     private static int unpack(String packed, int limit, int length, String[] out, int count) {
         // Returns the advanced count, so the second call appends right after the first call's
         // results.
         int pos = 0;
         while (true) {
             char[] cs = packed.substring(pos, pos + length).toCharArray();
             for (int i = 0; i < cs.length; i++) {
                 int k = i % 7;
                 cs[i] = (char) (cs[i] ^ (k == 0 ? 98 : k == 1 ? 26 : k == 2 ? 39 : k == 3 ? 100 : k == 4 ? 61 : k == 5 ? 1 : 120));
             }
             out[count++] = unnamed.TextUtil.fromChars(cs);
             pos += length;
             if (pos >= limit) {
                 return count;
             }
             // The length char is skipped by pos++, so it is never part of a segment.
             length = packed.charAt(pos);
             pos++;
         }
     }

     static {
         String[] decoded = new String[4];
         int count = unpack("", 11, 3, decoded, 0);
         unpack("", 12, 7, decoded, count);
         keys = decoded;
     }

     public SaveTokenHandler(PhoneLoginRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int errorCode, String message) {
        owner.listener.onError(errorCode, message);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            ServerApi.putValue(owner.context, keys[3], json.getString(keys[1]));
            ServerApi.putValue(owner.context, keys[0], json.getString(""));
            owner.listener.onSuccess(keys[2]);
        } catch (Exception e) {
            // If the first getString throws, nothing is saved; if the second throws, the first
            // value is already stored when the error is reported.
            PlaybackUtils.reportException(e, unnamed.ErrorInfo.describe(""), owner.listener, 0);
        }
    }
}
