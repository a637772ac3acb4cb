/*
 * Routes three Home settings clicks by mode: Settings is queued with pendingMode 1, mode 1 opens
 * the secondary promo in Surf, and any other mode queues Gift with pendingMode 0, both through the
 * Home launcher.
 */
package com.oblario.offers;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.account.Gift;
import com.oblario.offers.account.Settings;
import com.oblario.offers.helper.Surf;

public final class HomeSettingsListener implements View.OnClickListener {
    public final int mode;
    public final Home home;

    public HomeSettingsListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.home.pendingMode = 1;
                this.home.nextIntent = new Intent(this.home, Settings.class);
                this.home.launcher.launch();
                break;
            case 1: {
                Home home = this.home;
                // Reads secondaryPromo; an absent or empty URL leaves the click without effect.
                String url = home.secondaryPromo.get("url");
                if (!(url == null || url.isEmpty())) {
                    Intent intent = new Intent(home, Surf.class);
                    intent.putExtra("fullscreen", true);
                    // With more than one "@@@", only the first two parts are used: "x@@@y@@@z"
                    // sends url "x" and cred "y" and drops "z".
                    String[] parts = url.split("@@@");
                    if (parts.length > 1) {
                        intent.putExtra("url", parts[0]);
                        intent.putExtra("cred", parts[1]);
                    } else {
                        intent.putExtra("url", url.replace("@@@", ""));
                    }
                    this.home.startActivity(intent);
                }
                break;
            }
            default:
                this.home.pendingMode = 0;
                this.home.nextIntent = new Intent(this.home, Gift.class);
                this.home.launcher.launch();
        }
    }
}
