/*
 * Counts down a puzzle round, ticking every 1000 ms, and each tick sets the owner's progress bar
 * to the milliseconds left. On finish, unless the owner is loading, it marks the owner and the
 * outer game as stopped, empties the bar, shows a long toast and hides progress.
 */
package org.eldatia.mintlib;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.oblario.offers.games.Imagepuzzle;

public final class PuzzleCountdownTimer extends CountDownTimer {

    public final PuzzleView owner;
    public static final String toastMessage;

    // Strings are stored XOR-masked with a key that repeats every 7 chars
    static {
        char[] cs = "".toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k = i % 7;
            cs[i] = (char) (cs[i] ^ (k == 0 ? 19 : k == 1 ? 110 : k == 2 ? 40 : k == 3 ? 92 : k == 4 ? 25 : k == 5 ? 82 : 84));
        }
        toastMessage = unnamed.TextUtil.fromChars(cs);
    }

    public PuzzleCountdownTimer(PuzzleView owner, long millisInFuture) {
        super(millisInFuture, 1000);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        // While the owner is loading, the finish is ignored and state and bar stay unchanged.
        if(!owner.loading) {
            owner.started = false;
            ((Imagepuzzle.PuzzleCallback)owner.holder).outer.gameRunning = false;
            owner.progressBar.setProgress(0);
            // The owner's emptyLabel wins, and the unmasked toastMessage is shown only when it is
            // null.
            Toast.makeText(owner.getContext(),
                    owner.emptyLabel == null?
                            toastMessage :
                            owner.emptyLabel, Toast.LENGTH_LONG).show();
            owner.showProgress(false);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Progress is in milliseconds, so with 7500 ms left the bar reads 7500.
        owner.progressBar.setProgress((int) millisUntilFinished);
    }
}
