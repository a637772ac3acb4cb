/*
 * Loads one scratcher by id: code 1 posts the stored device id to the base URL with the decoded
 * path and the id appended, and JsonMapHandler reads the reply. Any other code goes to the
 * listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.Scratcher;

import unnamed.StringDecoder;

public final class ScratcherRequest implements ErrorCallback {
	public static final String ScratcherCallback_ApiPath;

	/**
	 * Appended directly after the decoded path with no separator between them.
	 */
	public final String id;
	
	public final Context context;
	
	public final ResultCallback listener;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR each character with a rotating key of seven values
		do {
			int mod = i % 7;
			int key = mod == 0 ? 43 : mod == 1 ? 5 : mod == 2 ? 80 : mod == 3 ? 82 : mod == 4 ? 111 : mod == 5 ? 30 : 58;
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// Decoded once at class load, with the key chosen by index mod 7, and shared by every
		// request.
		ScratcherCallback_ApiPath = StringDecoder.decode(chars);
	}

	@Override
	public final void onError(final int code, final String message) {
		// If DeviceInfo.status is nonzero, the listener also gets code and message once the post
		// has started.
		int flag = DeviceInfo.status;
		if (code == 1) {
			ServerApi.post(context, (ApiConfig.baseUrl) + ScratcherCallback_ApiPath + id, DeviceInfo.getStoredId(context),
					new JsonMapHandler(ScratcherRequest.this));
			if (flag == 0) {
				return;
			}
		}
		listener.onError(code, message);
	}

	public ScratcherRequest(final Scratcher context, final String id, final com.oblario.offers.games.ScratcherCallback resultCallback) {
		this.context = context;
		this.id = id;
		this.listener = resultCallback;
	}
}
