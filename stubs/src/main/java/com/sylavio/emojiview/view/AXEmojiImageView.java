// Stand-in for the emoji view library's emoji image view (renamed AXEmojiView, not served): its emoji, click listener and recent flag.
package com.sylavio.emojiview.view;

import android.content.Context;
import android.widget.ImageView;

public class AXEmojiImageView extends ImageView {
    public Object d;
    public Object m;
    public boolean n;

    public AXEmojiImageView(Context context) {
        super(context);
    }
}
