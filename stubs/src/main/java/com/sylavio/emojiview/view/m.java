// Stand-in for the emoji view library's emoji click listener holder (renamed AXEmojiView, not served).
package com.sylavio.emojiview.view;

public final class m {
    public interface a {
        void a(AXEmojiImageView view, Object emoji, boolean fromRecent, boolean fromVariant);
    }
}
