/*
 * Turns the round reply into PuzzleView state. Status 10 hides the overlay and passes event 2 to
 * the view's holder. Any other status stores the image URL and both names, then sets the progress
 * bar and a countdown timer, and only after that builds the grid. A JSON failure is toasted and
 * the activity finishes. On error, code -9 opens a connection dialog through the Imagepuzzle
 * holder, and other codes are toasted and finish the activity.
 */
package org.eldatia.mintlib;

import android.app.Activity;
import android.widget.Toast;

import com.oblario.offers.games.DialogActionListener;
import com.oblario.offers.games.Imagepuzzle;
import com.oblario.offers.helper.DialogHelper;

import org.json.JSONObject;

/**
 * Reply to an image-puzzle round request: the picture, the names the score is signed with and the
 * time allowed; status 10 means no round can be played now. The reply's keys are hidden texts, so
 * they stay "".
 */
public final class PuzzleResponseHandler implements JsonCallback {
    public final PuzzleLoadRequest owner;

    public PuzzleResponseHandler(PuzzleLoadRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        PuzzleView puzzle = owner.host;
        try {
            if (json.getInt("") == 10) {
                puzzle.overlay.setVisibility(android.view.View.GONE);
                puzzle.holder.onGameEvent(2, null);
                return;
            }
            puzzle.imageUrl = json.getString("");
            puzzle.userName = json.getString("");
            puzzle.accountName = json.getString("");
            // The value is multiplied by 1000, so 30 becomes 30000, which serves as both the
            // progress bar maximum and the timer length.
            long time = json.getLong("") * 1000L;
            puzzle.progressBar.setMax((int) time);
            puzzle.countdownTimer = new PuzzleCountdownTimer(puzzle, time);
        } catch (Exception e) {
            Toast.makeText(puzzle.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            ((Activity) puzzle.getContext()).finish();
            return;
        }
        // Reached only after every field was set, because a failure returns earlier, so the grid
        // is never built from a partial reply.
        PuzzleView.buildGrid(puzzle);
    }

    @Override
    public final void onError(int code, String message) {
        PuzzleView puzzle = owner.host;
        if (code == -9) {
            Imagepuzzle.PuzzleCallback holder = (Imagepuzzle.PuzzleCallback) puzzle.holder;
            holder.outer.helpDialog = DialogHelper.showConnectionDialog(holder.outer.helpDialog, holder.outer, new DialogActionListener(holder, 1));
            return;
        }
        Toast.makeText(puzzle.getContext(), message, Toast.LENGTH_LONG).show();
        ((Activity) puzzle.getContext()).finish();
    }
}
