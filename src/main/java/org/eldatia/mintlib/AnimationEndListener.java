package org.eldatia.mintlib;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final StateImageView item;
    public final PuzzleBoard owner;

    public AnimationEndListener(PuzzleBoard grid, StateImageView imageView) {
        owner = grid;
        this.item = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // shared flag; when non-zero the loop stops after one tile
        int flag = DeviceInfo.branchFlag;
        boolean allSettled = true;
        // mark tiles in the animated tile's slot as settled and check whether all are settled
        for (StateImageView tile : owner.tiles) {
            if (tile.slot == item.slot) {
                tile.filledBy = tile.slot;
            }
            if (tile.slot != tile.filledBy) {
                allSettled = false;
            }
            if (flag != 0) {
                break;
            }
        }
        if (allSettled && owner.helpEnabled) {
            owner.submitScore();
        }
        owner.helpUsed = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
