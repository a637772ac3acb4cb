package com.oblario.offers.games;

import org.eldatia.mintlib.Marker;

/**
 * Marker that only holds the Scratcher it was created with.
 */
public final class ScratcherHolder implements Marker {

    public final Scratcher scratcher;

    //region Constructor
    public ScratcherHolder(Scratcher scratcher){
        this.scratcher = scratcher;
    }

    //endregion
}
