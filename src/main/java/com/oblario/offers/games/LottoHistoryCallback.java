/*
 * Turns the draw history reply into text. The first map's values, joined by two spaces, become the
 * header, and every later map becomes one row of a plain ArrayAdapter list. On a -9 error a
 * connection dialog offers a retry, and any other error is shown as a toast.
 */
package com.oblario.offers.games;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The draw history's callback: the first map is the header, each later map one draw. Their keys
 * are hidden, so each line shows the map's values.
 */
public final class LottoHistoryCallback extends GameCallback {

    public final LottoHistory history;

    public LottoHistoryCallback(LottoHistory history) {
        this.history = history;
    }

    @Override
    public void handleList(ArrayList<HashMap<String, String>> list) {
        // The list must hold at least the header map, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        history.headerView.setText(TextUtils.join("  ", list.get(0).values()));
        ArrayList<String> lines = new ArrayList<>();
        // Starting at 1 skips the header, so a reply with only one map gives an empty list view.
        for (int i = 1; i < list.size(); i++) {
            lines.add(TextUtils.join("  ", list.get(i).values()));
        }
        history.listView.setAdapter(new ArrayAdapter<>(history, android.R.layout.simple_list_item_1, lines));
        history.loadingDialog.dismiss();
    }

    @Override
    public void onError(int code, String message) {
        history.loadingDialog.dismiss();
        if (code == -9) {
            history.dialog = DialogHelper.showConnectionDialog(history.dialog, history, new MultiTypeHandler(this, 4));
        } else {
            Toast.makeText(history, message, Toast.LENGTH_LONG).show();
        }
    }
}
