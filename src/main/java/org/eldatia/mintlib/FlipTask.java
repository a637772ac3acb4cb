/*
 * Drives one reel of a slot machine: each run sets slide animations on the ViewFlipper at index,
 * posts itself again through the shared handler, then shows the next child and increments that
 * reel's counter. The counter picks the phase: the first flip runs at full spinDelay with
 * inInterpolator, the second flips faster with outInterpolator and sends a spin request, and flip
 * lastIndex - 1 slows down, writes the result images and may end the spin. Other counts reuse the
 * last animations at the fast delay. All state lives in the shared SlotFlipper, which each reel's
 * task reads and updates.
 */
package org.eldatia.mintlib;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class FlipTask implements Runnable {

    public final SlotFlipper flipper;
    public final int index;

    public FlipTask(SlotFlipper flipper, int index) {
        this.flipper = flipper;
        this.index = index;
    }

    @Override
    public final void run() {
        // When animating is false the task returns without reposting, which ends this reel's
        // self-scheduling loop.
        if (!flipper.animating) {
            return;
        }
        int i = index;
        int count = flipper.counters[i];
        int delay = flipper.spinDelay;
        // For example, spinDelay 1000 gives 1000 ms for flip 0 and 230 ms for the later flips.
        int time = (int)(delay * 0.23f);
        // Only the first flip runs at the full duration
        if (count != 0) {
            delay = time;
        }
        if (count == 0) {
            // Both slides move by one parent height: the incoming child drops in from above (-1 to
            // 0) while the outgoing one leaves downward (0 to 1).
            TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            inAnimation.setInterpolator(flipper.inInterpolator);
            outAnimation.setInterpolator(flipper.inInterpolator);
            inAnimation.setDuration(delay);
            outAnimation.setDuration(delay);
            flipper.flippers.get(i).clearAnimation();
            flipper.flippers.get(i).setInAnimation(inAnimation);
            flipper.flippers.get(i).setOutAnimation(outAnimation);
        } else if (count == 1) {
            TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            inAnimation.setInterpolator(flipper.outInterpolator);
            outAnimation.setInterpolator(flipper.outInterpolator);
            inAnimation.setDuration(delay);
            outAnimation.setDuration(delay);
            flipper.flippers.get(i).clearAnimation();
            flipper.flippers.get(i).setInAnimation(inAnimation);
            flipper.flippers.get(i).setOutAnimation(outAnimation);
            // The flag lets only the first reel reaching this branch send a SlotSpinRequest; later
            // reels find finished already set.
            if (!flipper.finished) {
                flipper.finished = true;
                ApiConfig.execute(flipper.context, new SlotSpinRequest(flipper));
            }
        } else if (count == flipper.lastIndex - 1) {
            TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            // The last flip slows to 60% of spinDelay, for example 600 ms for a spinDelay of 1000.
            delay = (int) (flipper.spinDelay * 0.6f);
            inAnimation.setInterpolator(flipper.winInterpolator);
            outAnimation.setInterpolator(flipper.winInterpolator);
            inAnimation.setDuration(delay);
            outAnimation.setDuration(delay);
            // step counts reels that reached their final flip; the first one records which page
            // flipper 0 shows, and every later reel writes to the same page.
            if (++flipper.step == 1) {
                flipper.paged = flipper.flippers.get(0).getDisplayedChild() == 0;
            }
            if (flipper.paged) {
                // Images are laid out so reel i owns slots i, i + itemCount, and so on; with 3
                // reels and pageSize 3, reel 1 fills 1, 4 and 7, or 10, 13 and 16 on the second
                // page.
                int offset = flipper.itemCount * (flipper.pageSize);
                for (int x = 0; x < flipper.pageSize; x++) {
                    int j = flipper.itemCount * x + i;
                    flipper.imageViews.get(j + offset).setImageResource(flipper.idList.get(flipper.offsets[j]));
                }
            } else {
                for (int x = 0; x < flipper.pageSize; x++) {
                    int j = flipper.itemCount * x + i;
                    flipper.imageViews.get(j).setImageResource(flipper.idList.get(flipper.offsets[j]));
                }
            }
            // When step reaches itemCount every reel has landed, so the spin stops and holder
            // hears the end of this final out-animation.
            if (flipper.step == flipper.itemCount) {
                flipper.animating = false;
                outAnimation.setAnimationListener(flipper.holder);
            }
            flipper.flippers.get(i).clearAnimation();
            flipper.flippers.get(i).setInAnimation(inAnimation);
            flipper.flippers.get(i).setOutAnimation(outAnimation);
        }
        // A paused reel drops its animation and neither reposts nor counts, so this flip never
        // happens.
        if (flipper.paused) {
            flipper.flippers.get(i).clearAnimation();
            return;
        }
        // The next run is queued 7 ms before this flip's duration ends, for example 223 ms for a
        // 230 ms flip.
        flipper.handler.postDelayed(flipper.tasks.get(i), delay - 7);
        flipper.flippers.get(i).showNext();
        flipper.counters[i]++;
    }
}
