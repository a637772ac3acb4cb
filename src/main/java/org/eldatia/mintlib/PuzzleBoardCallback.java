package org.eldatia.mintlib;

// The jigsaw board's callback to its screen.
public interface PuzzleBoardCallback {
    void onTypeChanged(int type);

    void showDialog(int request);

    void addScore(int points);
}
