/*
 * Activity that shows a grid of games. onCreate inflates the layout and shows a loading dialog. It
 * then sends a GameListRequest with the filter "all" through ApiConfig, passing a GameListCallback
 * bound to this activity to receive the result. The back button is wired to a ClickRouter with
 * code 6.
 */
package com.oblario.offers.games;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.click.ClickRouter;
import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;
import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DecodedConstants;
import org.eldatia.mintlib.GameListRequest;

public class GameList extends AppCompatActivity {

    public GridView gridView;
    public Dialog dialog;
    public Dialog loadingDialog;
    public static final int FILTER_ALL = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_html_gamelist);
        gridView = findViewById(R.id.game_html_hamelist_gridView);

        loadingDialog = DialogHelper.createLoadingDialog(GameList.this);
        // The isShowing check keeps the loading dialog from being shown twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        GameListCallback responseListener = new GameListCallback(GameList.this);
        String apiUrl = DecodedConstants.decoded;

        ApiConfig.execute(this, new GameListRequest(this, "all", responseListener));
        findViewById(R.id.game_html_gamelist_back).setOnClickListener(new ClickRouter(this, 6));
    }

}
