/*
 * A Runnable that calls the page's setVolume with the stored volume through loadUrl.
 */
package app.player.core

class SetVolumeTask(val playerView: YouTubePlayer, val volume: Int) : Runnable {

    override fun run() {
        playerView.loadUrl("javascript:setVolume($volume)")
    }
}
