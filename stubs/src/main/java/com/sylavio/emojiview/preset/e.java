// Stand-in for the emoji view library's emoji drawable holder (renamed AXEmojiView, not served).
package com.sylavio.emojiview.preset;

import android.graphics.drawable.Drawable;

public final class e {
    public abstract static class b extends Drawable {
    }
}
