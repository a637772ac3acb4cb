package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsonListCallback implements JsonCallback {
	public static final String[] JsonListCallback_Keys;

	public final LottoHistoryRequest owner;

	static {
		String[] values = new String[8];
		int count = 0;
		// Two packed blocks of entries, each prefixed by its length, XOR-ed with a rotating key of seven values
		for (int block = 0; block < 2; block++) {
			String packed = "";
			int total = block == 0 ? 43 : 13;
			char length = block == 0 ? '\u0007' : '\u0006';
			int pos = -1;
			while (true) {
				int start = pos + 1;
				char[] chars = packed.substring(start, start + length).toCharArray();
				int i = 0;
				do {
					int mod = i % 7;
					int key = mod == 0 ? 48 : mod == 1 ? 86 : mod == 2 ? 81 : mod == 3 ? 31 : mod == 4 ? 40 : mod == 5 ? 117 : 76;
					chars[i] = (char) (chars[i] ^ key);
					i++;
				} while (i < chars.length);
				values[count++] = StringDecoder.decode(chars);
				pos = start + length;
				if (pos >= total) {
					break;
				}
				length = packed.charAt(pos);
			}
		}
		JsonListCallback_Keys = values;
	}

	@Override
	public final void onSuccess(final JSONObject jsonObject) {
		int status = DeviceInfo.status;
		try {
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> headerMap = new HashMap<String, String>();
			headerMap.put(JsonListCallback_Keys[0], jsonObject.getString(JsonListCallback_Keys[5]));
			headerMap.put(JsonListCallback_Keys[1], jsonObject.getString(JsonListCallback_Keys[2]));
			list.add(headerMap);
			JSONArray items = jsonObject.getJSONArray(JsonListCallback_Keys[3]);
			for (int i = 0; i < items.length(); i++) {
				HashMap<String, String> itemMap = new HashMap<String, String>();
				JSONObject item = items.getJSONObject(i);
				itemMap.put("", item.getString(JsonListCallback_Keys[7]));
				itemMap.put("", item.getString(JsonListCallback_Keys[4]));
				itemMap.put("", item.optString(JsonListCallback_Keys[6]));
				list.add(itemMap);
				if (status != 0) {
					break;
				}
			}
			JsonListCallback.this.owner.delegate.onListResult(list);
		} catch (final Exception e) {
			JsonListCallback.this.owner.delegate.onError(0, e.getMessage());
		}
	}

	@Override
	public final void onError(final int code, final String message) {
		JsonListCallback.this.owner.delegate.onError(code, message);
	}

	public JsonListCallback(final LottoHistoryRequest owner) {
		this.owner = owner;
	}
}
