// Stand-in for the YouTube player library's playback rates (renamed package, not served).
package com.ytplayer.library.player;

public enum PlaybackRate {
    UNKNOWN
}
