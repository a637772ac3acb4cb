package org.eldatia.mintlib;

/**
 * The image puzzle's screen side: type 1 is a reward (with the points), type 2 means no round can
 * be played now.
 */
public interface ImagePuzzleHolder {
    void onGameEvent(int type, String score);
}
