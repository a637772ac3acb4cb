/*
 * A RelativeLayout for a sliding-tile image puzzle whose state lives in public fields that other
 * classes set and read. buildGrid lays out rows × columns inflated tiles by absolute margins,
 * hides the tile at emptyIndex and gives each tile a click listener with its grid index. It then
 * loads the image through Picasso into a callback built from holder, which must be an
 * Imagepuzzle.PuzzleCallback. Score, progress and submission update the text views, and rounds and
 * scores go out as requests through ApiConfig.execute. inflater, the tile sizes and ids,
 * progressBar, statusText and scoreText must be set before these methods run.
 */
package org.eldatia.mintlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblario.offers.games.Imagepuzzle;
import com.oblario.offers.games.ImagepuzzleBitmapCallback;
import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StringDecoder;

@SuppressLint("ViewConstructor")
public final class PuzzleView extends RelativeLayout {
    /**
     * Builds the puzzle grid.
     */
    public static void buildGrid(PuzzleView puzzle) {
        // mark session as started
        puzzle.started = true;
        ((Imagepuzzle.PuzzleCallback) puzzle.holder).outer.gameRunning = true;
        // A nonzero DeviceInfo.loopGuard stops each loop after one pass, giving one tile index,
        // one recycled bitmap and a single tile.
        int guard = DeviceInfo.loopGuard;

        // reset state and show loading
        puzzle.finished = false;
        puzzle.loading = true;
        puzzle.showProgress(true);

        // hide the first tile
        puzzle.emptyIndex = 0;

        // initialize tile lists
        puzzle.tiles = new ArrayList<>();
        // Filled with 0 to rows*columns−1 in order, e.g. a 3×3 board gives 0..8.
        puzzle.tileIndices = new ArrayList<>();

        // create ordered tile indices
        for (int i = 0; i < puzzle.rows * puzzle.columns; i++) {
            puzzle.tileIndices.add(i);
            if (guard != 0) {
                break;
            }
        }

        // clear previous state
        puzzle.removeAllViews();
        if (puzzle.bitmaps != null) {
            for (Bitmap bitmap : puzzle.bitmaps) {
                // A recycled bitmap can no longer be drawn, so the old views are removed first.
                bitmap.recycle();
                if (guard != 0) {
                    break;
                }
            }
        }

        // prepare layout parameters
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(puzzle.tileWidth, puzzle.tileHeight);

        // create tile views
        for (int row = 0; row < puzzle.rows; row++) {
            // Tiles are placed by margins rather than by layout order, e.g. a tileHeight of 100
            // puts row 2 at topMargin 200.
            params.topMargin = puzzle.tileHeight * row;

            for (int col = 0; col < puzzle.columns; col++) {
                // Row-major index matching tileIndices, e.g. with 3 columns, row 1 col 2 gives 5.
                int index = col + row * puzzle.columns;

                // Inflating with a null parent drops the root's XML layout params, so positioning
                // is set on the inner image container instead.
                View tileView = puzzle.inflater.inflate(puzzle.tileLayoutId, null);
                RelativeLayout imageContainer = (RelativeLayout) tileView.findViewById(puzzle.tileImageId);

                params.leftMargin = puzzle.tileWidth * col;
                // each tile gets its own copy, so later tiles don't move it
                imageContainer.setLayoutParams(new LinearLayout.LayoutParams(params));

                puzzle.tiles.add(tileView);
                puzzle.addView(tileView);

                // GONE also takes the tile out of layout, so the top-left cell stays empty.
                if (index == puzzle.emptyIndex) {
                    tileView.setVisibility(View.GONE);
                }

                tileView.setOnClickListener(new TileClickListener(puzzle, index));
                if (guard != 0) {
                    break;
                }
            }
            if (guard != 0) {
                break;
            }
        }

        Imagepuzzle.PuzzleCallback targetHolder = (Imagepuzzle.PuzzleCallback) puzzle.holder;
        String imageUrl = puzzle.imageUrl;
        // The bitmap arrives later through the callback built from holder; this method returns
        // before it does.
        Picasso.get().load(imageUrl).into(new ImagepuzzleBitmapCallback(targetHolder));
    }
    /**
     * Eight decoded strings used as fallback texts and as keys.
     */
    public static final String[] labels;
    public int bgcolor;
    public LayoutInflater inflater;
    public String gamePrefix, userName, accountName;
    public int tileWidth, tileHeight, tileWidthPx, tileHeightPx;
    public int columns, rows;
    public int emptyIndex;
    public ArrayList<Bitmap> bitmaps;
    public String imageUrl;
    public int padding;
    public int tileImageId, tileLayoutId;
    public ImageView previewImage;
    public int score;

    public String startLabel, finishLabel, scoreLabel, emptyLabel, loadingStatus, idleStatus, submitStatus;
    public Handler handler;
    public TextView scoreText, titleText, statusText;
    public ProgressBar progressBar;
    public com.google.android.play.core.assetpacks.PuzzleShuffleTask shuffleTask;
    public boolean started, finished, paused, loading;
    public PuzzleCountdownTimer countdownTimer;
    public ArrayList<View> tiles;
    public ArrayList<Integer> tileIndices;
    public ImagePuzzleHolder holder;
    public ResetFlagTask unlockTask;
    public Thread loadThread;
    public View overlay, verifyButton;
    public boolean destroyed;
    public FrameSplitter frameSplitter;
    public Bitmap previewBitmap;

    public PuzzleView(Context context) {
        super(context);
    }

    /**
     * The total accumulates across calls; the text falls back to labels[0] when scoreLabel is
     * null, and the result is reported only when the total is nonzero.
     */
    public final void addScore(int amount) {
        score += amount;
        scoreText.setText((scoreLabel == null ? labels[0] : scoreLabel) + " " + score);
        if (score != 0) {
            ((Imagepuzzle.PuzzleCallback) holder).outer.setResult(score);
        }
    }

    public final void loadRound() {
        // Hands a load request bound to this view to ApiConfig.
        ApiConfig.execute(getContext(), new PuzzleLoadRequest(this));
    }

    public final void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // A null loadingStatus falls back to labels[4], and a null idleStatus below falls back
            // to labels[1].
            statusText.setText(loadingStatus != null ? loadingStatus : labels[4]);
        } else {
            progressBar.setVisibility(View.GONE);
            statusText.setText(idleStatus != null ? idleStatus : labels[1]);
        }
    }

    public final void submitScore() {
        statusText.setText(submitStatus != null ? submitStatus : labels[5]);

        // The scramble key comes from preferences and is null when absent.
        String savedKey = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext())
                .getString(labels[2], null);
        // userName and accountName are joined, scrambled with the saved key, then Base64-encoded
        // from their UTF-8 bytes.
        String payload = userName + "" + accountName;
        String encrypted = StringCodec.scramble(savedKey, payload, false);
        // Base64.DEFAULT inserts line breaks into longer output.
        String encoded = Base64.encodeToString(encrypted.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
                .replace("", "");

        HashMap<String, String> params = new HashMap<>();
        // The encoded payload is the only request parameter.
        params.put(labels[6], encoded);

        ApiConfig.execute(getContext(), new ImagePuzzleScoreRequest(this, params));
    }

    public void setBgcolor(int color) {
        this.bgcolor = color;
    }

    /** State 1 stretches the image over the board; 0 center-crops it. */
    public void setState(int state) {
        // Any value other than 1 clears paused.
        this.paused = state == 1;
    }
    static {
        // Same scheme as the string table in OfferCache, but with its own key values and segment
        // lengths, giving 8 strings from two tables.
        String[] strings = new String[8];
        String input = "";
        int length = 96;
        int chunk = 19;
        int index = -1;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = index + 1;
            char[] chars = input.substring(start, start + chunk).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0: mask = 116; break;
                    case 1: mask = 42; break;
                    case 2: mask = 61; break;
                    case 3: mask = 71; break;
                    case 4: mask = 6; break;
                    case 5: mask = 66; break;
                    default: mask = 62; break;
                }
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            } while (i < chars.length);
            strings[count++] = StringDecoder.fromChars(chars);
            index = start + chunk;
            if (index < length) {
                chunk = input.charAt(index);
            } else if (lastPart) {
                break;
            } else {
                // continue with the second encoded table
                lastPart = true;
                input = "";
                length = 10;
                chunk = 2;
                index = -1;
            }
        }
        labels = strings;
    }
}
