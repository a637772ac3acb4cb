/*
 * Handles two Home buttons by mode: mode 0 queues Chat through the Home launcher, and any other
 * mode starts Slot at once.
 */
package com.oblario.offers;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.chatsupp.Chat;
import com.oblario.offers.games.Slot;

public final class HomeChatListener implements View.OnClickListener {

    public final int mode;
    public final Home home;

    public HomeChatListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Chat is not started here; its Intent and pendingMode 1 are stored on Home before
                // launcher.launch() is called.
                this.home.pendingMode = 1;
                this.home.nextIntent = new Intent(this.home, Chat.class);
                this.home.launcher.launch();
                break;
            }
            default: {
                Home home = this.home;
                home.startActivity(new Intent(home, Slot.class));
            }
        }
    }
}
