package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.QuizAnswerCallback;

import unnamed.StringDecoder;

public final class QuizAnswerRequest implements ErrorCallback {
   public final Context context;
   public final String token;
   public final int offerId;
   public final ResultCallback listener;

   public QuizAnswerRequest(Context context, String token, int offerId, QuizAnswerCallback listener) {
      this.context = context;
      this.token = token;
      this.offerId = offerId;
      this.listener = listener;
   }

   @Override
   public final void onError(int code, String message) {
      int revision = DeviceInfo.revision;
      if (code == 1) {
         Context context = this.context;
         String baseUrl = ApiConfig.baseUrl;
         String[] strings = stringTable;
         ServerApi.post(context, baseUrl + strings[1] + this.token + strings[0] + this.offerId, DeviceInfo.getStoredId(this.context), new TypedResultResponseHandler(this));
         if (revision == 0) {
            return;
         }
      }

      this.listener.onError(code, message);
   }

   public static final String[] stringTable;

   // Decodes the string table.
   static {
      String[] decoded = new String[2];
      int position = -1;
      char chunkLength = '\u0003';
      int index = 0;
      outer:
      while (true) {
         int start = position + 1;
         char[] chars = android.support.v4.media.session.SegmentChars.slice(start, chunkLength, "", start);
         int length = chars.length;
         int offset = 0;
         int mode;
         if (length <= 1) {
            mode = 1;
         } else {
            mode = 0;
         }
         while (true) {
            if (mode != 0) {
               int counter = offset;
               while (true) {
                  char ch = chars[offset];
                  int slot = counter % 7;
                  int key = 17;
                  if (slot != 0) {
                     if (slot != 1) {
                        if (slot != 2) {
                           if (slot != 3) {
                              if (slot != 4) {
                                 key = slot != 5 ? 60 : 82;
                              }
                           } else {
                              key = 33;
                           }
                        } else {
                           key = 10;
                        }
                     } else {
                        key = 15;
                     }
                  }
                  chars[offset] = (char) (ch ^ key);
                  counter++;
                  if (length != 0) {
                     break;
                  }
                  offset = length;
               }
               offset = counter;
               mode = 0;
               continue;
            }
            if (length <= offset) {
               String text = StringDecoder.fromChars(chars);
               int nextIndex = index + 1;
               decoded[index] = text;
               position = start + chunkLength;
               if (position < 28) {
                  chunkLength = "".charAt(position);
                  index = nextIndex;
                  break;
               }
               stringTable = decoded;
               break outer;
            }
            mode = 1;
         }
      }
   }
}
