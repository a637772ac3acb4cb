/*
 * Turns puzzle.background into a jigsaw: fits the image into previewImage, crops it to the drawn
 * area, and cuts it into rows × columns pieces with curved tabs and notches drawn as a Path, each
 * shown in a StateImageView. The preview then shows a board bitmap holding only the piece
 * outlines. The pieces are shuffled, given a DragTouchListener and laid along the bottom of the
 * layout, and the callback then receives onTypeChanged(1). Every bitmap kept for the pieces goes
 * into puzzle.bitmaps, which the next run recycles first.
 */
package org.eldatia.mintlib;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblario.offers.games.JigsawpuzzleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

public final class TilePuzzleBuilder implements Runnable {
	public final PuzzleBoard puzzle;
	
	public final int boardWidth;
	
	@Override
	public final void run() {
		PuzzleBoard puzzle = this.puzzle;
		int rows = puzzle.rows;
		int columns = puzzle.columns;
		puzzle.tiles = new ArrayList<>();
		int status = DeviceInfo.status;
		ArrayList<Bitmap> oldBitmaps = puzzle.bitmaps;
		if (oldBitmaps != null) {
			Iterator<Bitmap> iterator = oldBitmaps.iterator();
			while (iterator.hasNext()) {
				iterator.next().recycle();
				if (status != 0) {
					break;
				}
			}
		}
		puzzle.bitmaps = new ArrayList<>();
		puzzle.previewImage.setVisibility(View.INVISIBLE);

		// Fit the source image into the image view, either stretched or center-cropped
		ImageView imageView = puzzle.previewImage;
		Bitmap source = puzzle.background;
		int width = imageView.getWidth();
		int height = puzzle.previewImage.getHeight();
		Bitmap fitted;
		// When busy is true the image is stretched to the view. Otherwise it is center-cropped
		// with scale = max of the two ratios; for a 300x200 view and a 600x600 source, scale is
		// 0.5, so the image is drawn at 300x300 from top -50, clipping 50 px above and below.
		if (puzzle.busy) {
			fitted = Bitmap.createScaledBitmap(source, width, height, true);
		} else {
			float viewWidth = width;
			float sourceWidth = source.getWidth();
			float viewHeight = height;
			float sourceHeight = source.getHeight();
			float scale = Math.max(viewWidth / sourceWidth, viewHeight / sourceHeight);
			float scaledWidth = sourceWidth * scale;
			float scaledHeight = scale * sourceHeight;
			float left = (viewWidth - scaledWidth) / 2.0F;
			float top = (viewHeight - scaledHeight) / 2.0F;
			RectF dest = new RectF(left, top, scaledWidth + left, scaledHeight + top);
			fitted = Bitmap.createBitmap(width, height, source.getConfig());
			new Canvas(fitted).drawBitmap(source, null, dest, null);
		}
		imageView.setImageBitmap(fitted);

		// Bounds of the drawn image inside the view: x, y, width, height
		ImageView target = puzzle.previewImage;
		int[] bounds = new int[4];
		// The drawn size is the intrinsic size times the matrix scale entries 0 and 4, centered in
		// the view; with no drawable all four bounds stay zero.
		if (target != null && target.getDrawable() != null) {
			float[] matrixValues = new float[9];
			target.getImageMatrix().getValues(matrixValues);
			float scaleX = matrixValues[0];
			float scaleY = matrixValues[4];
			Drawable drawable = target.getDrawable();
			int intrinsicWidth = drawable.getIntrinsicWidth();
			int intrinsicHeight = drawable.getIntrinsicHeight();
			int drawnWidth = Math.round(intrinsicWidth * scaleX);
			int drawnHeight = Math.round(intrinsicHeight * scaleY);
			bounds[2] = drawnWidth;
			bounds[3] = drawnHeight;
			int targetWidth = target.getWidth();
			int offsetTop = (target.getHeight() - drawnHeight) / 2;
			bounds[0] = (targetWidth - drawnWidth) / 2;
			bounds[1] = offsetTop;
		}
		int offsetX = bounds[0];
		int offsetY = bounds[1];
		int fullWidth = bounds[2];
		int fullHeight = bounds[3];
		// Offsets are negative when the drawn image is larger than the view, so their absolute
		// value is trimmed from both sides; a 320-wide drawing in a 300-wide view gives offset -10
		// and crop width 300.
		int cropWidth = fullWidth - Math.abs(offsetX) * 2;
		int cropHeight = fullHeight - Math.abs(offsetY) * 2;
		Bitmap resized = Bitmap.createScaledBitmap(puzzle.background, fullWidth, fullHeight, true);
		Bitmap cropped = Bitmap.createBitmap(resized, Math.abs(offsetX), Math.abs(offsetY), cropWidth, cropHeight);
		Bitmap board = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
		board.eraseColor(0);
		puzzle.bitmaps.add(board);
		// Integer division drops leftover pixels at the right and bottom; a crop width of 302 with
		// 4 columns gives pieces 75 wide and leaves 2 px unused.
		int pieceWidth = cropWidth / columns;
		puzzle.pieceWidth = pieceWidth;
		int pieceHeight = cropHeight / rows;
		puzzle.pieceHeight = pieceHeight;
		// bump sets how far the tab curves bulge; a piece height of 100 gives a bump of 40.
		int bump = (int) (pieceHeight / 2.5);
		Paint outlinePaint = new Paint();
		outlinePaint.setColor(0x30FFFFFF);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(3.0F);
		Paint maskPaint = new Paint();
		maskPaint.setColor(0xFF000000);
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setMaskFilter(new BlurMaskFilter(2.0F, BlurMaskFilter.Blur.NORMAL));

		int row = 0;
		int y = 0;
		while (row < rows) {
			int column = 0;
			int x = 0;
			while (column < columns) {
				// Pieces after the first row/column extend into their neighbour to hold the tab
				int tabLeft = column > 0 ? pieceWidth / 3 : 0;
				int tabTop = row > 0 ? pieceHeight / 3 : 0;
				int pieceX = x - tabLeft;
				int pieceY = y - tabTop;
				int tileWidth = pieceWidth + tabLeft;
				int tileHeight = pieceHeight + tabTop;
				Bitmap tile = Bitmap.createBitmap(cropped, pieceX, pieceY, tileWidth, tileHeight);
				StateImageView piece = new StateImageView(puzzle.getContext());
				// slotLeft and slotTop store the home position of the piece's top-left corner in
				// layout coordinates, offset from previewImage's own position.
				piece.slotLeft = puzzle.previewImage.getLeft() + pieceX;
				piece.slotTop = puzzle.previewImage.getTop() + pieceY;
				piece.pieceWidth = tileWidth;
				piece.pieceHeight = tileHeight;
				Bitmap shape = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888);
				puzzle.bitmaps.add(shape);
				Canvas canvas = new Canvas(shape);
				Path path = new Path();
				float left = tabLeft;
				float top = tabTop;
				path.moveTo(left, top);
				StringBuilder builder = new StringBuilder();
				int shapeWidth = tile.getWidth();
				int shapeHeight = tile.getHeight();

				// Top edge
				if (row == 0) {
					builder.append("");
				}
				if (row != 0 || status != 0) {
					// The top edge leaves the straight line at 1.1/3 of the inner width and
					// rejoins it at 2/(3·1.1); for an inner width of 90 that is 33 to about 54.5,
					// with control points raised by bump above the top.
					path.lineTo((shapeWidth - tabLeft) / 3.0F * 1.1F + left, top);
					float controlX = (shapeWidth - tabLeft) / 6.0F + left;
					float controlY = tabTop - bump;
					path.cubicTo(controlX, controlY, (shapeWidth - tabLeft) / 6.0F * 5.0F + left, controlY,
							(shapeWidth - tabLeft) / 3.0F * 2.0F / 1.1F + left, top);
				}
				path.lineTo(shapeWidth, top);

				// Right edge
				if (column == columns - 1) {
					builder.append("");
				}
				// When status is zero, pieces on the outer border keep straight edges on that
				// side; inner right and bottom edges curve inward by bump, forming the notch that
				// the neighbour's outward tab fills.
				if (column != columns - 1 || status != 0) {
					path.lineTo(shapeWidth, (shapeHeight - tabTop) / 3.0F * 1.1F + top);
					path.cubicTo(shapeWidth - bump, (shapeHeight - tabTop) / 6.0F + top,
							shapeWidth - bump, (shapeHeight - tabTop) / 6.0F * 5.0F + top, shapeWidth,
							(shapeHeight - tabTop) / 3.0F * 2.0F / 1.1F + top);
				}
				path.lineTo(shapeWidth, shapeHeight);

				// Bottom edge
				if (row == rows - 1) {
					builder.append("");
				}
				if (row != rows - 1 || status != 0) {
					path.lineTo((shapeWidth - tabLeft) / 3.0F * 2.0F / 1.1F + left, shapeHeight);
					path.cubicTo((shapeWidth - tabLeft) / 6.0F * 5.0F + left, shapeHeight - bump,
							(shapeWidth - tabLeft) / 6.0F + left, shapeHeight - bump,
							(shapeWidth - tabLeft) / 3.0F * 1.1F + left, shapeHeight);
				}
				path.lineTo(left, shapeHeight);

				// Left edge
				if (column == 0) {
					builder.append("");
				}
				if (column != 0 || status != 0) {
					path.lineTo(left, (shapeHeight - tabTop) / 3.0F * 2.0F / 1.1F + top);
					float controlX = tabLeft - bump;
					path.cubicTo(controlX, (shapeHeight - tabTop) / 6.0F * 5.0F + top, controlX,
							(shapeHeight - tabTop) / 6.0F + top, left, (shapeHeight - tabTop) / 3.0F * 1.1F + top);
				}
				path.close();

				// slot is the row-major index of the piece's home cell; row 1, column 2 with 4
				// columns gives 6.
				piece.slot = row * columns + column;
				piece.label = builder.toString();
				// Order matters: the outline is stroked first and the shape is copied onto the
				// board before the image is added, so the board only shows outlines. Filling the
				// path with a blurred mask and then drawing the tile with SRC_IN keeps the image
				// only inside the path.
				canvas.drawPath(path, outlinePaint);
				new Canvas(board).drawBitmap(shape, pieceX, pieceY, null);
				maskPaint.setXfermode(null);
				canvas.drawPath(path, maskPaint);
				maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(tile, 0.0F, 0.0F, maskPaint);
				piece.setImageBitmap(shape);
				puzzle.tiles.add(piece);
				// The tile's pixels are now in shape, so the slice is freed at once rather than
				// kept in puzzle.bitmaps.
				tile.recycle();
				x += pieceWidth;
				column++;
				if (status != 0) {
					break;
				}
			}
			y += pieceHeight;
			row++;
			if (status != 0) {
				break;
			}
		}
		resized.recycle();
		cropped.recycle();
		puzzle.previewImage.setVisibility(View.VISIBLE);
		puzzle.previewImage.setImageBitmap(board);

		// Scatter the shuffled pieces along the bottom of the layout
		int placeStatus = DeviceInfo.status;
		DragTouchListener touchListener = new DragTouchListener(this.puzzle);
		// Shuffling changes only the order in which views are added, and so their stacking; each
		// piece's slot is unchanged.
		Collections.shuffle(this.puzzle.tiles);
		int last = this.puzzle.tiles.size() - 1;
		int index = 0;
		while (index < last + 1) {
			StateImageView piece = this.puzzle.tiles.get(index);
			piece.setOnTouchListener(touchListener);
			this.puzzle.addView(piece);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) piece.getLayoutParams();
			int position = piece.slot;
			placement: {
				// When placeStatus is zero, slot 0 is pinned 45 px from the left and the last slot
				// 45 px from the right edge; other pieces get a random margin below boardWidth -
				// pieceWidth - 50, a bound that nextInt requires to be positive.
				if (position == 0) {
					layoutParams.leftMargin = 45;
					if (placeStatus == 0) {
						break placement;
					}
				}
				if (position == last) {
					layoutParams.leftMargin = boardWidth - piece.pieceWidth - 45;
					if (placeStatus == 0) {
						break placement;
					}
				}
				layoutParams.leftMargin = new Random().nextInt(boardWidth - piece.pieceWidth - 50);
			}
			// Every piece is placed with its bottom 270 px above the board's bottom edge.
			layoutParams.topMargin = this.puzzle.getHeight() - piece.pieceHeight - 270;
			piece.setLayoutParams(layoutParams);
			index++;
			if (placeStatus != 0) {
				break;
			}
		}
		((JigsawpuzzleCallback) this.puzzle.callback).onTypeChanged(1);
	}
	
	public TilePuzzleBuilder(PuzzleBoard puzzle, int boardWidth) {
		this.puzzle = puzzle;
		this.boardWidth = boardWidth;
	}
}
