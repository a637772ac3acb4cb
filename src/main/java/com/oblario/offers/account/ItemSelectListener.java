/*
 * Handles list-item clicks for two screens, chosen by mode. Mode 0 treats owner as wHistory and
 * shows the clicked item's text in a message dialog, skipping empty text. Any other mode treats
 * owner as Yt and starts the clicked video, unless one is already playing or the player is not
 * ready.
 */
package com.oblario.offers.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.offers.Yt;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final AppCompatBaseActivity owner;
    public final int mode;

    public ItemSelectListener(AppCompatBaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                wHistory history = (wHistory) owner;
                String item = parent.getAdapter().getItem(position).toString();
                if (!item.isEmpty())
                    DialogHelper.showMessage(history, item, false);
                break;
            default:
                Yt yt = (Yt) this.owner;
                // isPlaying is set below before the load, so further taps only show the wait toast
                // until it is cleared again.
                if (yt.isPlaying) {
                    Toast.makeText(yt, yt.getString(R.string.yt_playing_wait), Toast.LENGTH_LONG).show();
                } else if (yt.player == null) {
                    Toast.makeText(yt, yt.getString(R.string.yt_player_not_ready), Toast.LENGTH_LONG).show();
                } else {
                    yt.isPlaying = true;
                    yt.currentIndex = position;
                    // The row's "id" goes to currentId, while its "vid" value is what the player
                    // loads, starting at 0 seconds.
                    yt.currentId = yt.videos.get(yt.currentIndex).get("id");
                    yt.player.loadVideo(yt.videos.get(yt.currentIndex).get("vid"), 0.0F);
                    yt.adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
