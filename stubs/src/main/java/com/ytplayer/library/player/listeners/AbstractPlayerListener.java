// Stand-in for the YouTube player library's listener base (renamed package, not served): every event is ignored unless overridden.
package com.ytplayer.library.player.listeners;

import com.ytplayer.library.player.PlaybackRate;
import com.ytplayer.library.player.PlayerController;
import com.ytplayer.library.player.PlayerError;
import com.ytplayer.library.player.PlayerState;
import com.ytplayer.library.player.PlayerType;

public abstract class AbstractPlayerListener {
    public void onReady(PlayerController player) {
    }

    public void onStateChange(PlayerController player, PlayerState state) {
    }

    public void onPlaybackRateChange(PlayerController player, float rate) {
    }

    public void onPlaybackRateChanged(PlayerController player, PlaybackRate rate) {
    }

    public void onPlayerError(PlayerController player, PlayerError error) {
    }

    public void onCurrentSecond(PlayerController player, float second) {
    }

    public void onVideoId(PlayerController player, String videoId) {
    }

    public void onPlayerTypeChange(PlayerController player, PlayerType type) {
    }
}
