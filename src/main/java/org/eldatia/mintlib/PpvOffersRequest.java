package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.offers.PPVOffers;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class PpvOffersRequest implements ErrorCallback {
	public static final String[] PPVOffersCallback_Keys;

	public final Context context;
	
	public final PPVOffers.OfferCallback callback;

	static {
		String[] values = new String[3];
		int count = 0;
		int pos = -1;
		char length = '\u0002';
		// Packed entries, each prefixed by its length, XOR-ed with a rotating key of seven values
		while (true) {
			int start = pos + 1;
			char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
			int i = 0;
			do {
				int mod = i % 7;
				int key = mod == 0 ? 92 : mod == 1 ? 87 : mod == 2 ? 96 : mod == 3 ? 24 : mod == 4 ? 125 : mod == 5 ? 48 : 15;
				chars[i] = (char) (chars[i] ^ key);
				i++;
			} while (i < chars.length);
			values[count++] = StringDecoder.decode(chars);
			pos = start + length;
			if (pos >= 23) {
				break;
			}
			length = "".charAt(pos);
		}
		PPVOffersCallback_Keys = values;
	}

	@Override
	public final void onError(final int code, final String message) {
		int flag = DeviceInfo.status;
		if (code == 1) {
			String url = (ApiConfig.baseUrl) + PPVOffersCallback_Keys[1];
			String value = OfferCache.getValue(PPVOffersCallback_Keys[0]);
			if (value != null) {
				url = ErrorInfo.appendPair(ErrorInfo.builderOf(url), PPVOffersCallback_Keys[2], value);
			}
			ServerApi.post(context, url, DeviceInfo.getStoredId(context), new ItemListParser(PpvOffersRequest.this));
			if (flag == 0) {
				return;
			}
		}
		callback.onError(code, message);
	}

	public PpvOffersRequest(final Context context, final PPVOffers.OfferCallback resultCallback) {
		this.context = context;
		this.callback = resultCallback;
	}
}
