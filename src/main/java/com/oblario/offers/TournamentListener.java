package com.oblario.offers;

import android.support.v4.media.BaseResultCallback;
import android.widget.Toast;

/**
 * The ticket request's answer: the message is the tournament's title, and the ticket lets Home
 * open it. On error the ticket can be asked for again.
 */
public final class TournamentListener extends BaseResultCallback {
    public final Home home;

    public TournamentListener(Home home) {
        this.home = home;
    }

    @Override
    public void onSuccess(String title) {
        home.ticket[0] = title;
        home.ticketState = 2;
        home.ticketStatusView.setText(home.getString(R.string.play_tournament, title));
    }

    @Override
    public void onError(int code, String message) {
        home.ticketState = 0;
        home.ticketStatusView.setText(R.string.buy_ticket);
        Toast.makeText(home, message, Toast.LENGTH_LONG).show();
    }
}
