package com.oblario.offers.games;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.widget.Toast;

import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.PuzzleView;

/**
 * Picasso target for the Imagepuzzle image. onBitmapFailed ends the screen with a toast, and onBitmapLoaded builds
 * grid.image and then starts the puzzle thread.
 */
public final class ImagepuzzleBitmapCallback implements com.squareup.picasso.Target {

    public final Imagepuzzle.PuzzleCallback holder;

    //region Constructor
    public ImagepuzzleBitmapCallback(Imagepuzzle.PuzzleCallback holder){
        this.holder = holder;
    }
    //endregion

    //region [c]
    @Override
    public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {}
    //endregion

    //region [a]
    @Override
    public void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
        Toast.makeText(holder.outer, "Image failed to load!", Toast.LENGTH_LONG).show();
        holder.outer.finish();
    }
    //endregion

    //region [b]
    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        PuzzleView grid = holder.outer.puzzleView;
        Bitmap background = null;
        Bitmap to = null;
        Canvas canvas;
        int previewAlpha;

        int attempts = DeviceInfo.revision;
        if (grid.paused) {
            // While paused, the bitmap is stretched to the tile area without keeping its aspect
            // ratio. A tile-sized block in bgcolor, or labels[3] when bgcolor is 0, is then drawn
            // over its top-left corner.
            background = Bitmap.createScaledBitmap(bitmap, grid.tileWidthPx, grid.tileHeightPx, true);
            canvas = new Canvas(background);

            to = Bitmap.createBitmap(grid.tileWidth, grid.tileHeight, Bitmap.Config.ARGB_8888);
            previewAlpha = grid.bgcolor;
            to.eraseColor(previewAlpha == 0 ? Color.parseColor(PuzzleView.labels[3]) : previewAlpha);
            canvas.drawBitmap(to, 0, 0, null);
            to.recycle();
        }

        // The scaled bitmap is kept only while the revision is 0; otherwise the image is center-cropped
        int imageHeight;
        if (!grid.paused || attempts != 0) {
            // Here imageHeight holds the width and previewAlpha the height, despite their names.
            imageHeight = bitmap.getWidth();
            previewAlpha = bitmap.getHeight();
            float imageX = (float) grid.tileWidthPx / (float) imageHeight;
            float imageY = (float) grid.tileHeightPx / previewAlpha;
            // The larger scale makes the image cover both sides. A 1000x500 image on a 600x600
            // area scales by 1.2 to 1200x600, with left -300, so the middle stays visible.
            float  maxScale = Math.max(imageX, imageY);

            float scaledImageWidth = imageHeight * maxScale;
            float scaledImageHeight = previewAlpha * maxScale;

            float srcLeft = (grid.tileWidthPx - scaledImageWidth) / 2;
            float srcTop = (grid.tileHeightPx - scaledImageHeight) / 2;
            float srcRight = srcLeft + scaledImageWidth;
            float srcBottom = srcTop + scaledImageHeight;
            RectF src = new RectF(srcLeft, srcTop, srcRight, srcBottom);

            background =  Bitmap.createBitmap(grid.tileWidthPx, grid.tileHeightPx, bitmap.getConfig());
            canvas = new Canvas(background);
            canvas.drawBitmap(bitmap, null, src, null);

            to = Bitmap.createBitmap(grid.tileWidth, grid.tileHeight, Bitmap.Config.ARGB_8888);
            previewAlpha = grid.bgcolor;
            // Same corner overlay as above, but it falls back to labels[7].
            to.eraseColor(previewAlpha == 0 ? Color.parseColor(PuzzleView.labels[7]) : previewAlpha);
            canvas.drawBitmap(to, 0, 0, null);
            to.recycle();
        }

        // The loader thread starts only after grid.image is set, so frameSplitter runs with the
        // finished bitmap.
        grid.previewBitmap = background;
        grid.loadThread = new Thread(grid.frameSplitter);
        grid.loadThread.start();
    }
    //endregion
}
