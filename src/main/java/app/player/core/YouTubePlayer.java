package app.player.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.dispatch.PlayerHolder;
import app.payload.holder.PlayerOptions;

import com.ytplayer.library.player.PlayerController;
import com.ytplayer.library.player.listeners.AbstractPlayerListener;

import java.util.HashSet;
import java.util.Set;

/**
 * The video player: a WebView running YouTube's IFrame player. Commands go to the page as
 * javascript calls (LoadVideoTask and the other tasks); the page reports back through PlayerHolder.
 */
public class YouTubePlayer extends WebView implements PlayerController {
    /** Told once the page's player API has loaded, with this player. */
    public interface InitListener {
        void onInit(YouTubePlayer player);
    }

    private static final String PAGE = "<!DOCTYPE html><html><body style=\"margin:0\">"
            + "<div id=\"player\"></div><script src=\"https://www.youtube.com/iframe_api\"></script><script>"
            + "var player;function onYouTubeIframeAPIReady(){player=new YT.Player('player',"
            + "{height:'100%',width:'100%',playerVars:%s,events:{"
            + "onReady:function(){YouTubePlayerBridge.sendReady();},"
            + "onStateChange:function(e){YouTubePlayerBridge.sendStateChange(e.data);}}});"
            + "YouTubePlayerBridge.sendYouTubeIFrameAPIReady();}"
            + "function loadVideo(id,s){player.loadVideoById(id,s);}"
            + "function cueVideo(id,s){player.cueVideoById(id,s);}"
            + "function seekTo(s){player.seekTo(s,true);}"
            + "function setVolume(v){player.setVolume(v);}"
            + "function playVideo(){player.playVideo();}"
            + "function pauseVideo(){player.pauseVideo();}</script></body></html>";

    private final Set<AbstractPlayerListener> listeners = new HashSet<>();
    public InitListener youTubePlayerInitListener;

    public YouTubePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Set<AbstractPlayerListener> getListeners() {
        return listeners;
    }

    /** The player that listeners are told about: this one. */
    public PlayerController getInstance() {
        return this;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(InitListener initListener) {
        youTubePlayerInitListener = initListener;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(new PlayerHolder(this), "YouTubePlayerBridge");
        new PlayerInitAction(PlayerOptions.DEFAULT).invoke(this);
    }

    /** Loads the player page with these IFrame player options. */
    @Override
    public void applyConfig(PlayerOptions options) {
        loadDataWithBaseURL("https://www.youtube.com", PAGE.replace("%s", options.toString()),
                "text/html", "utf-8", null);
    }

    /** Plays the video from startSeconds. */
    public void loadVideo(String videoId, float startSeconds) {
        post(new LoadVideoTask(this, videoId, startSeconds));
    }
}
