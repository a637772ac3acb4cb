/*
 * Slides a StateImageView into its slot by moving its RelativeLayout left and top margins toward
 * slotLeft and slotTop on each animation frame.
 */
package org.eldatia.mintlib;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public final class MarginAnimation
extends Animation {
    public final StateImageView view;

    public MarginAnimation(StateImageView stateImageView) {
        this.view = stateImageView;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.view.getLayoutParams();
        // Moves the margins from their current values towards the view's target margins
        layoutParams.leftMargin = (int)(this.view.slotLeft * interpolatedTime) + (int)(layoutParams.leftMargin * (1.0f - interpolatedTime));
        // Each frame blends from the margins set by the previous frame rather than from a fixed
        // start. At interpolatedTime 1.0 the result equals the target. For example, with slotTop
        // 100, a current margin of 0 and a time of 0.5: 50 + 0 = 50.
        layoutParams.topMargin = (int)(this.view.slotTop * interpolatedTime) + (int)(layoutParams.topMargin * (1.0f - interpolatedTime));
        this.view.setLayoutParams(layoutParams);
    }
}
