/*
 * Counts down to an event once a second, showing whole days and the remaining
 * hours:minutes:seconds. When the countdown ends, it switches Home's enroll button and event view
 * to a live state that depends on whether enrollState is 1.
 */
package com.oblario.offers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public final class EventCountdownTimer extends CountDownTimer {

    public final TextView daysView;
    /**
     * Holds the day count last written, so the days label is rewritten only when the count changes
     * rather than on every tick.
     */
    public long lastDays;
    public final TextView timeView;
    public final Home home;

    public EventCountdownTimer(Home home, long millisInFuture, TextView daysView, TextView timeView){
        super(millisInFuture, 1000);
        this.home = home;
        this.daysView = daysView;
        this.timeView = timeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Worked example: 90061000 ms left gives 90061 seconds, which splits into 1 second, 1
        // minute, 1 hour and 1 day, shown as "In 1 days" and "1:01:01".
        long totalSeconds = millisUntilFinished / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = (totalSeconds / (60 * 60)) % 24;
        long days = Math.abs(totalSeconds / (60 * 60 * 24));

        if(days != lastDays){
            lastDays = days;
            daysView.setText("In "+days+" days");
        }
        timeView.setText(String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds));
    }

    @Override
    public void onFinish() {
        // With enrollState 1, the state moves to 2 and the button reads lets_start; in any other
        // state, the button is dimmed to "Ongoing..." and the event view stops taking clicks.
        if(home.enrollState == 1) {
            home.enrollState = 2;
            home.enrollButton.setText(home.getString(R.string.lets_start));
            home.enrollButton.setAlpha(1.0f);
            home.eventView.setAlpha(0.8f);
        } else {
            home.enrollButton.setText("Ongoing...");
            home.enrollButton.setAlpha(0.5f);
            home.eventView.setOnClickListener(null);
            home.eventView.setAlpha(0.1f);
        }

        daysView.setVisibility(View.INVISIBLE);
        timeView.setText(home.getString(R.string.on_live));
        timeView.setTextColor(ContextCompat.getColor(home, R.color.red_1));
        // Drops Home's reference to this timer once it has finished.
        home.countdownTimer = null;
    }
}
