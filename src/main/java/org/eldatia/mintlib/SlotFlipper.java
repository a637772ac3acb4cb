/*
 * Runs a spin of the slot reels. startSpin ignores calls while animating, resets the spin state,
 * clears the previous win's highlighting, then posts each reel's task on the shared handler, 200
 * ms apart. The public fields are read and written directly by the spin handlers. counters and
 * tasks must be filled before startSpin, and imageViews and indexMap whenever itemIds is set.
 */
package org.eldatia.mintlib;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.oblario.offers.games.Slot;

import java.util.ArrayList;

public final class SlotFlipper extends ViewFlipper {
   public int step, betLevel, cycleCount;
   public boolean animating, paged, paused, finished;
   public int[] itemIds;
   public int[] offsets;
   public int[] counters;
   public int spinDelay, itemCount, pageSize, lastIndex;
   public String labelA, labelB;
   public String lastValue;
   // the spin result, written by SlotSpinHandler and shown by SpinAnimationListener
   public String balance, scratchCards, rewardAmount;
   public int freeSpins;
   public AlphaAnimation fadeAnimation;
   public Interpolator outInterpolator, inInterpolator, winInterpolator;
   public CallbackMarker listener;
   public SparseArray<ImageView> imageViews;
   public SparseIntArray indexMap;
   public final Context context;
   public final Handler handler = new Handler();
   public final ArrayList<ViewFlipper> flippers = new ArrayList<>();
   public final SpinAnimationListener holder = new SpinAnimationListener(this);
    public ArrayList<Integer> idList;
    public int winAnimStyle;
    public ArrayList<Runnable> tasks;

    public SlotFlipper(Slot slot) {
        super(slot);
        context = slot;
    }

    public final void startSpin(int delay, int level) {
        // A call during a running spin is dropped, including its delay and level.
        if (animating) {
            return;
        }

        animating = true;
        paused = false;
        finished = false;

        spinDelay = delay;
        lastIndex = -1;
        lastValue = "0";
        step = 0;
        betLevel = level;

        // Clear the highlighting left over from the previous win
        if (itemIds != null) {
            // In paged mode view keys are shifted by one page; itemCount 5 and pageSize 3 give
            // offset 15.
            final int offset = paged ?
                    (itemCount * pageSize) :
                    0;

            // Style 0 undoes an animation; any other style undoes a background resource.
            if (winAnimStyle == 0) {
                for (int itemId : itemIds) {
                    imageViews.get(itemId + offset).clearAnimation();
                }
            } else {
                for (int itemId : itemIds) {
                    imageViews.get(itemId + offset).setBackgroundResource(0);
                }
            }

            // indexMap values are item ids, and their views are restored to full opacity.
            for (int k = 0; k < indexMap.size(); k++) {
                final int key = indexMap.get(indexMap.keyAt(k));
                imageViews.get(key + offset).setAlpha(1.0f);
            }
        }

        // Start each reel 200 ms after the previous one
        for (int i = 0; i < itemCount; i++) {
            // Each reel's counter is reset before its task is posted; reel 3 starts after 600 ms.
            counters[i] = 0;
            handler.postDelayed(tasks.get(i), i * 200);
        }
    }

    /**
     * startSpin reads this to choose how to clear the last win.
     */
    public void setWinItemAnimation(int style) {
        winAnimStyle = style;
    }


}
