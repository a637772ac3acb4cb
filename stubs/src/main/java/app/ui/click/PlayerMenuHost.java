// Stand-in for the YouTube player library's player UI controller (renamed here, not served), whose click branches sit in the app's merged click classes; nothing in the app builds one.
package app.ui.click;

import android.view.View;
import android.widget.SeekBar;

import app.player.listeners.FullscreenHelper;
import app.ui.click.player.menu.PopupMenuHolder;

public final class PlayerMenuHost {
    public View view;
    public View anchor;
    public View controlsView;
    public View.OnClickListener clickListener;
    public boolean playing;
    public Player player;
    public PlayerView playerView;
    public SeekBarHolder playerSeekBar;
    public FadeHelper fade;
    public PopupMenuHolder holder;

    // The player's pause (a) and play (b).
    public interface Player {
        void a();

        void b();
    }

    public static final class PlayerView {
        public FullscreenHelper fullscreenHelper;
    }

    public static final class SeekBarHolder {
        public SeekBar seekBar;
    }
}
