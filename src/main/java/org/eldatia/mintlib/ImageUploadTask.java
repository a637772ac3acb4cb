/*
 * Uploads a chat attachment in up to two rounds driven through onError, which serves as a step
 * callback. With status 1 and no params, it posts the user id and secret as a form through
 * ServerApi with a LeaderboardCallback wrapping this task. With status 1 and params, it reads the
 * upload type, turns either a Bitmap or a file into named bytes, and sends them as a multipart
 * request on the shared Volley queue. Other statuses, unknown types and read failures go to the
 * upload listener passed to the constructor.
 */
package org.eldatia.mintlib;

import android.content.Context;
import android.graphics.Bitmap;

import app.ui.click.PlaybackUtils;

import com.oblario.offers.chatsupp.Chat;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.HashMap;

public final class ImageUploadTask implements ErrorCallback {
    public static final String[] keys;
    public final String userId;
    public final String secret;
    public final Context context;
    public final HashMap params;
    public final ResultCallback callback;

    // Decodes the obfuscated string table.
    static {
        // Sixteen slots are filled the same way as in the other handlers, with a separate
        // seven-step XOR key.
        String[] decoded = new String[16];
        String data = "";
        int dataLength = 112;
        int chunkLength = 24;
        int offset = -1;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = offset + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 106;
                        break;
                    case 1:
                        mask = 96;
                        break;
                    case 2:
                        mask = 60;
                        break;
                    case 3:
                        mask = 52;
                        break;
                    case 4:
                        mask = 26;
                        break;
                    case 5:
                        mask = 69;
                        break;
                    default:
                        mask = 105;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[count++] = unnamed.TextUtil.fromChars(chars);
            offset = start + chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = 8;
            chunkLength = 3;
            offset = -1;
            lastPart = true;
        }
        keys = decoded;
    }

    public ImageUploadTask(Context context, String userId, String secret, HashMap params, Chat.UploadListener callback) {
        this.params = params;
        this.userId = userId;
        this.secret = secret;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(int status, String message) {
        // A null params map takes the form-post path. The same status with params present takes
        // the multipart path below.
        if (status == 1 && this.params == null) {
            HashMap fields = new HashMap();
            fields.put(keys[7], this.userId);
            fields.put(keys[2], keys[1]);
            fields.put(keys[14], this.secret);
            ServerApi.postWithParams(this.context, ApiConfig.baseUrl + keys[10], fields, DeviceInfo.getStoredId(this.context), false, new LeaderboardCallback(this));
            return;
        }
        if (status == 1) {
            HashMap files = new HashMap();
            try {
                // The type string is also kept in a static field in another class, and the
                // comparisons below read it back from there.
                com.vungle.warren.utility.e.uploadType = this.params.get(keys[3]).toString();
                if (com.vungle.warren.utility.e.uploadType.equals(keys[9])) {
                    // Bitmap uploads use the map entry under one key as the file name and a Bitmap
                    // under another key as the content. A wrong type for the cast throws and is
                    // reported by the catch below.
                    files.put(keys[11], new NamedBytes(this.params.get(keys[6]).toString(), getBytes((Bitmap) this.params.get(keys[12]))));
                } else if (com.vungle.warren.utility.e.uploadType.equals(keys[8])) {
                    String path = (String) this.params.get(keys[15]);
                    files.put(keys[5], new NamedBytes(this.params.get(keys[4]).toString(), getBytes(path)));
                } else {
                    // An unrecognised type ends the upload with status -1, and no request is sent.
                    callback.onError(-1, keys[0]);
                    return;
                }
            } catch (Exception e) {
                PlaybackUtils.reportException(e, unnamed.ErrorInfo.builder(""), callback, 0);
                return;
            }
            // The anonymous subclass supplies the files map through getByteData. Errors go to an
            // OfflineErrorListener built with this task and code 7, and replies go to a
            // ChatUploadResponseListener.
            MultipartRequest request = new MultipartRequest(new androidx.lifecycle.OfflineErrorListener(this, 7), new ChatUploadResponseListener(this), ApiConfig.baseUrl + keys[13], DeviceInfo.getStoredId(this.context)) {
                @Override
                public java.util.Map<String, NamedBytes> getByteData() {
                    return files;
                }
            };
            ApiConfig.requestQueue(this.context).add(request);
            return;
        }
        // Any status other than 1 is passed on unchanged.
        callback.onError(status, message);
    }

    private byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 80 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    private byte[] getBytes(String path) {
        byte[] data;
        // try-with-resources closes the stream on both success and failure. The file is read in
        // 1024-byte blocks until read returns -1.
        try (FileInputStream fileInputStream = new FileInputStream(path)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            data = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            // an unreadable file stops the upload; the caller reports it
            throw new IllegalStateException(e);
        }
        return data;
    }
}
