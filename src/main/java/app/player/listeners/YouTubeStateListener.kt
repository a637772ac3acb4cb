/*
 * Caches the latest player type, video id, playback second and a playing flag as the player
 * reports them, so other code can read the current state without querying the player.
 */
package app.player.listeners

import com.ytplayer.library.player.PlayerController
import com.ytplayer.library.player.PlayerState
import com.ytplayer.library.player.PlayerType
import com.ytplayer.library.player.listeners.AbstractPlayerListener

class YouTubeStateListener : AbstractPlayerListener() {
    var playerType: PlayerType? = null
    var videoId: String? = null;


    var isPlaying: Boolean = false;
    var isPrepared: Boolean = false;
    var currentSecond: Float = 0.0f;

    override fun onPlayerTypeChange(youTubePlayer: PlayerController, playerType: PlayerType) {
        // Only HTML_5_PLAYER is stored. Any other type leaves the previous value, so playerType
        // stays null until an HTML5 change arrives.
        if (playerType == PlayerType.HTML_5_PLAYER) {
            this.playerType = playerType;
        }
    }

    override fun onVideoId(youTubePlayer: PlayerController, videoId: String) {
        this.videoId = videoId;
    }

    override fun onCurrentSecond(youTubePlayer: PlayerController, second: Float) {
        this.currentSecond = second;
    }

    override fun onStateChange(youTubePlayer: PlayerController, state: PlayerState) {
        // matched by the state constants' ordinals
        when (state.ordinal) {
            // Ordinal 3 sets the flag, and 2 and 4 clear it. Any other ordinal keeps the last
            // value. Reordering the PlayerState constants would therefore change which states
            // count as playing.
            3 -> {
                isPlaying = true;
            }
            2, 4 -> {
                isPlaying = false;
            }
            else -> {
                // ignore.
            }
        }
    }
}
