package com.oblario.offers.games;

import android.view.View;
import android.widget.ImageView;

/**
 * Each click flips puzzle.previewShown and shows imageView only while it is true, so the two always
 * change together.
 */
public final class ImageToggleClickListener implements View.OnClickListener{

    public final Imagepuzzle puzzle;
    public final ImageView imageView;

    //region Constructor
    public ImageToggleClickListener(Imagepuzzle puzzle, ImageView imageView){
        this.puzzle = puzzle;
        this.imageView = imageView;
    }
    //endregion

    //region onClick
    @Override
    public void onClick(View v) {
        if (puzzle.previewShown) {
            puzzle.previewShown = false;
            imageView.setVisibility(View.GONE);
        } else {
            puzzle.previewShown = true;
            imageView.setVisibility(View.VISIBLE);
        }
    }
    //endregion
}
