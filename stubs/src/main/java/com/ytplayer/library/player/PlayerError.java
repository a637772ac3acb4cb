// Stand-in for the YouTube player library's player errors (renamed package, not served).
package com.ytplayer.library.player;

public enum PlayerError {
    UNKNOWN
}
