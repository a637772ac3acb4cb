/*
 * Handles two Home buttons by mode: mode 0 queues Support through the Home launcher with
 * pendingMode 0 stored first, and any other mode starts Lotto directly.
 */
package com.oblario.offers;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.games.Lotto;

public final class HomeSupportListener implements View.OnClickListener {

    public final int mode;
    public final Home home;

    public HomeSupportListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.home.pendingMode = 0;
                this.home.nextIntent = new Intent(this.home, Support.class);
                this.home.launcher.launch();
                break;
            }
            default: {
                Home home = this.home;
                home.startActivity(new Intent(home, Lotto.class));
            }
        }
    }
}
