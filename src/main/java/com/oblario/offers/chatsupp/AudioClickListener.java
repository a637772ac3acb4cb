/*
 * Handles a tap on an audio message row in the chat list through one shared AudioPlayer, created
 * on first use. A tap on the row stored in owner.playingPosition toggles between pause and play. A
 * tap on any other row stops playback, binds the player to that row's play button, seek bar and
 * duration view, loads the URL from position 0, plays it and records the row as the playing one.
 */
package com.oblario.offers.chatsupp;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.R;

public final class AudioClickListener implements View.OnClickListener {
    public final Chat owner;
    public final int position;
    public final String audioUrl;

    public AudioClickListener(Chat owner, int position, String audioUrl) {
        this.owner = owner;
        this.position = position;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(audioUrl);
        // Without a layout manager the tap does nothing, and the shared player is not even
        // created.
        RecyclerView.LayoutManager layoutManager = owner.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (AudioPlayer.instance == null) {
            AudioPlayer.instance = new AudioPlayer();
        }
        AudioPlayer player = AudioPlayer.instance;
        if (owner.playingPosition == position) {
            // Same item: toggle between pause and play.
            MediaPlayer mediaPlayer = player.mediaPlayer;
            // Only the branch below calls setSource, so play() here works on whatever source is
            // already loaded.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                MediaPlayer current = player.mediaPlayer;
                if (current != null && current.isPlaying()) {
                    player.mediaPlayer.pause();
                    ImageView playView = player.playView;
                    if (playView != null) {
                        playView.setImageResource(R.drawable.ic_play);
                    }
                }
            } else {
                player.play();
            }
            return;
        }
        player.stop();
        // findViewByPosition returns null for a row that is not laid out. Then nothing is loaded,
        // but playingPosition is still set below, so the next tap on that row takes the toggle
        // branch.
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView != null) {
            ImageView playButton = itemView.findViewById(R.id.chat_item_audio_playBtn);
            SeekBar seekBar = itemView.findViewById(R.id.chat_item_audio_seekBar);
            TextView durationView = itemView.findViewById(R.id.chat_item_audio_durationView);
            if (uri != null) {
                // Headers are only passed for audio served from the app's own server.
                if (audioUrl.startsWith(owner.serverUrl)) {
                    player.setSource(owner.context, owner.requestHeaders, uri);
                } else {
                    player.setSource(owner.context, null, uri);
                }
                // This check runs after setSource, so a row without a play button throws with the
                // new source already set.
                if (playButton == null) {
                    throw new NullPointerException("PlayView cannot be null");
                }
                player.playView = playButton;
                player.setSeekBar(seekBar);
                player.durationView = durationView;
                player.setProgress(0);
                player.play();
            }
        }
        owner.playingPosition = position;
    }
}
