/*
 * On code 1, posts the stored device id to a fixed letters address, using the GuessWord screen as
 * the Context, and hands the reply to ResultResponseListener; other codes, and code 1 when
 * DeviceInfo.revision is nonzero, reach the listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.GuessWord;
import com.oblario.offers.games.WordRequestListener;

import unnamed.StringDecoder;

public final class GuessWordLettersRequest implements ErrorCallback {
   public final Context context;
   public final ResultCallback listener;

   public GuessWordLettersRequest(GuessWord word, WordRequestListener listener) {
      this.context = word;
      this.listener = listener;
   }

   @Override
   public final void onError(int code, String message) {
      int revision = DeviceInfo.revision;
      if (code == 1) {
         ServerApi.post(this.context, ApiConfig.baseUrl + path, DeviceInfo.getStoredId(this.context), new ResultResponseListener(this));
         if (revision == 0) {
            return;
         }
      }

      this.listener.onError(code, message);
   }

   public static final String path;

   // Decodes the URL path.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int i = 0;
      // This test holds for every length, since lengths 0 and 1 pass the first half and longer
      // arrays pass the second.
      if (length <= 1 || length > i) {
         do {
            int counter = i;
            // For a non-empty array this loop always breaks after one character, so each outer
            // pass XORs chars[i] with the key of slot i % 7 and moves i on by one.
            while (true) {
               char ch = chars[i];
               int slot = counter % 7;
               // Slot keys 0 to 6 end up 115, 15, 60, 56, 52, 15 and 49: slots 1 and 5 keep this
               // default, so position 8, slot 1, gets 15.
               int key = 15;
               if (slot != 0) {
                  if (slot != 1) {
                     if (slot != 2) {
                        if (slot != 3) {
                           if (slot != 4) {
                              if (slot != 5) {
                                 key = 49;
                              }
                           } else {
                              key = 52;
                           }
                        } else {
                           key = 56;
                        }
                     } else {
                        key = 60;
                     }
                  }
               } else {
                  key = 115;
               }
               chars[i] = (char) (ch ^ key);
               counter++;
               if (length != 0) {
                  break;
               }
               i = length;
            }
            i = counter;
         } while (length > i);
      }
      path = StringDecoder.fromChars(chars);
   }
}
