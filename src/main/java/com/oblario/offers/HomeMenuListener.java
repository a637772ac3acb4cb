/*
 * Routes four Home menu clicks by mode: Profile (pendingMode 1) and Offers (pendingMode 0) are
 * queued through the Home launcher, mode 1 opens the primary promo in Surf, and any other mode
 * starts TournamentRes.
 */
package com.oblario.offers;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.account.Profile;
import com.oblario.offers.games.TournamentRes;
import com.oblario.offers.helper.Surf;
import com.oblario.offers.offers.Offers;

public final class HomeMenuListener implements View.OnClickListener {

    public final int mode;
    public final Home home;

    public HomeMenuListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.home.pendingMode = 1;
                this.home.nextIntent = new Intent(this.home, Profile.class);
                this.home.launcher.launch();
                break;
            case 1: {
                Home home = this.home;
                String url = home.primaryPromo.get("url");
                // An absent or empty promo URL makes the click do nothing.
                if (!(url == null || url.isEmpty())) {
                    Intent intent = new Intent(home, Surf.class);
                    intent.putExtra("fullscreen", true);
                    // A promo value may carry a second part after "@@@": "a@@@b" sends url "a" and
                    // cred "b". "a@@@" splits to one part because trailing empty strings are
                    // dropped, so the else branch strips the marker and sends "a".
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
            case 2:
                this.home.pendingMode = 0;
                this.home.nextIntent = new Intent(this.home, Offers.class);
                this.home.launcher.launch();
                break;
            default:
                this.home.startActivity(new Intent(this.home, TournamentRes.class));
        }
    }
}
