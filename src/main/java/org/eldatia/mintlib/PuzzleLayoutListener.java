package org.eldatia.mintlib;

import android.view.ViewTreeObserver;

/**
 * Once the puzzle board has its size, the tile sizes follow from it and the first round is asked
 * for.
 */
public final class PuzzleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PuzzleView puzzle;

    public PuzzleLayoutListener(PuzzleView puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public final void onGlobalLayout() {
        if (puzzle.getWidth() == 0) {
            return;
        }
        puzzle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        puzzle.tileWidthPx = puzzle.getWidth();
        puzzle.tileHeightPx = puzzle.getHeight();
        puzzle.tileWidth = puzzle.tileWidthPx / puzzle.columns;
        puzzle.tileHeight = puzzle.tileHeightPx / puzzle.rows;
        puzzle.loadRound();
    }
}
