/*
 * Reads a boolean from the app's default shared preferences and, when it is set, writes false
 * under another key so the caller can tell it has seen the flag.
 */
package org.eldatia.mintlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import unnamed.StringDecoder;

public final class PrefsHelper
{
   public static final String[] keys;
   /**
    * Returns true only when the boolean under `keys[6]` is true (missing counts as false); in that
    * case it also stores false under `keys[7]` with an asynchronous `apply`.
    */
   public static boolean consumeFirstRunFlag(final Context context)
   {
      final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
      final String[] keys = PrefsHelper.keys;
      final boolean firstTimePlayFlag = defaultSharedPreferences.getBoolean(keys[6], false);
      final String s = keys[7];
      if (firstTimePlayFlag)
      {
         defaultSharedPreferences.edit().putBoolean(s, false).apply();
         return true;
      }
      return false;
   }
   static {
	   // decode the obfuscated key strings, stored in two segments
	   String temp[] = new String[12];
	   int aux = 0;
	   String j = "";
	   int limit = 190;
	   int eInt = 16;
	   int i = -1;
	   boolean firstSegment = true;
		while (true)
		{
			int start = i + 1;
			char c[] = j.substring(start, start + eInt).toCharArray();
			int e = 0;
			do
			{
				int r = e % 7;
				c[e] = (char) (c[e] ^ (r == 0 ? 23 : r == 1 ? 50 : r == 2 ? 56 : r == 3 ? 2 : r == 4 ? 83 : r == 5 ? 8 : 48));
				e++;
			}
			while (e < c.length);
			temp[aux++] = StringDecoder.fromChars(c);
			i = start + eInt;
			if (i < limit)
			{
				eInt = j.charAt(i);
				continue;
			}
			if (!firstSegment)
			{
				break;
			}
			firstSegment = false;
			j = "";
			limit = 29;
			eInt = 26;
			i = -1;
		}

		keys = temp;
}
}
