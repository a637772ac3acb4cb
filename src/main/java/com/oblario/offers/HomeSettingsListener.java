package com.oblario.offers;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.account.Gift;
import com.oblario.offers.account.Settings;
import com.oblario.offers.helper.Surf;

/**
 * Click handler for Home settings: mode 0 opens Settings, 1 the secondary promo, anything else
 * Gift.
 */
public final class HomeSettingsListener implements View.OnClickListener {
    public final int mode;
    public final Home home;

    public HomeSettingsListener(Home mainActivity, int i) {
        this.mode = i;
        this.home = mainActivity;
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
                String url = home.secondaryPromo.get("url");
                // A missing or empty secondary promo url makes the click do nothing.
                if (!(url == null || url.isEmpty())) {
                    Intent intt = new Intent(home, Surf.class);
                    intt.putExtra("fullscreen", true);
                    // Same format as the primary promo: "u@@@c" gives url "u" and cred "c";
                    // otherwise the url is sent with "@@@" removed.
                    String e[] = url.split("@@@");
                    if (e.length > 1) {
                        intt.putExtra("url", e[0]);
                        intt.putExtra("cred", e[1]);
                    } else {
                        intt.putExtra("url", url.replace("@@@", ""));
                    }
                    this.home.startActivity(intt);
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
