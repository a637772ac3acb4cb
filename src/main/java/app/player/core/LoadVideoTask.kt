/*
 * A Runnable that, when run, calls loadUrl with a javascript: URL invoking loadVideo with the id
 * and start time.
 */
package app.player.core

class LoadVideoTask(val playerView: YouTubePlayer, val videoId: String, val startSeconds: Float) :
    Runnable {

    override fun run() {
        playerView.loadUrl("javascript:loadVideo('$videoId', $startSeconds)")
    }
}
