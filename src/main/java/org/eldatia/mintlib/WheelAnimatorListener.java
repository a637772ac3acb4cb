/*
 * Runs a wheel's spin in a loop and shows the result once it arrives. While busy and no stop is
 * requested, each end of the rotation starts another 16 s linear run of 20 turns. A start that
 * begins while a stop is pending sets resultReady, so the end of that run applies the result data
 * to the Wheel activity. Applying it clears the flags, updates balance, free spins, play count and
 * cost, and opens the prize screen chosen by the card value. Each start also clears the segment
 * highlight.
 */
package org.eldatia.mintlib;

import android.animation.Animator;
import android.content.Intent;
import android.view.animation.LinearInterpolator;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.games.Wheel;
import com.oblario.offers.games.WheelCallback;
import com.oblario.offers.helper.Confetti;

import java.util.HashMap;

public final class WheelAnimatorListener implements Animator.AnimatorListener {

    public final WheelView host;

    public WheelAnimatorListener(WheelView host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!host.busy) {
            return;
        }
        if (!host.stopRequested) {
            // 7200 degrees over 16000 ms is 0.45 degrees per ms, or 1.25 turns per second.
            host.animator.setInterpolator(new LinearInterpolator()).setDuration(16000).rotationBy((float) (360 * 20)).start();
        }
        if (host.resultReady) {
            // The three flags are cleared before the result is shown, so the next spin starts from
            // a clean state.
            host.busy = false;
            host.stopRequested = false;
            host.resultReady = false;
            if (host.callback != null) {
                HashMap<String, String> data = host.resultData;
                // callback must be a WheelCallback, because the cast throws for any other type.
                Wheel wheel = ((WheelCallback) host.callback).wheel;
                String balance = data.get("balance");
                wheel.balanceView.setText(balance);
                Home.balance = balance;
                // parseInt throws NumberFormatException on a missing or non-numeric entry, which
                // stops the update before the card is handled.
                wheel.freeSpins = Integer.parseInt(data.get("free"));
                wheel.playCount = Integer.parseInt(data.get("played"));
                // Cost counts only spins not covered for free: with multiplier 3, 1 free spin and
                // cost 10 it shows 20, and with 5 free spins it shows 0.
                wheel.costView.setText(String.valueOf((wheel.freeSpins <= wheel.multiplier ? wheel.multiplier - wheel.freeSpins : 0) * wheel.cost));
                wheel.card = data.get("card");
                if (wheel.card != null) {
                    if (wheel.card.equals("")) {
                        Intent intent = new Intent(wheel, Confetti.class);
                        intent.putExtra("text", data.get("message"));
                        intent.putExtra("icon", R.drawable.icon_free);
                        wheel.startActivity(intent);
                        wheel.card = null;
                    } else if (wheel.card.equals("")) {
                        Intent intent = new Intent(wheel, Confetti.class);
                        intent.putExtra("text", data.get("message"));
                        intent.putExtra("icon", R.drawable.icon_coin);
                        wheel.startActivity(intent);
                        wheel.card = null;
                    } else if (wheel.card.startsWith("")) {
                        Intent intent = new Intent(wheel, Confetti.class);
                        intent.putExtra("text", data.get("message"));
                        intent.putExtra("icon", R.drawable.icon_card);
                        intent.putExtra("code", 11);
                        intent.putExtra("btn_text", wheel.getString(R.string.check_card));
                        // These card types open the prize screen through resultLauncher with
                        // request code 11 or 12 and keep wheel.card set. The first two branches
                        // start it directly and clear the card.
                        wheel.resultLauncher.launch(intent);
                    } else {
                        Intent intent = new Intent(wheel, Confetti.class);
                        intent.putExtra("text", data.get("message"));
                        intent.putExtra("icon", R.drawable.icon_card);
                        intent.putExtra("code", 12);
                        intent.putExtra("btn_text", wheel.getString(R.string.check_card));
                        wheel.resultLauncher.launch(intent);
                    }
                }
                host.clearAnimation();
                // The highlight moves to the last segment once the wheel stops, and
                // onAnimationStart resets it to -1 on the next spin.
                host.highlightIndex = host.segmentCount - 1;
                host.invalidate();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationStart(Animator animation) {
        if (host.highlightIndex != -1) {
            host.highlightIndex = -1;
            host.invalidate();
        }
        // resultReady is set only here, by a run that starts after a stop was requested; the end
        // of that run then applies the result.
        if (host.stopRequested) {
            host.resultReady = true;
        }
    }
}
