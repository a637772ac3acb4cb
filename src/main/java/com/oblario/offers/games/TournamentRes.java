/*
 * Shows the results of past tournaments. loadData shows the loading dialog and sends one request.
 * Its LoadCallback writes a header from the map reply and fills the list from the list reply, so
 * one callback object takes both. The list and error paths dismiss the loading dialog. A -9 error
 * offers a retry through MultiTypeListener kind 5, and any other error is shown as a toast.
 */
package com.oblario.offers.games;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.click.ViewClickHandler;
import com.oblario.offers.MultiTypeListener;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.TournamentResultRequest;

/**
 * Results of past tournaments: a header line and the list of prizes with their winners.
 */
public class TournamentRes extends AppCompatBaseActivity {
    public TextView headerView;
    public ListView listView;
    public Dialog loadingDialog, errorDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_tour_res);
        headerView = findViewById(R.id.game_tour_res_header);
        listView = findViewById(R.id.game_tour_res_list);
        findViewById(R.id.game_tour_res_back).setOnClickListener(new ViewClickHandler(this, 17));
        loadingDialog = DialogHelper.createLoadingDialog(this);
        // The loading dialog must exist before loadData, which checks it and shows it.
        loadData();
    }

    public final void loadData() {
        if (!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new TournamentResultRequest(this, new LoadCallback(this)));
    }

    public static final class LoadCallback extends android.support.v4.media.BaseResultCallback {
        public final TournamentRes outer;

        public LoadCallback(TournamentRes outer) {
            this.outer = outer;
        }

        @Override
        public void handleMap(HashMap<String, String> header) {
            // The header joins the map's values with single spaces; the keys themselves are not
            // shown.
            outer.headerView.setText(TextUtils.join(" ", header.values()));
        }

        @Override
        public void handleList(ArrayList<HashMap<String, String>> prizes) {
            // Only the list reply dismisses the loading dialog; the header reply leaves it up.
            if (outer.loadingDialog.isShowing()) outer.loadingDialog.dismiss();
            // Each prize row shows just its "name" and "time" values. Other keys are ignored, and
            // a missing one shows as empty text.
            outer.listView.setAdapter(new SimpleAdapter(outer, prizes, R.layout.game_tour_res_item,
                    new String[]{"name", "time"}, new int[]{R.id.game_tour_res_item_name, R.id.game_tour_res_item_time}));
        }

        @Override
        public void onError(int errorCode, String message) {
            if (outer.loadingDialog.isShowing()) outer.loadingDialog.dismiss();
            if (errorCode == -9) {
                outer.errorDialog = DialogHelper.showConnectionDialog(outer.errorDialog, outer, new MultiTypeListener(this, 5));
            } else {
                Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
