/*
 * Runs a slot-machine game screen. onCreate styles the window, prepares a pulse animation and the
 * result launcher, and calls loadSlotConfig, whose Callback fills the balance, cost and chance
 * labels and parses the numeric settings into the fields. It then calls initializeSlot, which
 * builds a SlotFlipper with one ViewFlipper column per colCount, each holding two stacked reels of
 * rowCount random icons. The fields must be parsed before initializeSlot reads them, and the spin,
 * plus, minus and offerwall buttons get listeners only after that. showFreeChances adds freeSpins
 * to remainingChances and opens Confetti, waiting for its result only when scratchCard is not
 * empty.
 */
package com.oblario.offers.games;

import app.ui.click.ActionClickHandler;
import app.ui.click.ButtonClickListener;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;

import com.oblario.offers.MultiClickListener;
import com.oblario.offers.account.MultiCallback;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.helper.Confetti;
import com.oblario.offers.offers.GlobalAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.eldatia.mintlib.SlotConfigRequest;
import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DecodedConstants;
import org.eldatia.mintlib.FlipTask;
import org.eldatia.mintlib.SlotFlipper;

public class Slot extends AppCompatBaseActivity {
    public String statusText;
    /**
     * Parsed from the "remain" value and raised by showFreeChances.
     */
    public int remainingChances;
    public int freeSpins;
    public int winAmount;
    public int spinCost;
    public int rowCount;
    public int colCount;
    public int spinSpeed;
    public int maxWin;
    /**
     * Starts at 1 before any config arrives.
     */
    public int betLevel = 1;
    public ArrayList<Integer> iconIds;
    /**
     * The server's "icons" count takes a prefix of this array; with icons of 4, slot_icon_0 to
     * slot_icon_3 are used.
     */
    public final int[] iconResIds = {
            R.drawable.slot_icon_0, R.drawable.slot_icon_1, R.drawable.slot_icon_2, R.drawable.slot_icon_3,
            R.drawable.slot_icon_4, R.drawable.slot_icon_5, R.drawable.slot_icon_6, R.drawable.slot_icon_7,
            R.drawable.slot_icon_8, R.drawable.slot_icon_9
    };
    public Dialog loadingDialog, retryDialog;
    public TextView balanceView, winView, useView, chancesView;
    public SlotFlipper slotView;
    public LinearLayout holderLayout;
    public ImageView startButton;
    public ScaleAnimation pulseAnimation;
    /**
     * While false, onBackPressed shows a wait toast instead of leaving.
     */
    public boolean ready = true;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * showFreeChances calls isEmpty on this to choose between a plain start and a launch that
     * waits for a result.
     */
    public String scratchCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setNavigationBarColor below take effect.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.BLACK);

        // Created before loadSlotConfig, which shows it and expects it to exist.
        loadingDialog = DialogHelper.createLoadingDialog(this);
        setContentView(R.layout.game_slot);

        holderLayout = findViewById(R.id.game_slot_holder);
        startButton = findViewById(R.id.game_slot_start);
        balanceView = findViewById(R.id.game_slot_balView);
        winView = findViewById(R.id.game_slot_win);
        useView = findViewById(R.id.game_slot_use);
        chancesView = findViewById(R.id.game_slot_chances);

        findViewById(R.id.game_slot_back)
                .setOnClickListener(new ActionClickHandler(this, 17));

        // The pivot is relative to self, so the button scales from 85% to full size about its
        // own centre.
        pulseAnimation = new ScaleAnimation(0.85F, 1.0F, 0.85F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        pulseAnimation.setInterpolator(new BounceInterpolator());
        pulseAnimation.setDuration(500);
        pulseAnimation.setFillAfter(true);

        loadSlotConfig();

        // Activity result launchers must be registered before the activity reaches STARTED, so
        // this stays in onCreate.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new androidx.core.app.RetryResultHandler(this, 11)
        );

        GlobalAds.showFab(this, "fab_sg");
    }

    @Override
    public final void onBackPressed() {
        if (ready) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Shows the shared Home.balance, which the config callback also writes.
        balanceView.setText(Home.balance);
    }

    public final void loadSlotConfig() {
        // The check keeps a retry from showing the dialog a second time.
        if (!loadingDialog.isShowing()) loadingDialog.show();

        Callback callback = new Callback(this) {
            @Override
            public final void handleMap(HashMap<String, String> response) {
                balanceView.setText(response.get("balance"));
                winView.setText(response.get("max"));
                useView.setText(response.get("cost"));
                chancesView.setText(getString(R.string.available_chances) + " " + response.get("remain"));
                // Stores the balance shared with the rest of the app so onResume shows it.
                Home.balance = response.get("balance");

                // Integer.parseInt throws on a missing or non-numeric value, after the labels
                // above have already been set.
                spinCost = Integer.parseInt(response.get("cost"));
                rowCount = Integer.parseInt(response.get("rows"));
                colCount = Integer.parseInt(response.get("cols"));
                spinSpeed = Integer.parseInt(response.get("speed"));
                maxWin = Integer.parseInt(response.get("max"));
                remainingChances = Integer.parseInt(response.get("remain"));
                freeSpins = Integer.parseInt(response.get("free"));

                iconIds = new ArrayList<>();
                // The count is parsed again on every pass; with icons of 4 the loop adds four ids,
                // giving a list of six once the two extras below are added.
                for (int i = 0; i < Integer.parseInt(response.get("icons")); i++) {
                    iconIds.add(iconResIds[i]);
                }
                // The free-spin and card icons always sit last, at indexes n and n+1 for n regular
                // icons.
                iconIds.add(R.drawable.icon_free);
                iconIds.add(R.drawable.icon_card);

                // Must follow the parsing above, since it reads colCount, rowCount and iconIds.
                initializeSlot();

                // Listeners are attached only once the config has loaded, so no button acts on
                // unset fields.
                startButton.setOnClickListener(new ClickRouter(Slot.this, 12));
                findViewById(R.id.game_slot_plus).setOnClickListener(new ClickListener(Slot.this, 15));
                findViewById(R.id.game_slot_minus).setOnClickListener(new MultiClickListener(Slot.this, 12));
                findViewById(R.id.game_slot_offerwall).setOnClickListener(new ButtonClickListener(Slot.this, 10));

                loadingDialog.dismiss();
            }

            @Override
            public final void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                // Code -9 gets a retry dialog; any other code shows the server's message.
                if (errorCode == -9) {
                    retryDialog = DialogHelper.showConnectionDialog(retryDialog, Slot.this, new MultiCallback(this, 3));
                } else {
                    Toast.makeText(Slot.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        };

        String value = DecodedConstants.decoded;
        ApiConfig.execute(this, new SlotConfigRequest(this, callback));
    }

    void initializeSlot() {
        slotView = new SlotFlipper(this);
        slotView.setWinItemAnimation(R.drawable.anim_border);

        Interpolator[] interpolators = {
                new AnticipateInterpolator(),
                new LinearInterpolator(),
                new androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
        };

        slotView.inInterpolator = interpolators[0];
        slotView.outInterpolator = interpolators[1];
        slotView.winInterpolator = interpolators[2];
        slotView.listener = new SlotHolder(this);
        // Per-column state is sized from colCount, so this must run after the config is parsed.
        slotView.indexMap = new SparseIntArray();
        slotView.itemCount = colCount;
        holderLayout.setWeightSum(colCount);
        slotView.counters = new int[colCount];
        slotView.tasks = new ArrayList<>();
        // One params object serves every column; each has weight 1 against a weight sum of
        // colCount, so with 3 columns each gets a third of the width.
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < colCount; i++) {
            ViewFlipper flipper = new ViewFlipper(this);
            columnParams.weight = 1.0F;
            flipper.setLayoutParams(columnParams);
            slotView.flippers.add(flipper);
            holderLayout.addView(flipper);
            slotView.tasks.add(new FlipTask(slotView, i));
        }

        // Reads the owning Slot back through the listener's slot field and takes rows and icons
        // from it.
        Slot owner = ((SlotHolder) slotView.listener).slot;
        SlotFlipper grid = owner.slotView;
        grid.pageSize = owner.rowCount;
        grid.idList = owner.iconIds;
        grid.imageViews = new SparseArray<>();
        int size = grid.idList.size();
        LinearLayout.LayoutParams reelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Height 0 with weight 1 against the reel's weight sum of pageSize splits the reel into
        // equal rows.
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        cellParams.weight = 1.0F;
        for (int column = 0; column < grid.itemCount; column++) {
            // each reel holds two stacked copies of its cells to flip between
            for (int copy = 0; copy < 2; copy++) {
                LinearLayout reel = new LinearLayout(grid.context);
                reel.setLayoutParams(reelParams);
                reel.setOrientation(LinearLayout.VERTICAL);
                reel.setWeightSum(grid.pageSize);
                // Keys are row-major within a copy and the second copy follows the first; with 3
                // columns and 3 rows, row 2 column 1 of copy 1 gets key 3*2+1+9 = 16.
                int copyOffset = grid.itemCount * grid.pageSize * copy;
                for (int row = 0; row < grid.pageSize; row++) {
                    ImageView cell = new ImageView(grid.context);
                    cell.setLayoutParams(cellParams);
                    cell.setPadding(15, 15, 15, 15);
                    // Initial faces are random over the whole list, so the free-spin and card
                    // icons can appear too.
                    cell.setImageResource(grid.idList.get(new Random().nextInt(size)));
                    reel.addView(cell);
                    grid.imageViews.put(grid.itemCount * row + column + copyOffset, cell);
                }
                grid.flippers.get(column).addView(reel);
            }
        }
        // without a win item drawable, winning cells blink instead
        if (grid.winAnimStyle == 0) {
            // Fades from 20% to full opacity and back without end, each half taking 500 ms after a
            // 100 ms delay.
            grid.fadeAnimation = new AlphaAnimation(0.2F, 1.0F);
            grid.fadeAnimation.setDuration(500L);
            grid.fadeAnimation.setStartOffset(100L);
            grid.fadeAnimation.setRepeatMode(Animation.REVERSE);
            grid.fadeAnimation.setRepeatCount(Animation.INFINITE);
        }
    }

    /**
     * Adds the free chances won and announces them; with a card pending too, Confetti comes back
     * with 11 to announce the card.
     */
    public final void showFreeChances() {
        // With 2 chances left and freeSpins of 3, this gives 5; freeSpins itself is left
        // unchanged.
        remainingChances += freeSpins;
        Intent intent = new Intent(this, Confetti.class);
        intent.putExtra("text", getString(R.string.you_won) + " " + freeSpins + " free chances");
        intent.putExtra("icon", R.drawable.icon_free);
        // With a card pending, the launcher is used and code 11 is passed so the result can be
        // handled when Confetti returns.
        if (scratchCard.isEmpty()) {
            startActivity(intent);
        } else {
            intent.putExtra("code", 11);
            resultLauncher.launch(intent);
        }
    }

    public static final int INITIAL_FLAG = 0;

    /**
     * The config request's callback. MultiCallback kind 3 retries through slot and SlotConfigRequest
     * takes this type.
     */
    public static class Callback extends android.support.v4.media.BaseResultCallback {
        /**
         * The activity whose fields and dialogs the overriding methods update.
         */
        public final Slot slot;

        public Callback(Slot slot) {
            this.slot = slot;
        }
    }

}
