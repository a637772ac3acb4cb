/*
 * Holds one string constant built by a static initializer. It XORs each char of a literal with one
 * of seven key values chosen by position modulo 7, then converts the result through
 * StringDecoder.fromChars.
 */
package org.eldatia.mintlib;

import unnamed.StringDecoder;

public final class DecodedConstants {

    // Decodes the XOR-encoded constant
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if (length <= 1 || length > pos) {
            do {
                int keyIndex = pos;
                while (true) {
                    char ch = chars[pos];
                    int mod = keyIndex % 7;
                    chars[pos] = (char) (ch ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 107 : 45 : 57 : 110 : 63 : 81 : 14));
                    keyIndex++;
                    if (length != 0) {
                        break;
                    }
                    pos = length;
                }
                pos = keyIndex;
            } while (length > pos);
        }
        // The blank final field is assigned here, before its declaration below, which a static
        // initializer may do.
        decoded = StringDecoder.fromChars(chars);
    }

    public static final String decoded;
}
