package com.oblario.offers.chatsupp;

import app.dispatch.SwitchRunnable;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oblario.offers.R;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The one player of the chat's audio messages, bound to the row that plays. While it plays, a
 * timer moves the row's seek bar and shows the time left (SwitchRunnable kind 5 on the chat).
 */
public final class AudioPlayer implements SeekBar.OnSeekBarChangeListener {
    public static AudioPlayer instance;

    public MediaPlayer mediaPlayer;
    public ImageView playView;
    public TextView durationView;
    public SeekBar seekBar;
    public Context context;
    public boolean prepared, playing;
    public Timer timer;

    public void setSource(Context context, Map<String, String> headers, Uri uri) {
        this.context = context;
        prepared = false;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri, headers);
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (seekBar != null) seekBar.setMax(mp.getDuration());
            if (playing) play();
        });
        // At the end the row shows play again, and a tap plays from the start
        mediaPlayer.setOnCompletionListener(mp -> {
            playing = false;
            stopTimer();
            if (playView != null) playView.setImageResource(R.drawable.ic_play);
            if (seekBar != null) seekBar.setProgress(0);
        });
        mediaPlayer.prepareAsync();
    }

    public void play() {
        if (mediaPlayer == null) return;
        playing = true;
        playView.setImageResource(R.drawable.ic_pause);
        if (!prepared) return;
        mediaPlayer.start();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    new SwitchRunnable(context, 5).run();
                }
            }, 0, 500);
        }
    }

    /** Releases the player and puts the last row's controls back to the start. */
    public void stop() {
        playing = false;
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playView != null) playView.setImageResource(R.drawable.ic_play);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setProgress(0);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void setProgress(int millis) {
        if (seekBar != null) seekBar.setProgress(millis);
        if (prepared) mediaPlayer.seekTo(millis);
    }

    /** Runs on the UI thread: the bar follows the sound and the row shows the time left. */
    public void updateProgress() {
        if (mediaPlayer == null || !prepared) return;
        int position = mediaPlayer.getCurrentPosition();
        if (seekBar != null) seekBar.setProgress(position);
        if (durationView != null) {
            int left = (mediaPlayer.getDuration() - position) / 1000;
            durationView.setText(left / 60 + ":" + (left % 60 < 10 ? "0" : "") + left % 60);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser && prepared) mediaPlayer.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
