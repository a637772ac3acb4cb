package com.oblario.offers.games;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.oblario.offers.Home;
import com.oblario.offers.MultiClickListener;
import com.oblario.offers.MultiTypeListener;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import java.util.HashMap;

import app.ui.click.ButtonClickListener;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.LottoLoadRequest;
import org.eldatia.mintlib.LottoSubmitRequest;

/**
 * Lotto: a board of the numbers 11 to 46 (BackgroundTask kind 0), five picks of two digits each
 * that are sent together as one ten-character entry, the chances left, and the draw history.
 */
public class Lotto extends AppCompatBaseActivity {
    /** The cells' backgrounds, one picked at random for each number. */
    public final int[] itemBackgrounds = {
            R.drawable.lotto_ball_1, R.drawable.lotto_ball_2, R.drawable.lotto_ball_3,
            R.drawable.lotto_ball_4, R.drawable.lotto_ball_5
    };
    public Dialog loadingDialog, errorDialog, dialog;
    public LinearLayout board;
    public TextView balanceView, chancesView;
    public final TextView[] numberViews = new TextView[5];
    public int picked, chances;
    public ActivityResultLauncher<Intent> historyLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_lotto);
        loadingDialog = DialogHelper.createLoadingDialog(this);
        loadingDialog.show();
        board = findViewById(R.id.game_lotto_board);
        balanceView = findViewById(R.id.game_lotto_balance);
        chancesView = findViewById(R.id.game_lotto_chances);
        numberViews[0] = findViewById(R.id.game_lotto_number_1);
        numberViews[1] = findViewById(R.id.game_lotto_number_2);
        numberViews[2] = findViewById(R.id.game_lotto_number_3);
        numberViews[3] = findViewById(R.id.game_lotto_number_4);
        numberViews[4] = findViewById(R.id.game_lotto_number_5);
        balanceView.setText(Home.balance);

        findViewById(R.id.game_lotto_back).setOnClickListener(new ClickRouter(this, 8));
        findViewById(R.id.game_lotto_clear).setOnClickListener(new ClickListener(this, 12));
        findViewById(R.id.game_lotto_submit).setOnClickListener(new MultiClickListener(this, 11));
        findViewById(R.id.game_lotto_history).setOnClickListener(new ButtonClickListener(this, 9));
        // The history returns nothing.
        historyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });

        // The board is built after the layout, and the data is asked for once it exists.
        board.post(new BackgroundTask(0, this, board));
    }

    public final void loadData() {
        if (!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new LottoLoadRequest(this, new LoadCallback(this)));
    }

    /** Puts a picked number into the next empty place; a sixth pick is not taken. */
    public final void selectNumber(String number) {
        if (picked < numberViews.length) {
            numberViews[picked].setText(number);
            picked++;
        }
    }

    /** Sends the five picks; the reply gives the new balance and chances, and the picks clear. */
    public final void submitNumbers(String numbers) {
        loadingDialog.show();
        ApiConfig.execute(this, new LottoSubmitRequest(this, numbers, new SubmitCallback(this)));
    }

    final void showState(HashMap<String, String> data) {
        Home.balance = data.get("balance");
        balanceView.setText(Home.balance);
        chances = Integer.parseInt(data.get("chances"));
        chancesView.setText(getString(R.string.available_chances) + " " + chances);
    }

    /** The load request's callback; on -9 MultiTypeListener's retry reloads through outer. */
    public static class LoadCallback extends android.support.v4.media.BaseResultCallback {
        public final Lotto outer;

        public LoadCallback(Lotto lotto) {
            outer = lotto;
        }

        @Override
        public void handleMap(HashMap<String, String> data) {
            outer.showState(data);
            outer.loadingDialog.dismiss();
        }

        @Override
        public void onError(int code, String message) {
            outer.loadingDialog.dismiss();
            if (code == -9) {
                outer.errorDialog = DialogHelper.showConnectionDialog(outer.errorDialog, outer, new MultiTypeListener(this, 4));
            } else {
                Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** The submitted pick's callback. */
    public static class SubmitCallback extends GameCallback {
        public final Lotto outer;

        public SubmitCallback(Lotto lotto) {
            outer = lotto;
        }

        @Override
        public void handleMap(HashMap<String, String> data) {
            outer.showState(data);
            outer.picked = 0;
            for (TextView view : outer.numberViews) {
                view.setText("");
            }
            outer.loadingDialog.dismiss();
            Toast.makeText(outer, outer.getString(R.string.lotto_submitted), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(int code, String message) {
            outer.loadingDialog.dismiss();
            Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
        }
    }

    /** Leads a number's pick dialog back to the board (DispatchingCallback). */
    public static class PickCallback {
        public final Lotto lotto;

        public PickCallback(Lotto lotto) {
            this.lotto = lotto;
        }
    }
}
