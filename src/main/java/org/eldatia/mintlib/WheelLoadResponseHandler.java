/*
 * Turns the wheel-load reply into two results for the request's listener: first a map of header
 * fields, then a list of segment entries, each a map of two fields. Field names in the reply and
 * in the produced maps all come from the keys table, and a reply field is stored under a different
 * key than it was read from. Transport errors and exceptions while reading both go to the same
 * listener.
 */
package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class WheelLoadResponseHandler implements JsonCallback
{
   public WheelLoadResponseHandler(final WheelLoadRequest handler)
   {
      owner = handler;
   }

   public final WheelLoadRequest owner;
   public static final String[] keys;
   
   @Override
   public final void onError(final int code, final String message)
   {
      owner.listener.onError(code, message);
   }

   @Override
   public final void onSuccess(final JSONObject json)
   {
      int flowState = DeviceInfo.flowState;
      try
      {
         final int status = json.getInt(keys[10]);
         // Any other status leaves the try block with no call to the listener.
         if (status == 1)
         {
            final HashMap state = new HashMap();
            state.put(keys[6], json.getString(keys[3]));
            state.put(keys[1], json.getString(keys[14]));
            state.put(keys[4], json.getString(keys[13]));
            state.put(keys[8], json.getString(keys[9]));
            if (json.has(keys[2]))
            {
               state.put(keys[11], json.getString(keys[11]));
            }
            // The map is delivered before the list is read, so a failure in the list still leaves
            // the listener holding the map.
            owner.listener.onMapResult(state);
            final JSONArray entries = json.getJSONArray(keys[15]);
            final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < entries.length(); ++i)
            {
                final JSONObject jsonObject = entries.getJSONObject(i);
                final HashMap<String, String> entry = new HashMap<String, String>();
                entry.put(keys[0], jsonObject.getString(keys[12]));
                entry.put(keys[5], jsonObject.getString(keys[7]));
                list.add(entry);
                // With a non-zero DeviceInfo.flowState, the loop stops after the first entry.
                if (flowState != 0)
                {
                   break;
                }
            }
            owner.listener.onListResult(list);
            return;
         }
      }
      catch (final Exception ex)
      {
         PlaybackUtils.reportException(ex, ErrorInfo.newBuilder(""), owner.listener, 0);
      }
   }
   static {
	     // decode the obfuscated key strings, stored in two segments
	     String[] temp = new String[16];
	     int index = 0;
	     String data = "";
	     int limit = 85;
	     int f = 4;
	     int i = -1;
	     boolean q = true;
	     while (true)
	     {
	         // Segments follow each other. The first segment of each text is 4 characters long,
	         // and the length of every later one is the character right after the previous
	         // segment. Reading stops once that position reaches the limit, which is 85 for the
	         // first text and 9 for the second, and q makes the second text run only once.
	         int start = i + 1;
	         char[] c = data.substring(start, start + f).toCharArray();
	         int key = 0;
	         do
	         {
	            int r = key % 7;
	            c[key] = (char) (c[key] ^ (r == 0 ? 45 : r == 1 ? 28 : r == 2 ? 33 : r == 3 ? 77 : r == 4 ? 16 : r == 5 ? 56 : 71));
	            key++;
	         }
	         while (key < c.length);
	         temp[index++] = StringDecoder.fromChars(c);
	         i = start + f;
	         if (i < limit)
	         {
	            f = data.charAt(i);
	            continue;
	         }
	         if (!q)
	         {
	            break;
	         }
	         q = false;
	         data = "";
	         limit = 9;
	         f = 4;
	         i = -1;
	      }
	      keys = temp;
 }
}
