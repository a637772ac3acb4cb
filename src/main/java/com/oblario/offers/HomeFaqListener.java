/*
 * Handles two Home buttons by mode: mode 0 queues Faq through the Home launcher with pendingMode 0
 * set first, and any other mode starts Wheel immediately.
 */
package com.oblario.offers;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.games.Wheel;

public final class HomeFaqListener implements View.OnClickListener {

    public final int mode;
    public final Home home;

    public HomeFaqListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.home.pendingMode = 0;
                this.home.nextIntent = new Intent(this.home, Faq.class);
                this.home.launcher.launch();
                break;
            }
            default: {
                Home home = this.home;
                home.startActivity(new Intent(home, Wheel.class));
            }
        }
    }
}
