/*
 * A FrameLayout that gives itself a 16:9 height from its measured width when its layout height is
 * WRAP_CONTENT, and passes any other height spec through unchanged.
 */
package app.player.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class AspectRatioFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a width spec of size 1080 gives 1080 * 9 / 16 = 607 with integer division,
        // passed as an EXACTLY height. Because onMeasure is final, subclasses cannot change this
        // rule, and layoutParams must be set before measuring.
        super.onMeasure(
                widthMeasureSpec,
                if (this.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                    View.MeasureSpec.makeMeasureSpec(
                            View.MeasureSpec.getSize(widthMeasureSpec) * 9 / 16,
                            View.MeasureSpec.EXACTLY
                    )
                else
                    heightMeasureSpec
        );
    }


}
