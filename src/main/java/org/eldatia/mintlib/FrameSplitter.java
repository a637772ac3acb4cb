/*
 * Cuts the puzzle preview into a rows by columns grid of tiles, keeping the full preview at list
 * index 0 and the tiles in row order after it. For a 3 by 3 grid, the tile in row 1, column 2
 * lands at index 6. The view's context must be an Activity, because the shuffle task is then run
 * on its UI thread.
 */
package org.eldatia.mintlib;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;

public final class FrameSplitter implements Runnable {

    public final PuzzleView target;

    public FrameSplitter(PuzzleView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.bitmaps = new ArrayList<>();
        target.bitmaps.add(target.previewBitmap);
        for (int y = 0; y < target.rows; y++) {
            for (int x = 0; x < target.columns; x++) {
                // createBitmap throws IllegalArgumentException if a tile reaches past the
                // preview's edges, so the grid times the tile size must fit the preview.
                Bitmap tile = Bitmap.createBitmap(target.previewBitmap, x * target.tileWidth, y * target.tileHeight, target.tileWidth, target.tileHeight);
                target.bitmaps.add(tile);
            }
        }
        ((Activity)target.getContext()).runOnUiThread(target.shuffleTask);
    }
}
