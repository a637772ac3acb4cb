package org.eldatia.mintlib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Touch handler that allows puzzle tiles to be dragged while respecting
 * board boundaries and snapping tiles into place when near their target.
 */
public final class DragTouchListener implements View.OnTouchListener {

    /**
     * Offset between the finger and the tile start when dragging begins.
     */
    public float startX, startY;

    /**
     * Reference to the parent puzzle board to update selection and snap.
     */
    public final PuzzleBoard board;

    /**
     * Minimum Y coordinate allowed for tile placement.
     */
    public final float minTop;

    /**
     * Maximum Y coordinate allowed for tile placement.
     */
    public final float maxBottom;

    /**
     * Minimum X coordinate allowed for tile placement.
     */
    public final float minLeft;

    /**
     * Maximum X coordinate allowed for tile placement.
     */
    public final float maxRight;

    /**
     * Instantiates the listener and caches allowed drag bounds.
     */
    public DragTouchListener(PuzzleBoard board) {
        this.board = board;

        this.minTop = (this.board.previewImage.getTop() - (this.board.tiles.get(0).pieceHeight / 3.0f));
        this.maxBottom = (this.board.getBottom() - 260);

        this.minLeft = (this.board.previewImage.getLeft() - (this.board.tiles.get(0).pieceWidth / 3.0f));
        this.maxRight = this.board.previewImage.getRight();
    }

    /**
     * Handles drag and drop interactions for puzzle pieces.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if(!this.board.helpEnabled) return false;

        final float x = event.getRawX();
        final float y = event.getRawY();

        double diagonal = Math.sqrt(Math.pow(view.getWidth(), 2) + Math.pow(view.getHeight(), 2));
        double threshold = diagonal / 5; //allowed distance to snap in place

        final StateImageView v = (StateImageView) view;
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int eventAction = event.getAction();

        switch (eventAction & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.board.selectedTile = v;
                this.startX = x - lParams.leftMargin;
                this.startY = y - lParams.topMargin;
                v.bringToFront(); //bring selected view above others
                break;
            case MotionEvent.ACTION_MOVE:

                int leftX = (int) Math.min(this.maxRight, x - startX);
                int topY = (int) Math.min(this.maxBottom, y - startY);

                // Prevent puzzle piece dragging its image off-screen
                if((leftX + this.board.pieceWidth) < this.maxRight &&  (leftX > this.minLeft)){
                    if( (( topY + this.board.pieceHeight)  < this.maxBottom) && ( topY > this.minTop) ){
                        lParams.leftMargin = leftX;
                        lParams.topMargin = topY;
                        lParams.rightMargin -= this.board.pieceWidth;
                        lParams.bottomMargin -= this.board.pieceHeight;
                        view.setLayoutParams(lParams);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int marginBottomLimit = this.board.getBottom() - v.pieceHeight - 250;
                if (lParams.topMargin > marginBottomLimit) {
                    lParams.topMargin = marginBottomLimit;
                    view.setLayoutParams(lParams);
                    break;
                }

                //snap the tile onto the first matching slot within reach
                for (int i=0; i < this.board.tiles.size(); i++) {
                    StateImageView tile = this.board.tiles.get(i);
                    int xDiff = Math.abs(tile.slotLeft - lParams.leftMargin);
                    int yDiff = Math.abs(tile.slotTop - lParams.topMargin);

                    if (v.label.equals(tile.label) && xDiff <= threshold && yDiff <= threshold) {
                        lParams.leftMargin = tile.slotLeft;
                        lParams.topMargin = tile.slotTop;
                        view.setLayoutParams(lParams);

                        ViewGroup viewGroup = (ViewGroup) view.getParent();
                        if (null != viewGroup) {
                            viewGroup.removeView(view);
                            viewGroup.addView(view, 0);
                        }

                        tile.filledBy = v.slot;
                        boolean validState = true;
                        for (StateImageView item: this.board.tiles) {
                            if (item.slot != item.filledBy) {
                                validState = false;
                                break;
                            }
                        }

                        if (validState && this.board.helpEnabled) this.board.submitScore();
                        break;
                    }
                }
                break;
        }
        return true;
    }
}
