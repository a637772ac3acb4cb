/*
 * Applies a spin reply to the reels of the owning request's SlotFlipper. A reply whose status
 * field is not 1 is ignored. Otherwise balance, scratch cards, free spins and reward amount are
 * copied. The filled-cell list then rebuilds itemIds and indexMap, the offset list fills offsets,
 * and lastIndex is set from the first counter. A parse failure or a transport error pauses the
 * flipper and shows a toast on the slot screen.
 */
package org.eldatia.mintlib;

import android.widget.Toast;

import com.oblario.offers.games.SlotHolder;

import org.json.JSONObject;

public final class SlotSpinHandler implements JsonCallback {
    /**
     * Name of the status field. It is read with getInt, so a missing or non-numeric field throws
     * into the catch block.
     */
    public static final String SCORE_KEY;
    public final SlotSpinRequest owner;

    // XOR-decodes the status key
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // Walks the characters once, and pos mod 7 picks each key. The inner loop handles one
        // character per pass, because length is nonzero whenever it runs.
        if (length <= 1 || length > index) {
            do {
                int pos = index;
                while (true) {
                    char ch = chars[index];
                    int slot = pos % 7;
                    chars[index] = (char) (ch ^ (slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 75 : 24 : 21 : 14 : 17 : 57 : 123));
                    pos++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = pos;
            } while (length > index);
        }
        SCORE_KEY = unnamed.Strings.fromChars(chars);
    }

    @Override
    public final void onError(int code, String message) {
        // The toast uses the slot screen behind the flipper's listener, so that listener must be a
        // SlotHolder or the cast throws.
        SlotFlipper flipper = this.owner.flipper;
        flipper.paused = true;
        Toast.makeText(((SlotHolder) flipper.listener).slot, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(JSONObject json) {
        int flag = DeviceInfo.branchFlag;
        try {
            // Only status 1 updates the reels. Any other value returns and leaves the flipper
            // unchanged and not paused.
            if (json.getInt(SlotSpinHandler.SCORE_KEY) != 1) {
                return;
            }
            this.owner.flipper.balance = json.getString("");
            this.owner.flipper.scratchCards = json.getString("");
            // Cleared before refilling, so cells from an earlier spin do not remain.
            this.owner.flipper.indexMap.clear();
            String filled = json.getString("");
            this.owner.flipper.freeSpins = json.getInt("");
            this.owner.flipper.rewardAmount = json.getString("");
            fill: {
                // With the branch flag at 0, an empty list leaves itemIds empty and indexMap
                // cleared, and skips to the offsets.
                if (filled.isEmpty()) {
                    this.owner.flipper.itemIds = new int[0];
                    if (flag == 0) {
                        break fill;
                    }
                }
                // Maps every cell from 0 to pageSize*itemCount-1 to itself; for example, a page
                // size of 3 with 5 items gives cells 0 to 14. With a nonzero branch flag, only
                // cell 0 is added.
                int cell = 0;
                do {
                    SlotFlipper flipper = this.owner.flipper;
                    if (cell >= flipper.pageSize * flipper.itemCount) {
                        break;
                    }
                    flipper.indexMap.put(cell, cell);
                    cell++;
                } while (flag == 0);
                String[] parts = filled.split("");
                this.owner.flipper.itemIds = new int[parts.length];
                int i = 0;
                do {
                    if (i >= parts.length) {
                        break;
                    }
                    // Each listed id is removed from indexMap, so afterwards it holds only the
                    // cells missing from the reply's list. An id that is not a number throws
                    // NumberFormatException.
                    this.owner.flipper.itemIds[i] = Integer.parseInt(parts[i]);
                    SlotFlipper flipper = this.owner.flipper;
                    flipper.indexMap.delete(flipper.itemIds[i]);
                    i++;
                } while (flag == 0);
            }
            String[] parts = json.getString("").split("");
            this.owner.flipper.offsets = new int[parts.length];
            int i = 0;
            // With a nonzero branch flag, only the first offset is parsed and the rest stay 0.
            while (i < parts.length) {
                this.owner.flipper.offsets[i] = Integer.parseInt(parts[i]);
                i++;
                if (flag != 0) {
                    break;
                }
            }
            SlotFlipper flipper = this.owner.flipper;
            // lastIndex lands five past the current first counter; for example, a counter of 12
            // gives 17.
            flipper.lastIndex = flipper.counters[0] + 5;
        } catch (Exception e) {
            // A failure after the status check can leave the flipper partly updated before it is
            // paused here.
            SlotFlipper flipper = this.owner.flipper;
            flipper.paused = true;
            CallbackMarker listener = flipper.listener;
            String message = unnamed.ErrorInfo.begin("").append(e.getMessage()).toString();
            Toast.makeText(((SlotHolder) listener).slot, message, Toast.LENGTH_LONG).show();
        }
    }

    public SlotSpinHandler(SlotSpinRequest slotSpinRequest) {
        this.owner = slotSpinRequest;
    }
}
