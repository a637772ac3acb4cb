// Stand-in for the YouTube player library's player states (renamed package, not served), in the library's order.
package com.ytplayer.library.player;

public enum PlayerState {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
