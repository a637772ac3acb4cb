/*
 * Counts down a tournament round in one-second ticks, showing the whole seconds left. At the end
 * it sets timeUp, shows zero and closes any active snackbar. It submits the answer only when
 * answered is set.
 */
package com.oblario.offers.games;

import android.os.CountDownTimer;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class TournamentTimer extends CountDownTimer {

    public final Tournament tournament;

    //region Constructor
    public TournamentTimer(Tournament tournament, long durationInFuture){
        super(durationInFuture, 1000);
        this.tournament = tournament;
    }
    //endregion

    //region onFinish
    @Override
    public void onFinish() {
        tournament.timeUp = true;
        tournament.timeView.setText("Time: 0");
        BaseTransientBottomBar snackbar = tournament.snackbar;
        if (snackbar != null) {
            // Only a bar that is shown or queued is dismissed.
            boolean shown = snackbar.isShownOrQueued();
            if (shown) {
                tournament.snackbar.dismiss();
            }
        }
        if (tournament.answered) {
            Tournament.submitAnswer(tournament);
        }
    }
    //endregion

    //region onTick
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 5999 ms left shows "Time: 5".
        tournament.timeView.setText("Time: " + millisUntilFinished / 1000);
    }
    //endregion
}
