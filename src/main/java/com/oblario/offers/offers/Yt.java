/*
 * Runs the video offers screen. onCreate binds a SimpleAdapter to the videos list, wires list taps
 * and the back and help buttons, adds a state listener to the player view and initialises it, then
 * calls load. load shows the loading dialog and sends a YtLoader through ApiConfig.execute with a
 * YtCallback, which refills videos in place. isPlaying is the shared flag: when the player reports
 * ENDED while it is set, it is cleared and the list loads again, and while it is set the back key
 * only shows a toast.
 */
package com.oblario.offers.offers;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import app.player.core.YouTubePlayer;
import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.ViewClickHandler;

import com.oblario.offers.R;
import com.oblario.offers.account.ItemSelectListener;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.ytplayer.library.player.PlayerController;
import com.ytplayer.library.player.PlayerState;
import com.ytplayer.library.player.listeners.AbstractPlayerListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.YtLoader;

/**
 * Video offers: a list of videos ("id", "vid", "title", "amount") and the player. A tapped video
 * plays to its end before another can start; then the list is loaded again.
 */
public class Yt extends AppCompatBaseActivity {
    public boolean isPlaying;
    public YouTubePlayer player;
    public int currentIndex = -1;
    public String currentId;
    /**
     * Final because YtCallback clears and refills this same list, which the adapter holds, so
     * notifyDataSetChanged shows the new rows without a new adapter.
     */
    public final ArrayList<HashMap<String, String>> videos = new ArrayList<>();
    public SimpleAdapter adapter;
    public Dialog loadingDialog;
    public Dialog dialog;
    public Dialog infoDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yt);
        adapter = new SimpleAdapter(this, videos, R.layout.yt_item, new String[]{"title", "amount"},
                new int[]{R.id.yt_item_titleView, R.id.yt_item_amountView});
        ListView listView = findViewById(R.id.yt_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemSelectListener(this, 1));
        findViewById(R.id.yt_back).setOnClickListener(new ViewClickHandler(this, 21));
        findViewById(R.id.yt_help).setOnClickListener(new ClickDispatcher(this, 19));
        YouTubePlayer playerView = findViewById(R.id.yt_player);
        playerView.getListeners().add(new AbstractPlayerListener() {
            @Override
            public void onStateChange(PlayerController youTubePlayer, PlayerState state) {
                // Only an end that comes while the flag is set reloads, and the flag is cleared
                // first, so a repeated ENDED state does not load twice.
                if (state == PlayerState.ENDED && isPlaying) {
                    isPlaying = false;
                    load();
                }
            }
        });
        // player stays null until the view reports it is ready, so code using it before then must
        // allow for null.
        playerView.initialize(ready -> player = ready);
        loadingDialog = DialogHelper.createLoadingDialog(this);
        load();
    }

    public final void load() {
        loadingDialog.show();
        ApiConfig.execute(this, new YtLoader(this, new YtCallback(this)));
    }

    /** The help button: how video offers work, closed by its button. */
    public static void showHelp(Yt yt) {
        // A new dialog is built on each call and stored in infoDialog, replacing the reference to
        // any earlier one.
        yt.infoDialog = DialogHelper.createDialog(yt, R.layout.dialog_yt_info, 0.8f);
        yt.infoDialog.findViewById(R.id.dialog_yt_info_ok).setOnClickListener(new ActionClickHandler(yt, 22));
        yt.infoDialog.show();
    }

    /** A video that plays keeps the screen until it ends. */
    @Override
    public final void onBackPressed() {
        if (isPlaying) {
            Toast.makeText(this, getString(R.string.yt_playing_wait), Toast.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
        }
    }
}
