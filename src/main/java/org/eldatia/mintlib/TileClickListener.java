/*
 * Handles a tap on one tile of a sliding puzzle: when the tapped tile is next to the empty cell in
 * the same row or column, it swaps the two entries in puzzle.tileIndices, makes the tapped
 * position the new emptyIndex, and animates the two views into each other's places.
 */
package org.eldatia.mintlib;

import android.view.View;

import java.util.Collections;

public final class TileClickListener implements View.OnClickListener {
	public final PuzzleView puzzle;
	
	public final int tileId;

	@Override
	public final void onClick(final View view) {
		int flag = DeviceInfo.status;
		// The finished field also works as a lock: it is set before any checks, so further taps
		// are ignored until it is cleared.
		if (puzzle.finished || !(puzzle.started)) {
			return;
		}
		puzzle.finished = true;
		int position = puzzle.tileIndices.indexOf(tileId);
		// Rejects moves across a row boundary; with 4 columns, position 4 (column 0) and
		// emptyIndex 3 (column 3) differ by one but are not neighbours.
		if ((position % puzzle.columns == 0) && (puzzle.emptyIndex % puzzle.columns == puzzle.columns - 1)) {
			puzzle.finished = false;
			return;
		}
		if ((puzzle.emptyIndex % puzzle.columns == 0) && (position % puzzle.columns == puzzle.columns - 1)) {
			puzzle.finished = false;
			return;
		}
		if ((puzzle.emptyIndex == position + 1) || (puzzle.emptyIndex == position - 1) || (puzzle.emptyIndex == position - puzzle.columns) || (puzzle.emptyIndex == position + puzzle.columns)) {
			View emptyTile = puzzle.tiles.get(puzzle.tileIndices.get(puzzle.emptyIndex));
			int emptyPosition = puzzle.tileIndices.indexOf(0);
			Collections.swap(puzzle.tileIndices, position, emptyPosition);
			puzzle.emptyIndex = position;
			float x = view.getX();
			float y = view.getY();
			float emptyX = emptyTile.getX();
			float emptyY = emptyTile.getY();
			float dx = emptyX - x;
			float dy = emptyY - y;
			view.animate().xBy(dx).yBy(dy);
			emptyTile.animate().xBy(-dx).yBy(-dy);
			long duration = view.animate().getDuration();
			// The lock is released only by the posted unlockTask, scheduled for the animation
			// duration plus 100 ms; when status is zero the method returns here and finished stays
			// set.
			puzzle.handler.postDelayed(puzzle.unlockTask, duration + 100L);
			if (flag == 0) {
				return;
			}
		}
		puzzle.finished = false;
	}

	public TileClickListener(final PuzzleView puzzle, final int tileId) {
		this.puzzle = puzzle;
		this.tileId = tileId;
	}
}
