package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.ytplayer.library.player.PlayerState;

/**
 * The player page's bridge to its YouTubePlayer: each event from the page's javascript is handed
 * to the main thread as the runnable that tells the player's listeners.
 */
public final class PlayerHolder {
    public final Object player;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayerHolder(Object player) {
        this.player = player;
    }

    @JavascriptInterface
    public void sendYouTubeIFrameAPIReady() {
        handler.post(new ViewTask(this, 0));
    }

    @JavascriptInterface
    public void sendReady() {
        handler.post(new ActionTask(this, 0));
    }

    /** IFrame API states: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued. */
    @JavascriptInterface
    public void sendStateChange(int state) {
        PlayerState playerState;
        switch (state) {
            case -1: playerState = PlayerState.UNSTARTED; break;
            case 0: playerState = PlayerState.ENDED; break;
            case 1: playerState = PlayerState.PLAYING; break;
            case 2: playerState = PlayerState.PAUSED; break;
            case 3: playerState = PlayerState.BUFFERING; break;
            case 5: playerState = PlayerState.VIDEO_CUED; break;
            default: playerState = PlayerState.UNKNOWN;
        }
        handler.post(new DispatchTask(1, this, playerState));
    }
}
