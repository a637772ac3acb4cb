package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.StringDecoder;

/**
 * Converts the JSON reply to a TournamentRewardRequest into a reward map for the request's
 * listener. On code 1 it needs a start time cached in OfferCache under keys[3], copies several
 * fields, and adds the milliseconds remaining, computed from a server time given in seconds. Every
 * other code goes to onError with the message field keys[0]. Exceptions, including malformed
 * numbers, are handed to PlaybackUtils.reportException.
 */
public final class RewardResponseHandler implements JsonCallback {
    public final TournamentRewardRequest handler;

    public RewardResponseHandler(TournamentRewardRequest request) {
        this.handler = request;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        // shared flag; when non-zero the error is reported after the result as well
        int flag = DeviceInfo.branchFlag;
        try {
            int responseCode = jsonObject.getInt(keys[4]);
            // code 1: build the reward map with the time left in milliseconds
            if (responseCode == 1){
                String startTimeStr = OfferCache.getValue(keys[3]);
                // Without the cached start time the remaining time can't be computed, so the
                // listener gets code 0 with keys[2] as the message.
                if (startTimeStr == null) {
                    handler.listener.onError(0, keys[2]);
                    return;
                }
                String rewardTime = jsonObject.getString(keys[1]);
                HashMap<String, String> rewardMap = new HashMap<>();
                rewardMap.put(keys[5], rewardTime);
                rewardMap.put("", jsonObject.getString(""));
                rewardMap.put("", jsonObject.getString(""));
                String seconds = jsonObject.getString("");
                // The server value is in seconds and is scaled to milliseconds. Long.parseLong
                // throws NumberFormatException on non-numeric text, which the catch reports.
                long rewardTimestamp = Long.parseLong(seconds) * 1000L;
                long timestamp = Long.parseLong(startTimeStr);
                // Example: a server value of 1000 gives 1,000,000 ms. With a cached value of
                // 200,000 and a current time of 500,000, millsLeft is 300,000. The result can be
                // negative and is stored as it is.
                long millTime = rewardTimestamp - timestamp;
                long millsLeft = millTime - System.currentTimeMillis();
                rewardMap.put("", String.valueOf(millsLeft));
                rewardMap.put("", jsonObject.getString(""));
                rewardMap.put("", jsonObject.getString(""));
                rewardMap.put("", jsonObject.getString(""));
                handler.listener.onMapResult(rewardMap);
                if (flag == 0) {
                    return;
                }
            }
            // Reached for every code other than 1, and also after the map result when the flag is
            // non-zero.
            handler.listener.onError(responseCode, jsonObject.getString(keys[0]));
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.describe(""), handler.listener, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        handler.listener.onError(code, message);
    }

    public static final String[] keys;

    // decodes the lookup keys from two blocks of length-prefixed, XOR-masked segments
    static {
        // Six keys come out in decode order. The first block starts with a 7-char segment, and the
        // second block starts with a 6-char segment.
        String[] strArr = new String[6];
        int count = 0;
        String block = "";
        int blockEnd = 39;
        int length = 7;
        for (int pass = 0; pass < 2; pass++) {
            int start = 0;
            while (true) {
                char[] charArray = block.substring(start, start + length).toCharArray();
                int i = 0;
                do {
                    charArray[i] = (char) (charArray[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 62 : 65 : 51 : 14 : 69 : 70 : 49));
                    i++;
                } while (i < charArray.length);
                strArr[count++] = StringDecoder.fromChars(charArray);
                int next = start + length;
                if (next >= blockEnd) {
                    break;
                }
                length = block.charAt(next);
                start = next + 1;
            }
            block = "";
            blockEnd = 9;
            length = 6;
        }
        keys = strArr;
    }
}
