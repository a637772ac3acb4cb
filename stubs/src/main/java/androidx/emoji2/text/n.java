// Stand-in for EmojiCompat's metadata repo (shrunk name), whose constructor the real emoji2 keeps private.
package androidx.emoji2.text;

import android.graphics.Typeface;

public final class n {
    public n(Typeface typeface, Object metadata) {
    }
}
