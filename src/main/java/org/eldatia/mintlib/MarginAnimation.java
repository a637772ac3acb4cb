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
    public final void applyTransformation(float f, Transformation transformation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.view.getLayoutParams();
        // Moves the margins from their current values towards the view's target margins
        layoutParams.leftMargin = (int)((float)this.view.slotLeft * f) + (int)((float)layoutParams.leftMargin * (1.0f - f));
        layoutParams.topMargin = (int)((float)this.view.slotTop * f) + (int)((float)layoutParams.topMargin * (1.0f - f));
        this.view.setLayoutParams(layoutParams);
    }
}
