/*
 * On code 1, posts with the stored device id to the base URL plus a path unmasked when the class
 * loads, and QuizCatHandler, built on this request, delivers the categories to the callback. Other
 * codes, and code 1 when DeviceInfo.status is non-zero, go to the callback.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.QuizCatCallback;

import unnamed.StringDecoder;

public final class QuizCatRequest implements ErrorCallback {
	public static final String RemoteConfigCallback_ApiPath;

	public final Context context;
	
	public final ResultCallback callback;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR each character with a rotating key of seven values
		do {
			int mod = i % 7;
			// Position 10 has remainder 3 and so is XOR-ed with 84.
			int key = mod == 0 ? 115 : mod == 1 ? 63 : mod == 2 ? 9 : mod == 3 ? 84 : mod == 4 ? 57 : mod == 5 ? 4 : 69;
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		RemoteConfigCallback_ApiPath = StringDecoder.decode(chars);
	}

	@Override
	public final void onError(final int code, final String message) {
		int flag = DeviceInfo.status;
		if (code == 1) {
			ServerApi.post(context, (ApiConfig.baseUrl) + RemoteConfigCallback_ApiPath, DeviceInfo.getStoredId(context), new QuizCatHandler(
						QuizCatRequest.this));
			if (flag == 0) {
				return;
			}
		}
		callback.onError(code, message);
	}

	public QuizCatRequest(final Context context, final QuizCatCallback resultCallback) {
		this.context = context;
		this.callback = resultCallback;
	}
}
