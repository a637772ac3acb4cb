// Stand-in for a lambda group that the shrinker put in the emoji view's package (renamed AXEmojiView, not served); kind 5 is datatransport's "any row?" cursor check.
package com.sylavio.emojiview;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.r;

public final class b implements r.a_2 {
    public b(int kind) {
    }

    @Override
    public Object apply(Object input) {
        return ((Cursor) input).moveToNext();
    }
}
