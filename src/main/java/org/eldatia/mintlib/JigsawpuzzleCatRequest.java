/*
 * Requests the jigsaw category list once onError gets code 1. It posts to the base URL plus
 * API_PATH with the stored device id, and JigsawpuzzleCatHandler parses the reply for the same
 * listener. Other codes go straight to the listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.JigsawCallback;

import unnamed.StringDecoder;

public final class JigsawpuzzleCatRequest implements ErrorCallback
{
   public JigsawpuzzleCatRequest(final Context context1, final JigsawCallback listener1)
   {
      context = context1;
      listener = listener1;
   }

   public final Context context;
   public final ResultCallback listener;
   public static final String API_PATH;

   @Override
   public final void onError(final int code, final String message)
   {
      int flowState = DeviceInfo.flowState;
      if (code == 1)
      {
         final String imei = DeviceInfo.getStoredId(context);

         ServerApi.post(context, ApiConfig.baseUrl + API_PATH, imei, new JigsawpuzzleCatHandler(JigsawpuzzleCatRequest.this));
         // If DeviceInfo.flowState is nonzero, code 1 also falls through, so the listener gets
         // onError right after the post.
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
	   int index = 0;
	   do {
		   int r = index % 7;
		   charArray[index] = (char) (charArray[index] ^ (r == 0 ? 74 : r == 1 ? 25 : r == 2 ? 64 : r == 3 ? 16 : r == 4 ? 126 : r == 5 ? 60 : 43));
		   index++;
	   }
	   while (index < charArray.length);
	   API_PATH = StringDecoder.fromChars(charArray);
 }
}
