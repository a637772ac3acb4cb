// Stand-in for the YouTube player library (renamed here to com.ytplayer.library, not served): the player that listeners are told about.
package com.ytplayer.library.player;

import app.payload.holder.PlayerOptions;

public interface PlayerController {
    void applyConfig(PlayerOptions options);
}
