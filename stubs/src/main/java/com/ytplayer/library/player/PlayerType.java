// Stand-in for the YouTube player library's player type (renamed package, not served).
package com.ytplayer.library.player;

public enum PlayerType {
    HTML_5_PLAYER
}
