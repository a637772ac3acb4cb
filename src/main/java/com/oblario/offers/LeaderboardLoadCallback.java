/*
 * Delivers leaderboard load results to the Leaderboard screen, dismissing its loading dialog in
 * both outcomes.
 */
package com.oblario.offers;

import android.support.v4.media.BaseResultCallback;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class LeaderboardLoadCallback extends BaseResultCallback {

    public final Leaderboard leaderboard;

    public LeaderboardLoadCallback(Leaderboard leaderboard){
        this.leaderboard = leaderboard;
    }

    @Override
    public void handleList(@NonNull ArrayList<HashMap<String, String>> entries) {
        leaderboard.loadingDialog.dismiss();
        // The rows are stored first because refreshList takes no arguments and works from
        // leaderboard.entries.
        leaderboard.entries = entries;
        leaderboard.refreshList();
    }

    @Override
    public void onError(int code, String message) {
        leaderboard.loadingDialog.dismiss();
        // Error code -9 brings up the connection dialog through DialogHelper, with a
        // MultiTypeListener of type 1 wrapping this callback, and the returned dialog replaces
        // leaderboard.dialog; any other code just shows the message as a toast.
        if (code == -9) {
            leaderboard.dialog = DialogHelper.showConnectionDialog(leaderboard.dialog, leaderboard, new MultiTypeListener(this, 1));
        } else {
            Toast.makeText(leaderboard, message, Toast.LENGTH_LONG).show();
        }
    }
}
