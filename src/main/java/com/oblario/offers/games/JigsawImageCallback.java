/*
 * Picasso target for the jigsaw image. A failed load shows a toast and closes the screen. A loaded
 * bitmap enables help, marks the image as loaded and becomes the board background. On a load while
 * solved is false, it also sizes the preview and thumbnail. The board is then cleared and a
 * TilePuzzleBuilder is posted to rebuild it.
 */
package com.oblario.offers.games;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.eldatia.mintlib.PuzzleBoard;
import org.eldatia.mintlib.TilePuzzleBuilder;

public final class JigsawImageCallback implements com.squareup.picasso.Target {

    public final JigsawpuzzleCallback holder;

    //region Constructor
    public JigsawImageCallback(JigsawpuzzleCallback holder){
        this.holder = holder;
    }
    //endregion

    //region onPrepareLoad
    @Override
    public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {}
    //endregion

    //region onBitmapFailed
    @Override
    public void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
        Toast.makeText(holder.activity, "Image failed to load!", Toast.LENGTH_LONG).show();
        holder.activity.finish();
    }
    //endregion

    //region onBitmapLoaded
    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        PuzzleBoard board = holder.activity.board;
        board.helpEnabled = true;
        ((JigsawpuzzleCallback)board.callback).activity.imageLoaded = true;
        board.background = bitmap;
        if (!board.solved) {
            board.solved = true;
            // A cell is the preview width split into columns, and the preview is rows cells high.
            // Width 900, 3 columns and 3 rows give 300-pixel cells and a 900-pixel
            // preview.
            int cellSize = board.previewImage.getWidth() / board.columns;
            // This is the room left below the grid, with 350 pixels reserved. With bottom 1700,
            // top 250 and a 900-pixel grid, it is 1700 - 1500 = 200, less than a 300-pixel cell,
            // so diff is 100 and the preview shrinks to 800.
            int previewHeight = board.getBottom() - (board.previewImage.getTop() + cellSize * board.rows + 350);
            RelativeLayout.LayoutParams previewParams;
            RelativeLayout.LayoutParams bodyParams;
            if (cellSize > previewHeight) {
                int diff = cellSize - previewHeight;
                previewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellSize * board.rows - diff);
                bodyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellSize * board.rows - diff + 20);
                // busy ends false when the preview had to shrink and true when it fits.
                board.busy = false;
            } else {
                previewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellSize * board.rows);
                bodyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellSize * board.rows + 20);
                board.busy = true;
            }
            previewParams.topMargin = 250;
            previewParams.leftMargin = 50;
            previewParams.rightMargin = 50;
            board.previewImage.setLayoutParams(previewParams);
            // The thumbnail is 20 pixels taller and its margins are 10 pixels smaller, so it
            // frames the preview by 10 pixels on every side.
            bodyParams.topMargin = 240;
            bodyParams.leftMargin = 40;
            bodyParams.rightMargin = 40;
            board.thumbnail.setLayoutParams(bodyParams);
        }
        // solved is true here on every path, so the board's views are always removed before
        // rebuilding.
        if (board.solved) {
            board.removeAllViews();
        }
        int cellSize = board.getWidth();
        board.previewImage.post(new TilePuzzleBuilder(board, cellSize));
        holder.activity.loadingDialog.dismiss();
    }
    //endregion
}
