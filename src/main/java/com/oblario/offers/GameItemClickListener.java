/*
 * Opens a game picked from the Home games list: each row of items is a HashMap whose "file", "ori"
 * and "na" entries become the URL and two flags passed to DialogHelper.createGameIntent.
 */
package com.oblario.offers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class GameItemClickListener implements AdapterView.OnItemClickListener {

    public final Home.HomeGamesHost host;
    public final ArrayList items;

    public GameItemClickListener(Home.HomeGamesHost host, ArrayList items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        Home.HomeGamesHost host = this.host;
        ArrayList items = this.items;
        host.getClass();
        String url = (String) ((HashMap) items.get(pos)).get("file");
        String ori = (String) ((HashMap) items.get(pos)).get("ori");
        String na = (String) ((HashMap) items.get(pos)).get("na");
        // A row missing any of the three keys is ignored. Only URLs starting with "http" launch,
        // and a flag is true only for the exact text "1", so "0" or "yes" give false.
        if (!(url == null || ori == null || na == null)) {
            if (url.startsWith("http")) {
                host.home.startActivity(
                        DialogHelper.createGameIntent(host.home, url, ori.equals("1"), na.equals("1")));
            } else {
                Toast.makeText(host.home, "This game is depreciated. Try other games", Toast.LENGTH_LONG).show();
            }
        }
    }
}
