package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.ScratcherCatReloadTask;

import unnamed.StringDecoder;

public final class ScratcherCatCallback implements ErrorCallback {
	public static final String ScratcherCatCallback_ApiPath;

	public final Context ScratcherCatCallback_Context;
	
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
		ScratcherCatCallback_ApiPath = StringDecoder.decode(chars);
	}

	@Override
	public final void onError(final int i, final String s) {
		int lastInt = DeviceInfo.status;
		if (i == 1) {
			ServerApi.post(ScratcherCatCallback_Context, (ApiConfig.baseUrl) + ScratcherCatCallback_ApiPath, DeviceInfo.getStoredId(ScratcherCatCallback_Context),
					new ScheduleResponseHandler(ScratcherCatCallback.this));
			if (lastInt == 0) {
				return;
			}
		}
		listener.onError(i, s);
	}

	public ScratcherCatCallback(final Context context, final ScratcherCatReloadTask resultCallback) {
		this.ScratcherCatCallback_Context = context;
		this.listener = resultCallback;
	}
}
