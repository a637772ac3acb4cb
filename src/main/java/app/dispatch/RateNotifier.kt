/*
 * Calls onPlaybackRateChange with the raw Float rate on every listener of the holder's
 * YouTubePlayer.
 */
package app.dispatch

import app.player.core.YouTubePlayer

class RateNotifier(val owner: PlayerHolder, val rate: Float): Runnable {
    override fun run() {
        for (listener in (owner.player as YouTubePlayer).listeners){
            listener.onPlaybackRateChange(owner.player.instance, rate)
        }
    }
}
