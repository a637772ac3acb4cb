package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.QuizCatCallback;

import unnamed.StringDecoder;

public final class RemoteConfigCallback implements ErrorCallback {
	public static final String RemoteConfigCallback_ApiPath;

	public final Context RemoteConfigCallback_Context;
	
	public final ResultCallback RemoteConfigCallback_Callback;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR each character with a rotating key of seven values
		do {
			int mod = i % 7;
			int key = mod == 0 ? 115 : mod == 1 ? 63 : mod == 2 ? 9 : mod == 3 ? 84 : mod == 4 ? 57 : mod == 5 ? 4 : 69;
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		RemoteConfigCallback_ApiPath = StringDecoder.decode(chars);
	}

	@Override
	public final void onError(final int i, final String s) {
		int lastInt = DeviceInfo.status;
		if (i == 1) {
			ServerApi.post(RemoteConfigCallback_Context, (ApiConfig.baseUrl) + RemoteConfigCallback_ApiPath, DeviceInfo.getStoredId(RemoteConfigCallback_Context), new ConfigFetchCallback(
						RemoteConfigCallback.this));
			if (lastInt == 0) {
				return;
			}
		}
		RemoteConfigCallback_Callback.onError(i, s);
	}

	public RemoteConfigCallback(final Context context, final QuizCatCallback resultCallback) {
		this.RemoteConfigCallback_Context = context;
		this.RemoteConfigCallback_Callback = resultCallback;
	}
}
