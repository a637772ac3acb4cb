package org.eldatia.mintlib;

import android.view.View;

import java.util.Collections;

public final class TileClickListener implements View.OnClickListener {
	public final PuzzleView PuzzleView;
	
	public final int TileClickListener_TileId;

	@Override
	public final void onClick(final View view) {
		int lastInt = DeviceInfo.status;
		if (PuzzleView.finished || !(PuzzleView.started)) {
			return;
		}
		PuzzleView.finished = true;
		int i = (PuzzleView.tileIndices).indexOf(TileClickListener_TileId);
		if ((i % PuzzleView.columns == 0) && (PuzzleView.emptyIndex % PuzzleView.columns == PuzzleView.columns - 1)) {
			PuzzleView.finished = false;
			return;
		}
		if ((PuzzleView.emptyIndex % PuzzleView.columns == 0) && (i % PuzzleView.columns == PuzzleView.columns - 1)) {
			PuzzleView.finished = false;
			return;
		}
		if ((PuzzleView.emptyIndex == i + 1) || (PuzzleView.emptyIndex == i - 1) || (PuzzleView.emptyIndex == i - PuzzleView.columns) || (PuzzleView.emptyIndex == i + PuzzleView.columns)) {
			View value = PuzzleView.tiles.get(PuzzleView.tileIndices.get(PuzzleView.emptyIndex));
			int i1 = (PuzzleView.tileIndices).indexOf(0);
			Collections.swap(PuzzleView.tileIndices, i, i1);
			PuzzleView.emptyIndex = i;
			float x = view.getX();
			float y = view.getY();
			float x1 = value.getX();
			float y1 = value.getY();
			float f = x1 - x;
			float f1 = y1 - y;
			view.animate().xBy(f).yBy(f1);
			value.animate().xBy(-f).yBy(-f1);
			long l = view.animate().getDuration();
			PuzzleView.handler.postDelayed(PuzzleView.offerListener, l + 100L);
			if (lastInt == 0) {
				return;
			}
		}
		PuzzleView.finished = false;
	}

	public TileClickListener(final PuzzleView puzzleboard, final int i) {
		this.PuzzleView = puzzleboard;
		this.TileClickListener_TileId = i;
	}
}
