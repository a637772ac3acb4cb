package org.eldatia.mintlib;

import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.Texts;

public final class OfferListParser implements JsonCallback {

    public static final String[] keys;

    static {
        String[] decoded = new String[17];
        String source = "";
        int limit = 103;
        int start = 0;
        char size = '\u0003';
        int count = 0;
        boolean secondPart = false;
        // Each entry is preceded by a character holding its length; a second source follows the first
        while (true) {
            char[] chars = source.substring(start, start + size).toCharArray();
            int i = 0;
            do {
                int mod = i % 7;
                chars[i] = (char) (chars[i] ^ (mod == 0 ? 90 : mod == 1 ? 39 : mod == 2 ? 75 : mod == 3 ? 98 : mod == 4 ? 14 : mod == 5 ? 86 : 102));
                i++;
            } while (i < chars.length);
            decoded[count++] = Texts.of(chars);
            int next = start + size;
            if (next < limit) {
                size = source.charAt(next);
            } else if (!secondPart) {
                source = "";
                limit = 12;
                next = -1;
                size = '\b';
                secondPart = true;
            } else {
                break;
            }
            start = next + 1;
        }
        keys = decoded;
    }

    public final OfferListRequest holder;

    public OfferListParser(OfferListRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        int debug = DeviceInfo.revision;
        try {
            String excluded = object.getString(keys[12]);
            JSONArray items = object.getJSONArray(keys[11]);
            com.vungle.warren.utility.e.notInstalledOffers = new ArrayList<>();
            ArrayList<HashMap<String, String>> entries = new ArrayList<>();

            String storedValue = DeviceInfo.getStoredValue(holder.context);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String token = item.optString(keys[15]);
                if (!excluded.contains("" + token + "")) {
                    HashMap<String, String> offer = new HashMap<>();

                    offer.put(keys[8], item.optString(keys[14]));
                    offer.put(keys[6], item.optString(keys[5]));
                    offer.put(keys[13], item.optString(keys[9]));
                    offer.put(keys[2], item.optString(keys[3]));

                    String offerUrl = item.optString(keys[16]);
                    if (item.optInt(keys[10]) == 1) {
                        offer.put(keys[0], offerUrl);
                        String packageName = Uri.parse(offerUrl).getQueryParameter(keys[7]);
                        if (packageName != null) {
                            String[] from = PrefsHelper.keys;
                            boolean installed = false;
                            try {
                                holder.context.getPackageManager().getApplicationInfo(packageName, 0);
                                installed = true;
                            } catch (PackageManager.NameNotFoundException ignored) {
                            }
                            if (!installed) {
                                com.vungle.warren.utility.e.notInstalledOffers.add(offer);
                            }
                        }
                        if (debug == 0) {
                            continue;
                        }
                    }

                    offer.put(keys[0], offerUrl.replace(keys[4], token).replace(keys[1], storedValue));
                    entries.add(offer);
                }
                if (debug != 0) {
                    break;
                }
            }

            HashMap<String, ArrayList<HashMap<String, String>>> map = new HashMap<>();
            map.put("", com.vungle.warren.utility.e.notInstalledOffers);
            map.put("", entries);
            holder.callback.onGroupedResult(map);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.describe(""), holder.callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        holder.callback.onError(code, message);
    }
}
