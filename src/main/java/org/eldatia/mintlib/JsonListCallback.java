package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsonListCallback implements JsonCallback {
	public static final String[] JsonListCallback_Keys;

	public final GameErrorHandler JsonListCallback_Handler;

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
		int lastInt = DeviceInfo.status;
		try {
			ArrayList<HashMap<String, String>> hashMap = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> headerMap = new HashMap<String, String>();
			headerMap.put(JsonListCallback_Keys[0], jsonObject.getString(JsonListCallback_Keys[5]));
			headerMap.put(JsonListCallback_Keys[1], jsonObject.getString(JsonListCallback_Keys[2]));
			hashMap.add(headerMap);
			JSONArray jsonarray = jsonObject.getJSONArray(JsonListCallback_Keys[3]);
			for (int i = 0; i < jsonarray.length(); i++) {
				HashMap<String, String> itemMap = new HashMap<String, String>();
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				itemMap.put("", jsonobject.getString(JsonListCallback_Keys[7]));
				itemMap.put("", jsonobject.getString(JsonListCallback_Keys[4]));
				itemMap.put("", jsonobject.optString(JsonListCallback_Keys[6]));
				hashMap.add(itemMap);
				if (lastInt != 0) {
					break;
				}
			}
			JsonListCallback.this.JsonListCallback_Handler.delegate.onListResult(hashMap);
		} catch (final Exception e) {
			JsonListCallback.this.JsonListCallback_Handler.delegate.onError(0, e.getMessage());
		}
	}

	@Override
	public final void onError(final int i, final String s) {
		JsonListCallback.this.JsonListCallback_Handler.delegate.onError(i, s);
	}

	public JsonListCallback(final GameErrorHandler gameErrorHandler) {
		this.JsonListCallback_Handler = gameErrorHandler;
	}
}
