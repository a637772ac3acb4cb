/*
 * Turns a JSON reply for a TournamentResultRequest into calls on that request's callback, with the
 * response code choosing the path. Code 2 forwards the server message through onError. Code 1
 * first sends one map of two header strings, then a list with one map of four strings per array
 * item. Any other code produces no callback. Parsing failures go to PlaybackUtils.reportException
 * with the same callback, and transport errors pass straight through onError.
 */
package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class ItemListResponseHandler implements JsonCallback {

    public final TournamentResultRequest handler;

    public ItemListResponseHandler(TournamentResultRequest connectionHandler) {
        this.handler = connectionHandler;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        // shared flag; when non-zero the early return is skipped and the loop stops after one pass
        int flag = DeviceInfo.branchFlag;
        String response;
        try {
            // A missing or non-integer code field throws JSONException, which the catch reports
            // instead of calling any result method.
            int responseCode = jsonObject.getInt(keys[0]);
            // code 2: report the server's message
            if (responseCode == 2){
                response = jsonObject.getString(keys[4]);
                handler.callback.onError(responseCode, response);
                if (flag == 0) {
                    return;
                }
            }
            // code 1: pass on the header values and the list of items
            if (responseCode == 1){
                String pingText = jsonObject.getString("");
                String heartBeat = jsonObject.getString(keys[6]);
                HashMap<String, String> pingMap = new HashMap<>();
                pingMap.put("", pingText);
                pingMap.put("", heartBeat);
                // The header map goes out before the items are read, so a failure inside the loop
                // still leaves onMapResult already called, followed by a reported exception
                // instead of onListResult.
                handler.callback.onMapResult(pingMap);
                JSONArray prizeItems = jsonObject.getJSONArray("");
                ArrayList<HashMap<String, String>> prizeArrayList = new ArrayList<>();
                // Items keep the array's order, and an empty array still produces an onListResult
                // call with an empty list.
                for (int i = 0; i < prizeItems.length(); i++) {
                    JSONObject prizeItem = prizeItems.getJSONObject(i);
                    String praiseTime = prizeItem.getString(keys[2]);
                    String praiseName = prizeItem.getString(keys[1]);
                    String prizeIcon = prizeItem.getString(keys[3]);
                    String prizeColour = prizeItem.getString(keys[5]);
                    HashMap<String, String> prizeMap = new HashMap<>();
                    prizeMap.put("", praiseTime);
                    prizeMap.put("", praiseName);
                    prizeMap.put("", prizeIcon);
                    prizeMap.put("", prizeColour);
                    prizeArrayList.add(prizeMap);
                    if (flag != 0) {
                        break;
                    }
                }
                handler.callback.onListResult(prizeArrayList);
            }
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.describe(""), handler.callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        handler.callback.onError(code, message);
    }

    public static final String[] keys;

    // decodes the lookup keys from two blocks of length-prefixed, XOR-masked segments
    static {
        // Seven keys are produced, filled in decode order across both blocks; the indices used
        // above refer to that order.
        String[] strArr = new String[7];
        int count = 0;
        String block = "";
        // The first segment's length is fixed in code. Each later length is the numeric value of
        // the char right after the previous segment, and a pass ends once that index reaches
        // blockEnd.
        int blockEnd = 34;
        int length = 6;
        for (int pass = 0; pass < 2; pass++) {
            int start = 0;
            while (true) {
                char[] charArray = block.substring(start, start + length).toCharArray();
                int i = 0;
                do {
                    // The XOR mask depends only on the index modulo 7, so it repeats every seven
                    // characters; for example, index 8 is masked with the same value as index 1.
                    charArray[i] = (char) (charArray[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 90 : 37 : 10 : 14 : 79 : 62 : 1));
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
            // The second pass uses its own end and first length, and count keeps running, so its
            // segments fill the slots after the first block's.
            length = 5;
        }
        keys = strArr;
    }
}
