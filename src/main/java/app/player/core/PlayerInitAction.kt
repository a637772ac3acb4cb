/*
 * A function object that, when invoked with a PlayerController, applies the held PlayerOptions to
 * it through applyConfig.
 */
package app.player.core

import app.payload.holder.PlayerOptions
import com.ytplayer.library.player.PlayerController

class PlayerInitAction(val options: PlayerOptions) : (PlayerController) -> Unit {

    override fun invoke(youTubePlayer: PlayerController) {
        youTubePlayer.applyConfig(options);
    }
}
