/*
 * Answers the image puzzle's time-up dialog: both choices dismiss it and finish the puzzle screen,
 * and the positive one first starts the Offers screen.
 */
package com.oblario.offers.games;

import android.content.Intent;

import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.offers.Offers;

public final class ImagepuzzleExitListener implements DialogHelper.DialogCallback {

    public final Imagepuzzle puzzle;

    //region Constructor
    public ImagepuzzleExitListener(Imagepuzzle puzzle){
        this.puzzle = puzzle;
    }
    //endregion

    //region onPositive
    @Override
    public void onPositive() {
        // Dismissed before finish so the dialog does not outlive its activity.
        puzzle.timeUpDialog.dismiss();
        puzzle.startActivity(new Intent(puzzle, Offers.class));
        puzzle.finish();
    }
    //endregion

    //region onNegative
    @Override
    public void onNegative() {
        puzzle.timeUpDialog.dismiss();
        puzzle.finish();
    }
    //endregion
}
