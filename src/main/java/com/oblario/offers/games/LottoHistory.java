/*
 * Opens the lotto draw history: it shows the loading dialog, then sends one history request. Its
 * LottoHistoryCallback fills headerView and listView and dismisses the dialog.
 */
package com.oblario.offers.games;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import app.ui.click.ClickRouter;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.LottoHistoryRequest;

/**
 * The lotto draws: a header line and one line per draw, as the server sends them.
 */
public class LottoHistory extends AppCompatBaseActivity {
    public Dialog loadingDialog, dialog;
    public TextView headerView;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_lotto_history);
        // Both views and the loading dialog have to exist before the request is sent, because the
        // callback writes to the views and dismisses the dialog.
        headerView = findViewById(R.id.game_lotto_history_header);
        listView = findViewById(R.id.game_lotto_history_list);
        findViewById(R.id.game_lotto_history_back).setOnClickListener(new ClickRouter(this, 9));
        loadingDialog = DialogHelper.createLoadingDialog(this);
        loadingDialog.show();
        ApiConfig.execute(this, new LottoHistoryRequest(this, new LottoHistoryCallback(this)));
    }
}
