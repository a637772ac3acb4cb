package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.Scratcher;

import unnamed.StringDecoder;

public final class ScratcherCallback implements ErrorCallback {
	public static final String ScratcherCallback_ApiPath;

	public final String ScratcherCallback_Id;
	
	public final Context ScratcherCallback_Context;
	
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
		ScratcherCallback_ApiPath = StringDecoder.decode(chars);
	}

	@Override
	public final void onError(final int i, final String s) {
		int lastInt = DeviceInfo.status;
		if (i == 1) {
			ServerApi.post(ScratcherCallback_Context, (ApiConfig.baseUrl) + ScratcherCallback_ApiPath + ScratcherCallback_Id, DeviceInfo.getStoredId(ScratcherCallback_Context),
					new JsonMapHandler(ScratcherCallback.this));
			if (lastInt == 0) {
				return;
			}
		}
		listener.onError(i, s);
	}

	public ScratcherCallback(final Scratcher context, final String Id, final com.oblario.offers.games.ScratcherCallback resultCallback) {
		this.ScratcherCallback_Context = context;
		this.ScratcherCallback_Id = Id;
		this.listener = resultCallback;
	}
}
