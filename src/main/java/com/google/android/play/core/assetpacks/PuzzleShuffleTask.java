package com.google.android.play.core.assetpacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.eldatia.mintlib.PuzzleView;

import java.util.Collections;
import java.util.Random;

/**
 * App runnable parked in this package. Kind 1 runs on the UI thread once FrameSplitter has cut
 * the picture: each tile gets its piece, the tiles are shuffled by legal slides (so the board can
 * always be solved) and the round's countdown starts.
 */
public final class PuzzleShuffleTask implements Runnable {
    public final Object target;
    public final int kind;

    public PuzzleShuffleTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PuzzleView puzzle = (PuzzleView) target;
        if (puzzle.destroyed) {
            return;
        }
        int count = puzzle.tiles.size();
        int columns = puzzle.columns;
        // bitmaps[0] is the whole picture; the pieces follow in tile order.
        for (int i = 0; i < count; i++) {
            puzzle.tiles.get(i).setBackground(new BitmapDrawable(puzzle.getResources(), puzzle.bitmaps.get(i + 1)));
        }
        Random random = new Random();
        for (int move = 0; move < count * 20; move++) {
            int empty = puzzle.emptyIndex;
            int[] next = {empty - 1, empty + 1, empty - columns, empty + columns};
            int to = next[random.nextInt(4)];
            boolean sameRow = to / columns == empty / columns;
            if (to < 0 || to >= count || (Math.abs(to - empty) == 1 && !sameRow)) {
                continue;
            }
            Collections.swap(puzzle.tileIndices, empty, to);
            puzzle.emptyIndex = to;
        }
        // A tile stays laid out at its own place and is shown at its shuffled one.
        for (int position = 0; position < count; position++) {
            int tile = puzzle.tileIndices.get(position);
            View view = puzzle.tiles.get(tile);
            view.setTranslationX((position % columns - tile % columns) * puzzle.tileWidth);
            view.setTranslationY((position / columns - tile / columns) * puzzle.tileHeight);
        }
        puzzle.overlay.setVisibility(View.GONE);
        puzzle.loading = false;
        puzzle.countdownTimer.start();
    }
}
