package org.eldatia.mintlib;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

import java.util.HashMap;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.StringDecoder;

/**
 * Interprets the JSON reply to a QuizRequest and reports it to the request's callback. Code 1
 * builds one string map holding the text, a link split out of it when a marker from keys is
 * present, one more field, and each option under its index. Code 2 either shows the message as a
 * long toast and finishes the request's context as an Activity, or passes the message to onError,
 * depending on the integer field keys[6]. Code 10 calls onEmpty. Exceptions are handed to
 * PlaybackUtils.reportException with the callback.
 */
public final class LinkResponseHandler implements JsonCallback {

    public final QuizRequest handler;
    public LinkResponseHandler(QuizRequest rspHandler){
        this.handler = rspHandler;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        // shared flag; when non-zero the early returns are skipped and the loop stops after one pass
        int flag = DeviceInfo.branchFlag;
        try {
            int responseCode = json.getInt(keys[1]);
            // code 1: collect the text, its first link and the options into a map
            if (responseCode == 1){
                String url = json.getString("");
                JSONArray options = json.getJSONArray("");
                HashMap<String, String> linkMap = new HashMap<>();
                String message;
                // The link branch runs only when the text contains keys[4]; otherwise the whole
                // text is stored unchanged and keys[0] maps to null.
                boolean hasLink = url.contains(keys[4]);
                if (hasLink){
                    HashMap<String, String> cachedValues = OfferCache.values;
                    String[] strings = new String[2];
                    // Patterns.WEB_URL yields each web address in turn. For text holding two
                    // links, the first becomes strings[0] and both are removed, leaving only the
                    // remaining words in strings[1].
                    Matcher matcher = Patterns.WEB_URL.matcher(url);
                    boolean found = false;
                    String text = url;
                    // keep the first link and strip every link from the text
                    while (matcher.find()) {
                        String link = matcher.group();
                        if (!found) {
                            strings[0] = link;
                            found = true;
                        }
                        // String.replace removes every occurrence of the matched link, not only
                        // the one just found.
                        text = text.replace(link, "");
                    }
                    strings[1] = text;
                    message = strings[1];
                    linkMap.put("", message);
                    // If the marker is present but WEB_URL matches nothing, strings[0] stays null
                    // and null is stored under keys[2].
                    linkMap.put(keys[2], strings[0]);
                }
                if (!hasLink || flag != 0) {
                    linkMap.put("", url);
                    linkMap.put(keys[0], null);
                }
                linkMap.put("", json.getString(keys[3]));
                // Options are stored under their index as decimal text; for example, the third
                // option goes under "2".
                for (int i = 0; i < options.length(); i++) {
                    String option = options.getString(i);
                    linkMap.put(String.valueOf(i), option);
                    if (flag != 0) {
                        break;
                    }
                }
                handler.callback.onMapResult(linkMap);
                if (flag == 0) {
                    return;
                }
            }
            if (responseCode == 2){
                String message;
                int heartBeat = json.getInt(keys[6]);
                message = json.getString(keys[5]);
                // A keys[6] value of 0 closes the screen instead of reporting; any other value
                // leaves the activity open and sends the message to onError with code 0.
                if (heartBeat == 0){
                    // show the message and close the activity
                    Context ctx = handler.context;
                    Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
                    ((Activity) ctx).finish();
                    if (flag != 0) {
                        handler.callback.onError(0, message);
                    }
                }
                else {
                    handler.callback.onError(0, message);
                }
                if (flag == 0) {
                    return;
                }
            }
            // With a zero flag this is reached only for codes other than 1 and 2. Code 10 means an
            // empty result, and any further code produces no callback.
            if (responseCode == 10) {
                handler.callback.onEmpty();
            }

        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.describe(""), handler.callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        // Transport-level failures skip parsing and go straight to the callback with their
        // original code and message.
        handler.callback.onError(code, message);
    }

    public static final String[] keys;

    // decodes the lookup keys from two blocks of length-prefixed, XOR-masked segments
    static {
        // Seven keys are decoded using the same segment scheme as the other handlers, but with
        // this class's own block ends, first lengths and mask values.
        String[] strArr = new String[7];
        int count = 0;
        String block = "";
        int blockEnd = 26;
        int length = 3;
        for (int pass = 0; pass < 2; pass++) {
            int start = 0;
            while (true) {
                char[] charArray = block.substring(start, start + length).toCharArray();
                int i = 0;
                do {
                    // The mask cycles every seven characters, so characters at indices 0, 7, 14
                    // and so on share one value.
                    charArray[i] = (char) (charArray[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 52 : 16 : 83 : 120 : 92 : 3 : 116));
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
            blockEnd = 14;
            length = 7;
        }
        keys = strArr;
    }
}
