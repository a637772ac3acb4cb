/*
 * Checks that MarginAnimation moves a piece's margins from where they lie toward its slotLeft and
 * slotTop in proportion to the interpolated time. At 0.5, left goes from 200 halfway to 100,
 * giving 150, and top from 800 to 600.
 */
package org.eldatia.mintlib;

import static org.junit.Assert.assertEquals;

import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarginAnimationTest {

    @Test
    public void aHintedPieceMovesFromWhereItLiesToItsSlot() {
        StateImageView piece = new StateImageView(RuntimeEnvironment.getApplication());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        params.leftMargin = 200;
        params.topMargin = 800;
        piece.setLayoutParams(params);
        // The slot of a piece is its slotLeft and slotTop.
        piece.slotLeft = 100;
        piece.slotTop = 400;
        new MarginAnimation(piece).applyTransformation(0.5f, new Transformation());
        assertEquals(150, params.leftMargin);
        assertEquals(600, params.topMargin);
        // This second animation starts from 150 and 600, but at time 1 the start drops out, so the
        // margins land on the slot either way.
        new MarginAnimation(piece).applyTransformation(1f, new Transformation());
        assertEquals(100, params.leftMargin);
        assertEquals(400, params.topMargin);
    }
}
