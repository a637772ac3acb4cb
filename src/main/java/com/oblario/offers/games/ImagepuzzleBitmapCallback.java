/*
 * A paused board first gets the image stretched to its pixel size. An unpaused board, or any
 * revision other than 0, gets a center-cropped copy instead, which replaces the stretched one. In
 * both cases a tile-sized overlay in the board colour is painted at the top-left corner.
 */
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
 * grid.previewBitmap and then starts the puzzle thread.
 */
public final class ImagepuzzleBitmapCallback implements com.squareup.picasso.Target {

    public final Imagepuzzle.PuzzleCallback holder;

    //region Constructor
    public ImagepuzzleBitmapCallback(Imagepuzzle.PuzzleCallback holder){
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
        Toast.makeText(holder.outer, "Image failed to load!", Toast.LENGTH_LONG).show();
        holder.outer.finish();
    }
    //endregion

    //region onBitmapLoaded
    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        PuzzleView grid = holder.outer.puzzleView;
        Bitmap background = null;
        Bitmap overlay = null;
        Canvas canvas;
        int colorOrHeight;

        // Read once, so both branches below see the same value.
        int revision = DeviceInfo.revision;
        if (grid.paused) {
            // Stretches without keeping the aspect ratio, so a 300x300 image on a 600x400 board
            // becomes 600x400.
            background = Bitmap.createScaledBitmap(bitmap, grid.tileWidthPx, grid.tileHeightPx, true);
            canvas = new Canvas(background);

            overlay = Bitmap.createBitmap(grid.tileWidth, grid.tileHeight, Bitmap.Config.ARGB_8888);
            colorOrHeight = grid.bgcolor;
            // A bgcolor of 0 falls back to a colour parsed from PuzzleView.labels[3].
            overlay.eraseColor(colorOrHeight == 0 ? Color.parseColor(PuzzleView.labels[3]) : colorOrHeight);
            canvas.drawBitmap(overlay, 0, 0, null);
            // The overlay's pixels are already drawn into background, so the overlay can be
            // recycled here.
            overlay.recycle();
        }

        // The scaled bitmap is kept only while the revision is 0; otherwise the image is center-cropped
        int imageWidth;
        if (!grid.paused || revision != 0) {
            imageWidth = bitmap.getWidth();
            colorOrHeight = bitmap.getHeight();
            float scaleX = (float) grid.tileWidthPx / (float) imageWidth;
            float scaleY = (float) grid.tileHeightPx / colorOrHeight;
            // Taking the larger scale makes the image cover the board on both axes: a 300x300
            // image on a 600x400 board scales by 2 to 600x600.
            float  maxScale = Math.max(scaleX, scaleY);

            float scaledImageWidth = imageWidth * maxScale;
            float scaledImageHeight = colorOrHeight * maxScale;

            float dstLeft = (grid.tileWidthPx - scaledImageWidth) / 2;
            // Centring leaves equal overflow on each side: here top is (400 - 600) / 2 = -100, so
            // 100 pixels are cut above and below.
            float dstTop = (grid.tileHeightPx - scaledImageHeight) / 2;
            float dstRight = dstLeft + scaledImageWidth;
            float dstBottom = dstTop + scaledImageHeight;
            RectF dst = new RectF(dstLeft, dstTop, dstRight, dstBottom);

            // This is a new bitmap, so when the paused branch also ran, its stretched result is
            // discarded.
            background =  Bitmap.createBitmap(grid.tileWidthPx, grid.tileHeightPx, bitmap.getConfig());
            canvas = new Canvas(background);
            canvas.drawBitmap(bitmap, null, dst, null);

            overlay = Bitmap.createBitmap(grid.tileWidth, grid.tileHeight, Bitmap.Config.ARGB_8888);
            colorOrHeight = grid.bgcolor;
            // Same fallback as above, but taken from labels[7].
            overlay.eraseColor(colorOrHeight == 0 ? Color.parseColor(PuzzleView.labels[7]) : colorOrHeight);
            canvas.drawBitmap(overlay, 0, 0, null);
            overlay.recycle();
        }

        // The loader thread starts only after grid.previewBitmap is set, so frameSplitter runs
        // with the finished bitmap.
        grid.previewBitmap = background;
        grid.loadThread = new Thread(grid.frameSplitter);
        grid.loadThread.start();
    }
    //endregion
}
