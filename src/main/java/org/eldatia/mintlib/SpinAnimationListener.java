/*
 * When a spin animation ends, copies the flipper's balance, free spins and scratch-card state into
 * the hosting slot screen, then picks which result screen to open. A coin win opens the reward
 * screen, either directly or through the result launcher with a code saying what follows. After
 * that it marks the slot ready, highlights the winning item views and dims the others.
 */
package org.eldatia.mintlib;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.games.Slot;
import com.oblario.offers.games.SlotHolder;
import com.oblario.offers.helper.Confetti;

public final class SpinAnimationListener implements Animation.AnimationListener {
    public final SlotFlipper host;

    public SpinAnimationListener(SlotFlipper host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int revision = DeviceInfo.revision;
        // host.listener is cast to SlotHolder, so a listener of any other type throws
        // ClassCastException here.
        SlotHolder holder = (SlotHolder) host.listener;
        Slot slot = holder.slot;
        // Chances are decremented only while positive, so the count never drops below zero.
        if (slot.remainingChances > 0) {
            slot.remainingChances = slot.remainingChances - 1;
        }
        Home.balance = host.balance;
        slot.freeSpins = host.freeSpins;
        slot.scratchCard = host.scratchCards;
        slot.balanceView.setText(host.balance);
        // A reward string of exactly "0" means nothing was won; any other value, including an
        // empty one, shows the win screen.
        if (!host.rewardAmount.equals("0")) {
            Intent intent = new Intent(slot, Confetti.class);
            intent.putExtra("text", slot.getString(R.string.you_won) + " " + host.rewardAmount + " " + Home.currency.toLowerCase() + "");
            intent.putExtra("icon", R.drawable.icon_coin);
            // Codes 10 and 11 tell the result screen whether free spins or a scratch card remain
            // after the win; with neither left the screen is started plainly and no result is
            // expected.
            if (slot.freeSpins == 0 && slot.scratchCard.isEmpty()) {
                slot.startActivity(intent);
            } else if (slot.freeSpins != 0) {
                intent.putExtra("code", 10);
                slot.resultLauncher.launch(intent);
            } else {
                intent.putExtra("code", 11);
                slot.resultLauncher.launch(intent);
            }
        } else if (slot.freeSpins != 0) {
            slot.showFreeChances();
        } else if (!slot.scratchCard.isEmpty()) {
            Intent intent = new Intent(slot, Confetti.class);
            intent.putExtra("icon", R.drawable.icon_card);
            intent.putExtra("btn_text", slot.getString(R.string.check_card));
            if (slot.scratchCard.startsWith("")) {
                intent.putExtra("text", slot.getString(R.string.you_won) + " 2 scratch cards");
                intent.putExtra("code", 12);
            } else {
                intent.putExtra("text", slot.getString(R.string.you_won) + " a scratch card");
                intent.putExtra("code", 13);
            }
            slot.resultLauncher.launch(intent);
        }
        // ready is set once any result screen has been started, whichever branch ran, so another
        // spin can begin.
        slot.ready = true;

        // Offset of the current row inside the item views
        int offset;
        // Example: paged with itemCount 2 and pageSize 5 gives offset 10, so item id 3 maps to
        // view key 13.
        if (host.paged) {
            offset = host.itemCount * host.pageSize;
        } else {
            offset = 0;
        }
        boolean animated = false;
        // A winAnimStyle of 0 selects the fade animation; any other value is used as a background
        // resource, which must be an AnimationDrawable or the cast below fails.
        if (host.winAnimStyle == 0) {
            for (int position : host.itemIds) {
                host.imageViews.get(position + offset).startAnimation(host.fadeAnimation);
                if (revision != 0) {
                    break;
                }
            }
            animated = revision == 0;
        }
        if (!animated) {
            for (int position : host.itemIds) {
                SparseArray<ImageView> itemViews = host.imageViews;
                int index = position + offset;
                itemViews.get(index).setBackgroundResource(host.winAnimStyle);
                ((AnimationDrawable) host.imageViews.get(index).getBackground()).start();
                if (revision != 0) {
                    break;
                }
            }
        }
        // Each value stored in indexMap, shifted by the same offset, is the key of a view dimmed
        // to 20 percent opacity.
        for (int i = 0; i < host.indexMap.size(); i++) {
            SparseIntArray dimmedPositions = host.indexMap;
            host.imageViews.get(dimmedPositions.get(dimmedPositions.keyAt(i)) + offset).setAlpha(0.2F);
            if (revision != 0) {
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Animation started
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Animation repeated
    }

}
