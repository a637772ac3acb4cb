// Stand-in for EmojiCompat's metadata reader (shrunk name), package-private in the real emoji2.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class m {
    public static Object a(ByteBuffer buffer) {
        return buffer;
    }
}
