// Stand-in for the YouTube player library's fullscreen listener (renamed package, not served).
package com.ytplayer.library.player.listeners;

public interface FullscreenListener {
    void onEnterFullscreen();

    void onExitFullscreen();
}
