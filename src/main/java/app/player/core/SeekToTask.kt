/*
 * A Runnable that calls the page's seekTo with the stored seconds through loadUrl.
 */
package app.player.core

class SeekToTask(val playerView: YouTubePlayer, val seconds: Float) :
    Runnable {

    override fun run() {
        playerView.loadUrl("javascript:seekTo($seconds)")
    }
}
