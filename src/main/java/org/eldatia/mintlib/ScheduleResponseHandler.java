package org.eldatia.mintlib;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScheduleResponseHandler implements JsonCallback {
    public static final String[] strings;
    public final ScratcherCatCallback holder;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[21];
        String data = "";
        int dataLength = 121;
        int chunkLength = 13;
        int offset = -1;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = offset + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 108;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 115;
                        break;
                    case 4:
                        mask = 71;
                        break;
                    case 5:
                        mask = 116;
                        break;
                    default:
                        mask = 90;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[count++] = unnamed.TextUtil.fromChars(chars);
            offset = start + chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = 10;
            chunkLength = 5;
            offset = -1;
            lastPart = true;
        }
        strings = decoded;
    }

    public ScheduleResponseHandler(ScratcherCatCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int status, String message) {
        holder.listener.onError(status, message);
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        try {
            int i;
            holder.listener.onSuccess(jSONObject.getString(strings[1]));
            long parseLong = Long.parseLong(OfferCache.getValue(strings[10]));
            Format simpleDateFormat = new SimpleDateFormat(strings[0], Locale.getDefault());
            ArrayList arrayList = new ArrayList();
            JSONArray jSONArray2 = jSONObject.getJSONArray(strings[14]);
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                HashMap hashMap = new HashMap();
                hashMap.put(strings[18], jSONObject2.getString(strings[7]));
                hashMap.put(strings[20], jSONObject2.getString(strings[5]));
                hashMap.put(strings[4], jSONObject2.getString(strings[8]));
                hashMap.put(strings[15], jSONObject2.getString(strings[12]));
                hashMap.put(strings[13], jSONObject2.getString(strings[16]));
                hashMap.put(strings[19], jSONObject2.getString(strings[17]));
                hashMap.put(strings[11], jSONObject2.getString(strings[9]));
                JSONArray jSONArray3 = jSONObject2.getJSONArray(strings[3]);
                for (i = 0; i < jSONArray3.length(); i++) {
                    jSONObject2 = jSONArray3.getJSONObject(i);
                    long j = jSONObject2.getLong(strings[2]);
                    j -= parseLong;
                    long j2 = jSONObject2.getLong(strings[6]);
                    j2 -= parseLong;
                    hashMap.put(String.valueOf(i), jSONObject2.getString(strings[7]) + "" + simpleDateFormat.format(Long.valueOf(j)) + "" + simpleDateFormat.format(Long.valueOf(j2)));
                }
                arrayList.add(hashMap);
            }
            holder.listener.onListResult(arrayList);
        } catch (Exception e) {
            holder.listener.onError(0, e.getMessage());
        }
    }
}
