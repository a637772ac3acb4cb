/*
 * Loads the scratcher categories: code 1 posts the stored device id to the base URL plus a decoded
 * path, and ScheduleResponseHandler reads the reply. Other codes go to the listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.ScratcherCatListCallback;

import unnamed.StringDecoder;

public final class ScratcherCatRequest implements ErrorCallback {
	public static final String ScratcherCatCallback_ApiPath;

	public final Context context;
	
	public final ResultCallback listener;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR each character with a rotating key of seven values
		do {
			int mod = i % 7;
			int key = mod == 0 ? 56 : mod == 1 ? 101 : mod == 2 ? 46 : mod == 3 ? 34 : mod == 4 ? 62 : mod == 5 ? 29 : 121;
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// Decoded once at class load. The character at index i is XORed with the key for i mod 7,
		// so index 8 uses the same key as index 1.
		ScratcherCatCallback_ApiPath = StringDecoder.decode(chars);
	}

	@Override
	public final void onError(final int code, final String message) {
		// If DeviceInfo.status is nonzero, a code-1 call also forwards code and message to the
		// listener after posting.
		int flag = DeviceInfo.status;
		if (code == 1) {
			ServerApi.post(context, (ApiConfig.baseUrl) + ScratcherCatCallback_ApiPath, DeviceInfo.getStoredId(context),
					new ScheduleResponseHandler(ScratcherCatRequest.this));
			if (flag == 0) {
				return;
			}
		}
		listener.onError(code, message);
	}

	public ScratcherCatRequest(final Context context, final ScratcherCatListCallback resultCallback) {
		this.context = context;
		this.listener = resultCallback;
	}
}
