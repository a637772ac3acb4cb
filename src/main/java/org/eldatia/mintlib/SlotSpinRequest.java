package org.eldatia.mintlib;

import android.widget.Toast;

/**
 * The slot spin request, started by FlipTask once the reels turn. It sends the bet level, and
 * SlotSpinHandler puts the result on the reels. The request path is one of the hidden texts, so
 * only the bet level follows the base URL.
 */
public final class SlotSpinRequest implements ErrorCallback {
    public final SlotFlipper flipper;

    public SlotSpinRequest(SlotFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            ServerApi.post(flipper.context, ApiConfig.baseUrl + flipper.betLevel,
                    DeviceInfo.getStoredId(flipper.context), new SlotSpinHandler(this));
        } else {
            // as SlotSpinHandler does on a failed reply: the reels stop and the message shows
            flipper.paused = true;
            Toast.makeText(flipper.context, message, Toast.LENGTH_LONG).show();
        }
    }
}
