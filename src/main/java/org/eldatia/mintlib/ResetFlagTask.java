/*
 * Runnable that, when run, clears the finished flag of its PuzzleView owner.
 */
package org.eldatia.mintlib;

public final class ResetFlagTask implements Runnable {
    public final PuzzleView owner;

    public ResetFlagTask(PuzzleView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.finished = false;
    }
}
