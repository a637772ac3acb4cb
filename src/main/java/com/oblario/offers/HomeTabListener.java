/*
 * Handles three Home tab clicks by mode: Refs (mode 0) and Leaderboard (any other mode) are queued
 * through the Home launcher with pendingMode 0, while mode 1 opens PopupNotif through the result
 * launcher.
 */
package com.oblario.offers;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.account.Refs;
import com.oblario.offers.helper.PopupNotif;

public final class HomeTabListener implements View.OnClickListener {

    public final int mode;
    public final Home home;

    public HomeTabListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.home.pendingMode = 0;
                this.home.nextIntent = new Intent(this.home, Refs.class);
                this.home.launcher.launch();
                break;
            }
            case 1: {
                Home home = this.home;
                // Stores request code 99 on Home before launching; the tournament launch in
                // DialogConfirmListener uses 97 on the same resultLauncher.
                home.requestCode = 99;
                home.resultLauncher.launch(new Intent(home, PopupNotif.class));
                break;
            }
            default: {
                this.home.pendingMode = 0;
                this.home.nextIntent = new Intent(this.home, Leaderboard.class);
                this.home.launcher.launch();
            }
        }
    }
}
