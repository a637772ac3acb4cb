// Stand-in for the emoji view library's popup layout (renamed AXEmojiView, not served): its popup window and anchor, and the emoji panel it shows.
package com.sylavio.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class AXEmojiPopupLayout extends FrameLayout {
    public Popup d;
    public Panel a;

    public AXEmojiPopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Whether the emoji panel shows.
    public boolean a() {
        return getVisibility() == View.VISIBLE;
    }

    public static class Popup extends PopupWindow {
        public View b;
    }

    // The emoji panel; f() brings it up to date when it is shown.
    public static class Panel {
        public void f() {
        }
    }
}
