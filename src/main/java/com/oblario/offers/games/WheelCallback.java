package com.oblario.offers.games;

import org.eldatia.mintlib.Callback;

/**
 * The wheel view's callback: it leads the spin's end (WheelAnimatorListener, WheelResponseHandler,
 * ClickDispatcher 15) back to the Wheel screen.
 */
public final class WheelCallback implements Callback {

    public final Wheel wheel;

    public WheelCallback(Wheel wheel) {
        this.wheel = wheel;
    }
}
