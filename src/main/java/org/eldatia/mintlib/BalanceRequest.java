/*
 * Sends one setting request. onError is the entry point: code 1 posts to the base URL plus a
 * static suffix and the setting name, with the stored device id, and hands the reply to a
 * SessionDataResponseHandler built on this request. Other codes go to the listener. When
 * DeviceInfo.revision is non-zero, code 1 also reports to the listener after posting.
 */
package org.eldatia.mintlib;

import android.content.Context;

import unnamed.StringDecoder;

public final class BalanceRequest implements ErrorCallback {
   public final Context context;
   public final String setting;
   public final ResultCallback listener;

   public BalanceRequest(Context context, String setting, android.support.v4.media.BaseResultCallback callback) {
      this.context = context;
      this.setting = setting;
      this.listener = callback;
   }

   @Override
   public final void onError(int code, String message) {
      // Read once before the branch, so the post and the extra report use the same value.
      int revision = DeviceInfo.revision;
      if (code == 1) {
         // The setting goes after the suffix, so for setting "devkey" the path ends in suffix
         // followed by "devkey".
         ServerApi.post(this.context, ApiConfig.baseUrl + suffix + this.setting, DeviceInfo.getStoredId(this.context), new SessionDataResponseHandler(this));
         if (revision == 0) {
            return;
         }
      }

      this.listener.onError(code, message);
   }

   public static final String suffix;

   // Decodes the URL suffix.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int i = 0;
      if (length <= 1 || length > i) {
         do {
            int counter = i;
            while (true) {
               char ch = chars[i];
               int slot = counter % 7;
               chars[i] = (char) (ch ^ (slot != 0
                     ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 40 : 61 : 106 : 85 : 117 : 77 : 51));
               counter++;
               if (length != 0) {
                  break;
               }
               i = length;
            }
            i = counter;
         } while (length > i);
      }
      suffix = StringDecoder.fromChars(chars);
   }
}
