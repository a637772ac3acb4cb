package org.eldatia.mintlib;

import android.view.View;
import android.widget.Toast;

/**
 * The verify button: starts a round when none is on, and sends a solved board (every tile at its
 * own place) for the reward.
 */
public final class VerifyClickListener implements View.OnClickListener {
    public final PuzzleView puzzle;

    public VerifyClickListener(PuzzleView puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public final void onClick(View view) {
        if (puzzle.loading) {
            Toast.makeText(puzzle.getContext(), puzzle.startLabel, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!puzzle.started) {
            puzzle.loadRound();
            return;
        }
        for (int i = 0; i < puzzle.tileIndices.size(); i++) {
            if (puzzle.tileIndices.get(i) != i) {
                Toast.makeText(puzzle.getContext(), puzzle.finishLabel, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Solved: no more moves, the board goes to the server.
        puzzle.finished = true;
        puzzle.submitScore();
    }
}
