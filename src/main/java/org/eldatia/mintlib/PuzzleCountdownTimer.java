package org.eldatia.mintlib;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.oblario.offers.games.Imagepuzzle$PuzzleListener;

public final class PuzzleCountdownTimer extends CountDownTimer {

    public final FrameGrid owner;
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

    public PuzzleCountdownTimer(FrameGrid owner, long i) {
        super(i, 1000);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        if(!owner.loading) {
            owner.started = false;
            ((Imagepuzzle$PuzzleListener)owner.puzzleHolder).this$0.running = false;
            owner.progressBar.setProgress(0);
            Toast.makeText(owner.getContext(),
                    owner.errorText == null?
                            toastMessage :
                            owner.errorText, 1).show();
            owner.showProgress(false);
        }
    }

    @Override
    public final void onTick(long l) {
        FrameGrid aFrameGrid = this.owner;
        aFrameGrid.progressBar.setProgress((int) l);
    }
}
