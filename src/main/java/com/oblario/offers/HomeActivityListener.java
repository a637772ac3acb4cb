/*
 * Handles two Home buttons picked by mode: mode 0 finishes Home and removes its task, and any
 * other mode starts ScratcherCat directly rather than through the Home launcher.
 */
package com.oblario.offers;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.games.ScratcherCat;

public final class HomeActivityListener implements View.OnClickListener {

    public final int mode;
    public final Home home;

    public HomeActivityListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Home home = this.home;
                home.finishAndRemoveTask();
                break;
            }
            default: {
                Home home = this.home;
                home.startActivity(new Intent(home, ScratcherCat.class));
            }
        }
    }
}
