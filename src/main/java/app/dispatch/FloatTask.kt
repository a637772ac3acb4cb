package app.dispatch

import app.player.core.YouTubePlayer

/** Passes a float value to every listener of the held player. */
class FloatTask(val playerHolder: PlayerHolder, val playbackRate: Float) : Runnable {
    override fun run() {
        // Each listener from getListeners() receives the same rate and the player's getInstance().
        this@FloatTask.playerHolder.let { holder ->
            val rate = playbackRate
            (holder.player as YouTubePlayer).getListeners().forEach { listener ->
                listener.onPlaybackRateChange(holder.player.getInstance(), rate)
            }
        }
    }
}
