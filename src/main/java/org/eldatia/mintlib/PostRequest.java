/*
 * Builds a Volley string request that attaches one custom header, holding `value`, when `value` is
 * not null.
 */
package org.eldatia.mintlib;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public final class PostRequest extends StringRequest
{
   public PostRequest(final ErrorForwarder errorForwarder, final ResponseListener responseListener, final String url, final String value)
   {
      // In Volley, method 1 is POST; the response listener and error forwarder receive the result.
      super(1, url, responseListener, errorForwarder);
      this.value = value;
   }

   public final String value;
   public static final String valueKey;

   @Override
   public final Map<String, String> getHeaders()
   {
      final Map<String, String> headers = new HashMap<>();
      // A null `value` yields an empty header map rather than a header with a null value.
      if (value != null)
      {
         headers.put(valueKey, value);
      }
      return headers;
   }
   static {
	   // decode the obfuscated parameter name
	   char[] numArray2 = "".toCharArray();
		int j = 0;
		do {
			int r = j % 7;
			numArray2[j] = (char) (numArray2[j] ^ (r == 0 ? 8 : r == 1 ? 85 : r == 2 ? 4 : r == 3 ? 36 : r == 4 ? 41 : r == 5 ? 64 : 55));
			j++;
		} while (j < numArray2.length);
		valueKey = StringDecoder.fromChars(numArray2);
}
}
