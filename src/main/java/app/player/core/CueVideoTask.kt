/*
 * A Runnable that, when run, calls loadUrl with a javascript: URL invoking cueVideo with the id
 * and start time.
 */
package app.player.core

class CueVideoTask(val playerView: YouTubePlayer, val videoId: String, val startSeconds: Float) :
    Runnable {

    override fun run() {
        playerView.loadUrl("javascript:cueVideo('$videoId', $startSeconds)")
    }
}
