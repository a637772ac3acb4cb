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
    public final WinItemFlipper host;

    public SpinAnimationListener(WinItemFlipper host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int revision = DeviceInfo.revision;
        SlotHolder holder = (SlotHolder) host.resultListener;
        Slot slot = holder.slot;
        if (slot.chances > 0) {
            slot.chances = slot.chances - 1;
        }
        Home.balance = host.balance;
        slot.freeChances = host.freeSpins;
        slot.scratchCard = host.scratchCards;
        slot.balanceView.setText(host.balance);
        if (!host.rewardAmount.equals("0")) {
            Intent intent = new Intent(slot, Confetti.class);
            intent.putExtra("text", slot.getString(R.string.you_won) + " " + host.rewardAmount + " " + Home.currencyName.toLowerCase() + "");
            intent.putExtra("icon", R.drawable.icon_coin);
            if (slot.freeChances == 0 && slot.scratchCard.isEmpty()) {
                slot.startActivity(intent);
            } else if (slot.freeChances != 0) {
                intent.putExtra("code", 10);
                slot.confettiLauncher.a(intent);
            } else {
                intent.putExtra("code", 11);
                slot.confettiLauncher.a(intent);
            }
        } else if (slot.freeChances != 0) {
            slot.chances += slot.freeChances;
            Intent intent = new Intent(slot, Confetti.class);
            intent.putExtra("text", slot.getString(R.string.you_won) + " " + slot.freeChances + " free chances");
            intent.putExtra("icon", R.drawable.icon_free);
            if (slot.scratchCard.isEmpty()) {
                slot.startActivity(intent);
            } else {
                intent.putExtra("code", 11);
                slot.confettiLauncher.a(intent);
            }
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
            slot.confettiLauncher.a(intent);
        }
        slot.spinFinished = true;

        // Offset of the current row inside the item views
        int offset;
        if (host.rowOffsetEnabled) {
            offset = host.rowIndex * host.rowSize;
        } else {
            offset = 0;
        }
        boolean animated = false;
        if (host.winAnimationRes == 0) {
            for (int position : host.winPositions) {
                host.itemViews.get(position + offset).startAnimation(host.winAnimation);
                if (revision != 0) {
                    break;
                }
            }
            animated = revision == 0;
        }
        if (!animated) {
            for (int position : host.winPositions) {
                SparseArray<ImageView> itemViews = host.itemViews;
                int index = position + offset;
                itemViews.get(index).setBackgroundResource(host.winAnimationRes);
                ((AnimationDrawable) host.itemViews.get(index).getBackground()).start();
                if (revision != 0) {
                    break;
                }
            }
        }
        for (int i = 0; i < host.dimmedPositions.size(); i++) {
            SparseIntArray dimmedPositions = host.dimmedPositions;
            host.itemViews.get(dimmedPositions.get(dimmedPositions.keyAt(i)) + offset).setAlpha(0.2F);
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
