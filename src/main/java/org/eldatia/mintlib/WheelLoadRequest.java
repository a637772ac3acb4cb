/*
 * Loads the wheel's contents: onError with code 1 posts the stored device id to the wheel path,
 * and WheelLoadResponseHandler reads the reply into listener through this instance.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.Wheel;

import unnamed.StringDecoder;

public final class WheelLoadRequest implements ErrorCallback
{
   public final Context context;
   public final ResultCallback listener;
   public static final String API_PATH;

   public WheelLoadRequest(final Context context, final Wheel.LoadCallback listener)
   {
      this.context = context;
      this.listener = listener;
   }

   @Override
   public final void onError(final int code, final String message)
   {
      int flowState = DeviceInfo.flowState;
      if (code == 1)
      {
         final String imei = DeviceInfo.getStoredId(context);
         ServerApi.post(context, ApiConfig.baseUrl + API_PATH, imei, new WheelLoadResponseHandler(WheelLoadRequest.this));
         // When DeviceInfo.flowState is non-zero, the code and message also reach listener after
         // the post.
         if (flowState == 0)
         {
            return;
         }
      }
      listener.onError(code, message);
   }

   static {
	     // decode the obfuscated path string
	     char[] charArray = "".toCharArray();
	     int n = 0;
	     do {
	         int r = n % 7;
	         // Each character is XORed with one of seven key values, picked by its position modulo
	         // 7.
	         charArray[n] = (char) (charArray[n] ^ (r == 0 ? 30 : r == 1 ? 93 : r == 2 ? 41 : r == 3 ? 113 : r == 4 ? 1 : r == 5 ? 89 : 73));
	         n++;
	     }
	     while (n < charArray.length);
	     API_PATH = StringDecoder.fromChars(charArray);
}
}
