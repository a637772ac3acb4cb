/*
 * Builds the file part of a multipart upload from an AvatarUploadRequest. When the parent request
 * asks for byte data, it encodes the sender's bitmap as PNG and returns it under a single form
 * field. That field's name is decoded once, when the class loads.
 */
package org.eldatia.mintlib;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public final class BitmapUploadRequest extends MultipartRequest {
    /**
     * Supplies both the bitmap and the file name, and both are read again on each getByteData
     * call.
     */
    public final AvatarUploadRequest source;
    public static final String imageKey;

    public BitmapUploadRequest(AvatarUploadRequest sender, String url, String deviceId, UploadResponseListener listener, androidx.work.impl.ReplyListener errorListener) {
        super(errorListener, listener, url, deviceId);
        source = sender;
    }

    @Override
    public Map<String, NamedBytes> getByteData() {
        Map<String, NamedBytes> files = new HashMap<>();
        String paramName = imageKey,
                fileName = source.name;
        Bitmap bitmap = source.bitmap;
        ByteArrayOutputStream imgStream = new ByteArrayOutputStream();

        // PNG is lossless, so the quality argument 80 does not change the output. Each call
        // re-encodes into a new stream and map.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, imgStream);
        byte[] imageBytes = imgStream.toByteArray();
        files.put(paramName, new NamedBytes(fileName, imageBytes));

        return files;
    }

    // Decodes the form field name, masked with a 7-step XOR key.
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int step = index % 7;
            chars[index] ^= step == 0 ? 2 : step == 1 ? 94 : step == 2 ? 34 : step == 3 ? 93
                    : step == 4 ? 64 : step == 5 ? 93 : 27;
            index++;
        } while (index < chars.length);
        imageKey = StringDecoder.validateInput(chars);
    }
}
