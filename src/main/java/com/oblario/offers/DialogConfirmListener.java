/*
 * Handles confirm taps for two kinds of dialog, chosen by mode: mode 0 drives the Home tournament
 * ticket flow, and any other mode closes a dialog together with its activity. Owner and extra are
 * cast per mode, so a mismatched pair fails with a ClassCastException only when clicked.
 */
package com.oblario.offers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.oblario.offers.games.Tournament;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.TicketRequest;

public final class DialogConfirmListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object extra;

    public DialogConfirmListener(int mode, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 expects owner to be a Home and extra a String array whose first entry reaches
            // Tournament as extra "t".
            case 0: {
                Home home = (Home) this.owner;
                String table[] = ((String[]) this.extra);
                int ticketState = home.ticketState;
                // ticketState 2 opens the tournament and 0 starts a ticket request and moves to 1;
                // while it is 1, or any other value, taps do nothing.
                if (ticketState == 2) {
                    home.requestCode = 97;
                    home.resultLauncher.launch(new Intent(home, Tournament.class)
                            .putExtra("t", table[0]));
                } else if (ticketState == 0) {
                    home.ticketState = 1;
                    home.ticketStatusView.setText(home.getString(R.string.please_wait));
                    TournamentListener listener = new TournamentListener(home);
                    String key = org.eldatia.mintlib.DecodedConstants.decoded;
                    ApiConfig.execute(home, new TicketRequest(home, listener));
                }
                break;
            }
            default: {
                Dialog dialog = (Dialog) this.owner;
                Activity activity = (Activity) this.extra;
                dialog.dismiss();
                activity.finish();
            }
        }
    }
}
