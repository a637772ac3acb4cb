/*
 * Puts the HTML game list into gameList's grid and handles taps on it. handleList keeps the list
 * in games, so onItemClick can look up a tapped position in the same list the SimpleAdapter shows
 * (only "title" is bound). Errors dismiss the loading dialog. Code -9 shows a connection dialog
 * whose retry goes through MultiListener kind 2; any other code shows the server message.
 */
package com.oblario.offers.games;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.account.MultiListener;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fills the HTML game grid; a tapped game opens in HtmlGame as Home's game grid opens it.
 */
public final class GameListCallback extends android.support.v4.media.BaseResultCallback implements AdapterView.OnItemClickListener {

    public final GameList gameList;
    /**
     * Null until handleList runs; the click listener is only attached after it is set.
     */
    public ArrayList<HashMap<String, String>> games;

    public GameListCallback(GameList gameList) {
        this.gameList = gameList;
    }

    @Override
    public void handleList(ArrayList<HashMap<String, String>> list) {
        games = list;
        gameList.gridView.setAdapter(new SimpleAdapter(gameList, list, R.layout.game_html_gamelist_item,
                new String[]{"title"}, new int[]{R.id.game_html_gamelist_item_title}));
        // Attached only after games is assigned, so a tap never meets a null list.
        gameList.gridView.setOnItemClickListener(this);
        if (gameList.loadingDialog.isShowing()) gameList.loadingDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String message) {
        if (gameList.loadingDialog.isShowing()) gameList.loadingDialog.dismiss();
        if (errorCode == -9) {
            // The returned dialog is stored back so the next failure passes it in again.
            gameList.dialog = DialogHelper.showConnectionDialog(gameList.dialog, gameList, new MultiListener(this, 2));
        } else {
            Toast.makeText(gameList, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> game = games.get(position);
        String url = game.get("file"), ori = game.get("ori"), na = game.get("na");
        // If any of the three keys is missing, the tap does nothing.
        if (url == null || ori == null || na == null) return;
        // Only an http "file" opens. Each of "ori" and "na" becomes true only for "1": ori "1"
        // with na "0" passes true, false.
        if (url.startsWith("http")) {
            gameList.startActivity(DialogHelper.createGameIntent(gameList, url, ori.equals("1"), na.equals("1")));
        } else {
            Toast.makeText(gameList, "This game is depreciated. Try other games", Toast.LENGTH_LONG).show();
        }
    }
}
