/*
 * A GridView that measures to the full height of all its rows instead of a scrolling window. The
 * whole grid can then sit inside another scrolling parent.
 */
package com.oblario.offers.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class fullGridView extends GridView {

    public fullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // measure with an unbounded height so every row is laid out
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in the rest.
        // Integer.MAX_VALUE >> 2 is the largest such size, and AT_MOST with it lets every row
        // count toward the height.
        int expandedHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }
}
