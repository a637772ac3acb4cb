package com.oblario.offers.games;

/**
 * Runs at the end of a guess-word letter animation (kind 1): taps are taken again, and a full
 * answer is sent.
 */
public final class GameRunnable implements Runnable {

    public final GuessWord guessWord;
    public final int kind;

    public GameRunnable(GuessWord guessWord, int kind) {
        this.guessWord = guessWord;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            guessWord.isBusy = false;
            guessWord.submitWord();
        }
    }
}
