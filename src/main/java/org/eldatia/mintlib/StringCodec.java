package org.eldatia.mintlib;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Texts;

public final class StringCodec {

    public static final String[] keys;

    static {
        String[] decoded = new String[12];
        String source = "";
        int limit = 96;
        int start = 0;
        char size = '\u0002';
        int count = 0;
        boolean secondPart = false;
        // Each entry is preceded by a character holding its length; a second source follows the first
        while (true) {
            char[] chars = source.substring(start, start + size).toCharArray();
            int i = 0;
            do {
                int mod = i % 7;
                chars[i] = (char) ((mod == 0 ? 117 : mod == 1 ? 39 : mod == 2 ? 51 : mod == 3 ? 40 : mod == 4 ? 113 : mod == 5 ? 38 : 86) ^ chars[i]);
                i++;
            } while (i < chars.length);
            decoded[count++] = Texts.of(chars);
            int next = start + size;
            if (next < limit) {
                size = source.charAt(next);
            } else if (!secondPart) {
                source = "";
                limit = 34;
                next = -1;
                size = '\u0019';
                secondPart = true;
            } else {
                break;
            }
            start = next + 1;
        }
        keys = decoded;
    }

    public static String unscramble(String key, String message, boolean isVariant) {
        String[] strings = message.split("");
        byte[] keyBytes = new byte[strings.length];

        byte[] bytes = key.getBytes();

        int sum = 0;
        int debug = DeviceInfo.revision;
        for (int i = 0; i < bytes.length; i++) {
            sum += bytes[i];
            if (debug != 0) {
                break;
            }
        }
        int debug1 = DeviceInfo.revision;

        if (isVariant) {
            sum = sum + Integer.parseInt(keys[0]);
        }

        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = (byte) (Integer.parseInt(strings[i]) - sum - i);
            if (debug1 != 0) {
                break;
            }
        }

        return new String(keyBytes);
    }

    public static String scramble(String key, String message, boolean isVariant) {
        byte[] messageBytes = message.getBytes();
        int debug = DeviceInfo.revision;
        StringBuilder stringBuilder = new StringBuilder();

        byte[] keyBytes = key.getBytes();
        int debug1 = DeviceInfo.revision;
        int sum = 0;
        for (int i = 0; i < keyBytes.length; i++) {
            sum += keyBytes[i];
            if (debug1 != 0) {
                break;
            }
        }

        if (isVariant) {
            sum = sum + Integer.parseInt(keys[1]);
        }

        for (int i = 0; i < messageBytes.length; i++) {
            stringBuilder.append(messageBytes[i] + sum + i);
            stringBuilder.append("");
            if (debug != 0) {
                break;
            }
        }

        String scrambled = stringBuilder.toString();
        return scrambled.substring(0, scrambled.length() - 1);
    }

    public static String encrypt(String message) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keys[4].getBytes(), keys[5]);
            Cipher cipher = Cipher.getInstance(keys[9]);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(keys[7].getBytes()));
            byte[] encrypted = cipher.doFinal(message.getBytes());
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ignored) {
        }
        return keys[3];
    }

    public static String decrypt(String encrypted) {
        try {
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
            SecretKeySpec skeySpec = new SecretKeySpec(keys[2].getBytes(), keys[8]);
            Cipher cipher = Cipher.getInstance(keys[10]);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(keys[11].getBytes()));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            return new String(decrypted);
        } catch (Exception ignored) {
        }

        return keys[6];
    }
}
