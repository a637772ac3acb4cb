/*
 * Turns a held touch on the record button into a timed recording. A press hides the input row,
 * shows this view with a running m:ss clock, tells the listener that recording started and
 * schedules the end task at the one-minute cap. Lifting or cancelling the touch drops that delayed
 * task and posts it to run at once. The clock reposts itself every second while recordState.active
 * is set, and stopTimer, resetViews and resetButton undo the display afterwards.
 */
package com.oblario.offers.chatsupp;

import app.dispatch.ActionTask;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown instead of the input row (inputRow) while the record button is held: the time recorded
 * so far. Releasing the button, or a minute passing, ends the voice message (ActionTask kind 5),
 * whichever comes first.
 */
public class RecordView extends LinearLayout implements View.OnTouchListener {
    /**
     * The delay before endTask runs if the button is still held: 60000 ms, one minute.
     */
    public static final long MAX_RECORD_MS = 60000;

    // A Chat.RecordCallback
    public Object recordListener;
    /**
     * Starts true; a press sets it false.
     */
    public boolean isStopped = true;
    /**
     * While active is false, showTime returns without reposting, so the clock stops on its next
     * tick.
     */
    public final RecordState recordState = new RecordState();
    /**
     * Must be set before the first press, because onTouch hides it on every ACTION_DOWN.
     */
    public View inputRow;
    public ImageView recordButton;
    public final TextView timerView;
    public long startTime;
    public Runnable endTask;
    /**
     * One Runnable instance, so that removeCallbacks in stopTimer finds the copy showTime posted.
     */
    public final Runnable tick = this::showTime;

    public static final class RecordState {
        public boolean active;
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timerView = new TextView(context);
        addView(timerView);
    }

    public void setRecordButton(ImageView button) {
        recordButton = button;
        button.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // recordListener must hold a Chat.RecordCallback by the time of a press, or the cast below
        // throws.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isStopped = false;
            recordState.active = true;
            inputRow.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
            // The button is enlarged as press feedback; resetButton scales it back to 1.
            v.setScaleX(1.5f);
            v.setScaleY(1.5f);
            // Uptime is used rather than wall time, so a clock change does not skew the elapsed
            // time that showTime derives.
            startTime = SystemClock.uptimeMillis();
            showTime();
            ((Chat.RecordCallback) recordListener).onRecordStart();
            // A new task for each press; endTask keeps it so the release can cancel the delayed
            // copy.
            endTask = new ActionTask(this, 5);
            postDelayed(endTask, MAX_RECORD_MS);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancels the pending one-minute run, then posts the same task so that releasing early
            // ends the recording now.
            removeCallbacks(endTask);
            post(endTask);
        }
        // Consuming the whole gesture is what lets the UP and CANCEL events reach this listener.
        return true;
    }

    public void showTime() {
        if (!recordState.active) return;
        // For example, 75300 ms elapsed gives 75 s and the text "1:15"; 65 s gives "1:05" through
        // the zero pad.
        long seconds = (SystemClock.uptimeMillis() - startTime) / 1000;
        timerView.setText(seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60);
        postDelayed(tick, 1000);
    }

    public void stopTimer() {
        removeCallbacks(tick);
    }

    /**
     * hidden is the view to show again in place of this one.
     */
    public void resetViews(View hidden) {
        setVisibility(View.GONE);
        hidden.setVisibility(View.VISIBLE);
        timerView.setText("");
    }

    public void resetButton(View button) {
        button.setScaleX(1f);
        button.setScaleY(1f);
    }
}
