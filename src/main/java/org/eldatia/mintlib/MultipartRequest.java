package org.eldatia.mintlib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public class MultipartRequest extends Request<NetworkResponse> {
   public final Response.Listener<NetworkResponse> listener;
   public final Response.ErrorListener errorListener;
   public final HashMap headers;
   public final String boundary;
   public static final String[] stringTable;

   @Override
   public final void deliverResponse(NetworkResponse response) {
      this.listener.onResponse(response);
   }

   @Override
   public final Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
      try {
         Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
         return Response.success(response, entry);
      } catch (Exception e) {
         ParseError error = new ParseError(e);
         return Response.error(error);
      }
   }

   @Override
   public final Map<String, String> getHeaders() {
      return this.headers;
   }

   @Override
   public final String getBodyContentType() {
      return stringTable[11] + this.boundary;
   }

   @Override
   public final byte[] getBody() throws AuthFailureError {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      try {
         Map<String, String> params = this.getParams();
         if (params != null) {
            if (params.size() > 0) {
               this.writeParams(out, params);
            }
         }

         Map<String, NamedBytes> data = this.getByteData();
         if (data != null) {
            if (data.size() > 0) {
               this.writeFiles(out, data);
            }
         }

         String[] strings = stringTable;
         out.writeBytes(strings[8] + this.boundary + strings[8] + strings[10]);
         return bytes.toByteArray();
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public final void deliverError(VolleyError error) {
      this.errorListener.onErrorResponse(error);
   }

   public MultipartRequest(Response.ErrorListener errorListener, Response.Listener<NetworkResponse> listener, String url, String headerValue) {
      super(1, url, errorListener);
      String[] strings = stringTable;
      String leadingText = strings[0];
      String trailingText = strings[2];
      this.boundary = strings[7] + System.currentTimeMillis();
      this.listener = listener;
      this.errorListener = errorListener;
      this.headers = new HashMap();
      this.headers.put(strings[3], headerValue);
   }

   // Overridden by requests that carry file parts.
   public Map<String, NamedBytes> getByteData() {
      throw null;
   }

   public final void writeParams(DataOutputStream stream, Map<String, String> params) throws IOException {
      int revision = DeviceInfo.revision;
      try {
         Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
         do {
            if (!iterator.hasNext()) {
               return;
            }
            Map.Entry<String, String> entry = iterator.next();
            this.writeTextPart(stream, entry.getKey(), entry.getValue());
         } while (revision == 0);
         return;
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException(ErrorInfo.appendPair(new StringBuilder(), stringTable[4], ""), e);
      }
   }

   public final void writeTextPart(DataOutputStream stream, String name, String value) throws IOException {
      String[] strings = stringTable;
      stream.writeBytes(strings[8] + this.boundary + strings[10]);
      stream.writeBytes(strings[6] + name + "" + strings[10]);
      stream.writeBytes(strings[10]);
      stream.writeBytes(value + strings[10]);
   }

   public final void writeFiles(DataOutputStream stream, Map<String, NamedBytes> files) throws IOException {
      int revision = DeviceInfo.revision;
      for (Map.Entry<String, NamedBytes> entry : files.entrySet()) {
         NamedBytes file = entry.getValue();
         String key = entry.getKey();
         String[] strings = stringTable;
         stream.writeBytes(strings[8] + this.boundary + strings[10]);
         int innerRevision = DeviceInfo.revision;
         stream.writeBytes(strings[1] + key + strings[9] + file.name + "" + strings[10]);
         stream.writeBytes(strings[10]);
         ByteArrayInputStream input = new ByteArrayInputStream(file.data);
         int bufferSize = Math.min(input.available(), 1048576);
         byte[] buffer = new byte[bufferSize];
         int read = input.read(buffer, 0, bufferSize);
         while (read > 0) {
            stream.write(buffer, 0, bufferSize);
            bufferSize = Math.min(input.available(), 1048576);
            read = input.read(buffer, 0, bufferSize);
            if (innerRevision != 0) {
               break;
            }
         }
         stream.writeBytes(stringTable[10]);
         if (revision != 0) {
            return;
         }
      }
   }

   // Decodes the string table.
   static {
      String[] decoded = new String[12];
      String packed = "";
      int packedLength = 165;
      int position = -1;
      char chunkLength = '\u0002';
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
                     chars[offset] = (char) ((slot != 0
                           ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 100 : 37 : 38 : 13 : 111 : 76
                           : 92) ^ ch);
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
                     packedLength = 32;
                     end = -1;
                     chunkLength = '\u0002';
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
