/*
 * Holds a Slot as a CallbackMarker and adds no behaviour of its own.
 */
package com.oblario.offers.games;

import org.eldatia.mintlib.CallbackMarker;

public final class SlotHolder implements CallbackMarker {

    public final Slot slot;

    //region Constructor
    public SlotHolder(Slot slot){
        this.slot = slot;
    }

    //endregion
}
