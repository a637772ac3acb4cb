package com.oblario.offers.games;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.R;
import com.oblario.offers.helper.Confetti;

import org.eldatia.mintlib.Marker;

/**
 * Scratches the card's cells: a tapped cell opens on its code once the scratch result is in, and
 * when all nine are open Confetti shows what the card won (its result comes back as 55).
 */
public final class ScratcherHolder implements Marker, View.OnClickListener {

    public final Scratcher scratcher;

    //region Constructor
    public ScratcherHolder(Scratcher scratcher){
        this.scratcher = scratcher;
    }

    //endregion

    @Override
    public void onClick(View cell) {
        if (scratcher.codes == null) {
            return;
        }
        int closed = 0;
        for (int i = 0; i < 9; i++) {
            if (scratcher.imageViews[i] == cell) {
                cell.setVisibility(View.INVISIBLE);
                scratcher.textViews[i].setText(scratcher.codes.get(i));
            }
            if (scratcher.imageViews[i].getVisibility() == View.VISIBLE) {
                closed++;
            }
        }
        if (closed == 0 && !scratcher.finished) {
            scratcher.finished = true;
            scratcher.locked = false;
            Intent intent = new Intent(scratcher, Confetti.class);
            intent.putExtra("text", scratcher.label);
            intent.putExtra("icon", R.drawable.icon_coin);
            intent.putExtra("code", 55);
            scratcher.resultLauncher.launch(intent);
        }
    }
}
