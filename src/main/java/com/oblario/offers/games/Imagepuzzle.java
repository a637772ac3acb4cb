/*
 * Runs an image puzzle game whose category, row count and column count come from the launching
 * intent's extras. onCreate builds a PuzzleView, fills its public fields with status strings,
 * screen views, a handler and helper tasks, then attaches it to the grid layout and registers
 * listeners. The puzzle reports back through an anonymous PuzzleCallback: event type 1 shows a
 * congratulations dialog with the score, type 2 a time-up dialog. Each dialog is built on first
 * use and then reused. onDestroy frees the puzzle's bitmaps, thread and timer.
 */
package com.oblario.offers.games;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;
import app.ui.click.PlaybackUtils;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.Home;
import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;
import com.oblario.offers.account.ClickHandler;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.offers.GlobalAds;
import com.google.android.play.core.assetpacks.PuzzleShuffleTask;

import java.util.ArrayList;

import org.eldatia.mintlib.PuzzleView;
import org.eldatia.mintlib.ImagePuzzleHolder;
import org.eldatia.mintlib.FrameSplitter;
import org.eldatia.mintlib.ResetFlagTask;
import org.eldatia.mintlib.PuzzleLayoutListener;
import org.eldatia.mintlib.VerifyClickListener;

/**
 * Holds the puzzle view, game flags and lazily created dialogs that onBackPressed, the game
 * callback and onDestroy share.
 */
public class Imagepuzzle extends AppCompatBaseActivity
{
    public PuzzleView puzzleView;

    public boolean gameRunning, previewShown;

    public TextView dialogTitle;

    public Dialog congratsDialog, quitDialog, timeUpDialog, helpDialog;

    @Override
    public final void onBackPressed() 
    {
        // While gameRunning is true, back asks for confirmation instead of leaving. Otherwise the
        // default back handling runs.
        if(gameRunning)
        {
            // Closes a visible congratulations dialog first so the quit dialog is not shown on top
            // of it.
            if(congratsDialog != null && congratsDialog.isShowing())
                congratsDialog.dismiss();
            // The quit dialog is built and its buttons wired only once, and every later back press
            // reuses it.
            if(quitDialog == null)
            {
                quitDialog = DialogHelper.createDialog(this, R.layout.dialog_quit, 0.8f);
                quitDialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new ClickDispatcher(this, 9));
                quitDialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new ClickRouter(this, 7));
            }
            quitDialog.show();
        }
        else super.onBackPressed();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_imagepuzzle);
		Bundle info = getIntent().getExtras();
        // Without extras there is no category to load, so the activity closes before any view is
        // set up.
        if(info == null)
        {
            finish();
            return;
        }
        String category = info.getString("cat", null);
        // A missing row extra gives 3 and a missing col extra gives 4. A value that is not a whole
        // number makes parseInt throw here, before the category check below.
        int noRow = Integer.parseInt(info.getString("row", "3")),
            noCol = Integer.parseInt(info.getString("col", "4"));
            
        // A null category shows a message and closes the screen, so the puzzle is never configured
        // with a null gamePrefix.
        if(category == null)
        {
            Toast.makeText(this, getString(R.string.invalid_category_selected), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        RelativeLayout grid = findViewById(R.id.game_imagepuzzle_grid);
        TextView progressView = findViewById(R.id.game_imagepuzzle_progress);
        ImageView imageView = findViewById(R.id.game_imagepuzzle_image);
        TextView verifyView = findViewById(R.id.game_imagepuzzle_verifyView);
        ProgressBar timeProgress = findViewById(R.id.game_imagepuzzle_timeProgress);
        View verifyButton = findViewById(R.id.game_imagepuzzle_verify);
        TextView scoreView = findViewById(R.id.game_imagepuzzle_scoreView);
        
        puzzleView = new PuzzleView(this);
        // Makes the puzzle fill the whole grid layout it is added to.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                                             RelativeLayout.LayoutParams.MATCH_PARENT);
        puzzleView.setLayoutParams(params);

        String pleaseWait = getString(R.string.please_wait),
               finishedText = getString(R.string.ip_finished),
               tryAnotherRound = getString(R.string.try_another_round),
               scoreText = getString(R.string.ip_score),
			   notInGame = getString(R.string.not_in_game),
			   notSolved = getString(R.string.ip_not_solved),
			   timeUpText = getString(R.string.timeup);
			   
		// The status texts are taken from resources here and handed to the puzzle before it is
		// started.
		puzzleView.loadingStatus = pleaseWait;
        puzzleView.submitStatus = finishedText;
        puzzleView.idleStatus = tryAnotherRound;
        puzzleView.scoreLabel = scoreText;
		puzzleView.startLabel = notInGame;
		puzzleView.finishLabel = notSolved;
		puzzleView.emptyLabel = timeUpText;
        
        puzzleView.setBgcolor(Color.DKGRAY);
        grid.addView(puzzleView);
        PuzzleCallback listener = new PuzzleCallback(this) {
                @Override
                public final void onGameEvent(int type, String score)
                {
                    // Type 1 is the success path. Any other type apart from 2 does nothing.
                    if(type == 1)
                    {
                        // Mirrors onBackPressed: an open quit dialog is closed so only the result
                        // dialog remains.
                        if(quitDialog != null && quitDialog.isShowing())
                            quitDialog.dismiss();
                            
                        if(congratsDialog == null)
                        {
                            congratsDialog = DialogHelper.createDialog(Imagepuzzle.this, R.layout.dialog_quiz_post, 0.8f);
                            // Kept in a field because the dialog is created once but its title
                            // must change on every later success event.
                            dialogTitle = congratsDialog.findViewById(R.id.dialog_quiz_post_title);
                            
                            TextView dialogDesc = congratsDialog.findViewById(R.id.dialog_quiz_post_desc);
                            dialogDesc.setText(getString(R.string.ip_congrats));
                            
                            Button back = congratsDialog.findViewById(R.id.dialog_quiz_post_quit);
                            back.setText(getString(R.string.back));
                            back.setOnClickListener(new ClickListener(Imagepuzzle.this, 10));

                            Button next = congratsDialog.findViewById(R.id.dialog_quiz_post_next);
                            next.setText(getString(R.string.ip_next));
                            next.setOnClickListener(new MultiClickListener(Imagepuzzle.this, 8));
                        }

                        // The title is built from "Received ", the score, a space, the lower-cased
                        // Home.currency and "s". With score "5" and currency "Coin", the parts are
                        // "Received ", "5", " ", "coin", "s".
                        dialogTitle.setText(PlaybackUtils.buildString("Received ", score, " ").append(Home.currency.toLowerCase()).append("s").toString());
                        congratsDialog.show();
                    }
                    else if(type == 2)
                    {
                        // The time-up dialog gets an exit listener bound to this activity and is
                        // reused on later time-ups.
                        if(timeUpDialog == null)
                            timeUpDialog = DialogHelper.createTimeupDialog(Imagepuzzle.this, new ImagepuzzleExitListener(Imagepuzzle.this));
                        timeUpDialog.show();
                    }
                }
            };

        puzzleView.gamePrefix = category;
        puzzleView.rows = noRow;
        puzzleView.columns = noCol;
        puzzleView.overlay = progressView;
        puzzleView.previewImage = imageView;
        puzzleView.statusText = verifyView;
        puzzleView.progressBar = timeProgress;
        puzzleView.verifyButton = verifyButton;
        puzzleView.scoreText = scoreView;
        puzzleView.holder = listener;
        puzzleView.tileLayoutId = R.layout.game_imagepuzzle_item;
        puzzleView.tileImageId = R.id.game_imagepuzzle_item_holder;
        // setState(0) runs before the inflater, handler and tasks below are assigned, so it must
        // not depend on them.
        puzzleView.setState(0);
        // Uses the puzzle view's context, which is this activity, to inflate tile layouts.
        puzzleView.inflater = LayoutInflater.from(puzzleView.getContext());
        puzzleView.handler = new Handler();
        puzzleView.unlockTask = new ResetFlagTask(puzzleView);
        puzzleView.frameSplitter = new FrameSplitter(puzzleView);
        puzzleView.shuffleTask = new PuzzleShuffleTask(puzzleView, 1);
        // A global layout listener runs once the view tree has been measured and laid out, so it
        // sees the real size of the puzzle view.
        puzzleView.getViewTreeObserver().addOnGlobalLayoutListener(new PuzzleLayoutListener(puzzleView));
        // Must come after verifyButton is assigned above, because it reads the field from
        // puzzleView.
        puzzleView.verifyButton.setOnClickListener(new VerifyClickListener(puzzleView));

        View showImg = findViewById(R.id.game_imagepuzzle_showimg);
        showImg.setOnClickListener(new ImageToggleClickListener(this, imageView));

		imageView.setOnClickListener(new ClickHandler(this, imageView, 1));

        findViewById(R.id.game_imagepuzzle_close).setOnClickListener(new ActionClickHandler(this, 13));

        GlobalAds.showFab(this, "fab_ip");
    }

    @Override
    public final void onDestroy() 
    {
        // Release the piece bitmaps and stop the loader thread and the timer
        if(puzzleView != null)
        {
            ArrayList<Bitmap> pieces = puzzleView.bitmaps;
            if(pieces != null)
            {
                // Each bitmap is recycled, so nothing may draw them afterwards. A null entry in
                // the list would throw here.
                for(Bitmap bitmap : pieces)
                    bitmap.recycle();
            }
            Thread loader = puzzleView.loadThread;
            // The loader thread is interrupted only when it exists and is still running.
            if(loader != null && loader.isAlive())
                puzzleView.loadThread.interrupt();
            // Set before the timer is cancelled, so the puzzle's own code can check that the
            // screen has gone.
            puzzleView.destroyed = true;
            CountDownTimer timer = puzzleView.countdownTimer;
            if(timer != null)
                timer.cancel();
        }
        // The base class is torn down last, after the puzzle's resources are released.
        super.onDestroy();
    }

    /**
     * Receives the puzzle's events (onGameEvent) and gives the puzzle's helpers this screen.
     */
    public abstract static class PuzzleCallback implements ImagePuzzleHolder {
        /**
         * The screen this callback was created for. In onCreate this is the Imagepuzzle that owns
         * the puzzle view.
         */
        public final Imagepuzzle outer;

        public PuzzleCallback(Imagepuzzle outer) {
            this.outer = outer;
        }
    }
}
