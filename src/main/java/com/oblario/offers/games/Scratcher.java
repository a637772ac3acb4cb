/*
 * Runs a scratch-card screen set up from intent extras: "image", "coord" and "id" are required,
 * while "name" and "exit" are optional. If any required extra is missing, it shows a toast and
 * finishes. With no extras at all, it finishes without a message. On valid input it shows a
 * loading dialog, inflates the card layout and binds a 3×3 grid of image and text cells plus four
 * guidelines. It then starts GameLoadTask code 2 on a new thread and registers an activity-result
 * launcher. While locked is set, back presses only show a toast, and the two card bitmaps are
 * recycled when the activity is destroyed.
 */
package com.oblario.offers.games;

import app.ui.click.ClickRouter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.GameLoadTask;
import androidx.constraintlayout.widget.Guideline;

import com.oblario.offers.R;
import com.oblario.offers.account.MultiListener;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;

public class Scratcher extends AppCompatBaseActivity {
    public static final int DEFAULT_CODE = 0;

    public Dialog loadingDialog, extraDialog;

    /**
     * Two bitmap slots, released in onDestroy. Either may still be null at that point.
     */
    public final Bitmap[] bitmaps = new Bitmap[2];
    public ImageView cardImage;
    /**
     * Cells 0 to 8 map to layout views _1 to _9, and the text cells use the same order.
     */
    public final ImageView[] imageViews = new ImageView[9];
    public final TextView[] textViews = new TextView[9];
    public Guideline guideLeft, guideRight, guideTop, guideBottom;
    public LinearLayout scratchHolder;

    public String image, id, label, coord;
    public int scratchCount, exitCode;
    /**
     * locked decides whether onBackPressed leaves the screen or only shows the exit toast.
     */
    public boolean locked, finished;

    public ActivityResultLauncher<Intent> resultLauncher;
    public ArrayList<String> codes;

    @Override
    public final void onBackPressed() {
        if (!this.locked) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.scratcher_exit_toast), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting result 9 before any check means every early finish below reports 9 to the
        // caller, unless a later call changes it.
        this.setResult(9);

        final Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            final String name = bundle.getString("name", getString(R.string.scratch_n_win));
            this.image = bundle.getString("image", null);
            this.coord = bundle.getString("coord", null);
            this.id = bundle.getString("id", null);
            // When the "exit" extra is absent, exitCode becomes 0.
            this.exitCode = bundle.getInt("exit", Scratcher.DEFAULT_CODE);

            if (this.coord != null && this.image != null && this.id != null) {
                // The dialog is shown before the layout is set, so it covers the screen while
                // loading. This method never dismisses it.
                this.loadingDialog = DialogHelper.createLoadingDialog(this);
                this.loadingDialog.show();

                this.setContentView(R.layout.game_scratcher);

                ((TextView) findViewById(R.id.game_scratcher_titleView)).setText(name);
                this.cardImage = findViewById(R.id.game_scratcher_cardHolder);
                this.scratchHolder = findViewById(R.id.game_scratcher_scratchHolder);
                this.guideLeft = findViewById(R.id.game_scratcher_scratchHolder_guide_left);
                this.guideRight = findViewById(R.id.game_scratcher_scratchHolder_guide_right);
                this.guideTop = findViewById(R.id.game_scratcher_scratchHolder_guide_top);
                this.guideBottom = findViewById(R.id.game_scratcher_scratchHolder_guide_bottom);

                this.imageViews[0] = findViewById(R.id.game_scratcher_imageView_1);
                this.imageViews[1] = findViewById(R.id.game_scratcher_imageView_2);
                this.imageViews[2] = findViewById(R.id.game_scratcher_imageView_3);
                this.imageViews[3] = findViewById(R.id.game_scratcher_imageView_4);
                this.imageViews[4] = findViewById(R.id.game_scratcher_imageView_5);
                this.imageViews[5] = findViewById(R.id.game_scratcher_imageView_6);
                this.imageViews[6] = findViewById(R.id.game_scratcher_imageView_7);
                this.imageViews[7] = findViewById(R.id.game_scratcher_imageView_8);
                this.imageViews[8] = findViewById(R.id.game_scratcher_imageView_9);

                this.textViews[0] = findViewById(R.id.game_scratcher_textView_1);
                this.textViews[1] = findViewById(R.id.game_scratcher_textView_2);
                this.textViews[2] = findViewById(R.id.game_scratcher_textView_3);
                this.textViews[3] = findViewById(R.id.game_scratcher_textView_4);
                this.textViews[4] = findViewById(R.id.game_scratcher_textView_5);
                this.textViews[5] = findViewById(R.id.game_scratcher_textView_6);
                this.textViews[6] = findViewById(R.id.game_scratcher_textView_7);
                this.textViews[7] = findViewById(R.id.game_scratcher_textView_8);
                this.textViews[8] = findViewById(R.id.game_scratcher_textView_9);

                findViewById(R.id.game_scratcher_back).setOnClickListener(new ClickRouter(this, 11));

                // GameLoadTask code 2 runs off the UI thread, so onCreate returns without waiting
                // for it.
                new Thread(new GameLoadTask(this, 2)).start();

                // AndroidX requires registerForActivityResult to be called before the activity
                // reaches STARTED, which is why it is done in onCreate. Results go to
                // MultiListener code 4.
                this.resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new MultiListener(this, 4));
            } else {
                Toast.makeText(this, getString(R.string.invalid_category_selected), Toast.LENGTH_LONG).show();
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        for (final Bitmap bitmap : this.bitmaps) {
            // Null slots are skipped, and so are bitmaps already recycled. recycle frees the pixel
            // memory, after which the bitmap can no longer be drawn.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        super.onDestroy();
    }
}
