package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ProfileResponseParser implements JsonCallback {
   public final ContextErrorHandler callbacks;

   public ProfileResponseParser(ContextErrorHandler callbacks) {
      this.callbacks = callbacks;
   }

   @Override
   public final void onError(int code, String message) {
      this.callbacks.delegate.onError(code, message);
   }

   @Override
   public final void onSuccess(JSONObject response) {
      int revision = DeviceInfo.revision;
      try {
         String[] strings = stringTable;
         long baseTime = Long.parseLong(OfferCache.getValue(strings[19]));
         ArrayList<HashMap<String, String>> list = new ArrayList<>();
         JSONArray items = response.getJSONArray(strings[2]);
         int i = 0;
         while (i < items.length()) {
            JSONObject item = items.getJSONObject(i);
            HashMap<String, String> entry = new HashMap<>();
            String[] keys = stringTable;
            entry.put(keys[18], item.getString(keys[15]));
            entry.put(keys[12], item.getString(keys[8]));
            entry.put(keys[7], item.getString(keys[16]));
            entry.put(keys[0], item.getString(keys[13]));
            entry.put(keys[3], item.getString(keys[5]));
            entry.put(keys[6], item.getString(keys[9]));
            long timestamp = Long.parseLong(item.getString(keys[10])) * 1000L;
            entry.put(keys[21], String.valueOf(timestamp - baseTime));
            list.add(entry);
            i++;
            if (revision != 0) {
               break;
            }
         }
         this.callbacks.delegate.onListResult(list);
         HashMap<String, String> summary = new HashMap<>();
         String[] keys = stringTable;
         summary.put(keys[11], response.getString(keys[1]));
         summary.put(keys[17], response.getString(keys[20]));
         summary.put(keys[14], response.getString(keys[4]));
         this.callbacks.delegate.onMapResult(summary);
         return;
      } catch (Exception e) {
         this.callbacks.delegate.onError(0, e.getMessage());
      }
   }

   public static final String[] stringTable;

   // Decodes the string table.
   static {
      String[] decoded = new String[22];
      String packed = "";
      int packedLength = 135;
      char chunkLength = '\u0006';
      int position = -1;
      int index = 0;
      outer:
      while (true) {
         int start = position + 1;
         String chunk = packed.substring(start, start + chunkLength);
         int pass = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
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
                     int key = 8;
                     if (slot != 0) {
                        if (slot != 1) {
                           if (slot != 2) {
                              if (slot != 3) {
                                 if (slot != 4) {
                                    if (slot != 5) {
                                       key = 124;
                                    }
                                 } else {
                                    key = 121;
                                 }
                              } else {
                                 key = 78;
                              }
                           } else {
                              key = 18;
                           }
                        } else {
                           key = 127;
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
                  int nextIndex;
                  int end;
                  if (pass != 0) {
                     nextIndex = index + 1;
                     decoded[index] = text;
                     position = start + chunkLength;
                     if (position < packedLength) {
                        chunkLength = packed.charAt(position);
                        index = nextIndex;
                        continue outer;
                     }
                     packed = "";
                     packedLength = 15;
                     chunkLength = '\n';
                     end = -1;
                  } else {
                     nextIndex = index + 1;
                     decoded[index] = text;
                     end = start + chunkLength;
                     if (end >= packedLength) {
                        stringTable = decoded;
                        break outer;
                     }
                     chunkLength = packed.charAt(end);
                  }
                  index = nextIndex;
                  start = end + 1;
                  chunk = packed.substring(start, start + chunkLength);
                  pass = 0;
                  break;
               }
               mode = 1;
            }
         }
      }
   }
}
