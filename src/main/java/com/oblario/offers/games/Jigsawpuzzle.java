/*
 * Sets up one jigsaw round. onCreate ends the screen if the intent has no "cat" extra. Otherwise
 * it builds a PuzzleBoard that fills the holder, gives it the preview and frame image views, the
 * category as its session token and a JigsawpuzzleCallback, and starts the round with a
 * JigsawStartRequest on that board. updateButton switches the help button between hint and next by
 * the board's button type. onBackPressed asks for confirmation once imageLoaded is true.
 */
package com.oblario.offers.games;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.click.ButtonClickListener;
import app.ui.click.ClickDispatcher;
import app.ui.click.ViewClickHandler;
import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.JigsawStartRequest;
import org.eldatia.mintlib.PuzzleBoard;

/**
 * The jigsaw of the category in the "cat" extra: the picture is cut into pieces that are dragged
 * onto the board; a hint places one piece, and the points earned are the screen's result.
 */
public class Jigsawpuzzle extends AppCompatBaseActivity {

    public PuzzleBoard board;
    public TextView pointsView;
    public TextView helpButton;
    public int points, puzzleValue;
    /**
     * Decides whether the back button leaves at once or asks first.
     */
    public boolean imageLoaded;
    public TextView resultTitleView;
    public Dialog loadingDialog, promptDialog, infoDialog, resultDialog, helpDialog, dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing key both give null; the return stops any layout or request
        // for an invalid category.
        String category = bundle == null ? null : bundle.getString("cat");
        if (category == null) {
            Toast.makeText(this, getString(R.string.invalid_category_selected), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.game_jigsaw);
        pointsView = findViewById(R.id.game_jigsaw_points);
        helpButton = findViewById(R.id.game_jigsaw_help);
        // Help goes through ViewClickHandler kind 15 and close through ButtonClickListener kind 8.
        helpButton.setOnClickListener(new ViewClickHandler(this, 15));
        findViewById(R.id.game_jigsaw_close).setOnClickListener(new ButtonClickListener(this, 8));
        loadingDialog = DialogHelper.createLoadingDialog(this);

        board = new PuzzleBoard(this);
        // The board fills its holder in both directions.
        board.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        board.previewImage = (ImageView) findViewById(R.id.game_jigsaw_preview);
        board.thumbnail = (ImageView) findViewById(R.id.game_jigsaw_frame);
        // The category string becomes the board's session token.
        board.sessionToken = category;
        board.callback = new JigsawpuzzleCallback(this);
        ((ViewGroup) findViewById(R.id.game_jigsaw_holder)).addView(board);

        // Shown before the request, which is given the whole board.
        loadingDialog.show();
        ApiConfig.execute(this, new JigsawStartRequest(board));
    }

    /** The help button follows the board's button type: 1 asks for a hint, 2 starts a new round. */
    public final void updateButton(int type) {
        // Type 0 disables the button and any other type enables it. Only 2 shows next, so type 3
        // is enabled with the hint text.
        helpButton.setEnabled(type != 0);
        helpButton.setText(getString(type == 2 ? R.string.ip_next : R.string.jigsaw_hint));
    }

    @Override
    public final void onBackPressed() {
        // A round in play is only left after confirming.
        if (!imageLoaded) {
            super.onBackPressed();
            return;
        }
        // Built once. Yes goes through MultiClickListener kind 9; No goes through ClickDispatcher
        // kind 8 with the dialog.
        if (dialog == null) {
            dialog = DialogHelper.createDialog(this, R.layout.dialog_quit, 0.8f);
            dialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new MultiClickListener(this, 9));
            dialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new ClickDispatcher(dialog, 8));
        }
        dialog.show();
    }
}
