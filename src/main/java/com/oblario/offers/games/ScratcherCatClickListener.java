/*
 * Click handler for the scratcher category screen. Action code 0 closes the screen, and every
 * other code resets quantity and cost text to zero and closes the purchase dialog.
 */
package com.oblario.offers.games;

import android.view.View;

public final class ScratcherCatClickListener implements View.OnClickListener {

    public final ScratcherCat cat;

    public final int action;

    //region Constructor
    public ScratcherCatClickListener(ScratcherCat cat, int action){
        this.action = action;
        this.cat = cat;
    }
    //endregion

    //region onClick
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                cat.finish();
                break;
            default:
                cat.quantity = 0;
                cat.costView.setText("0");
                cat.purchaseDialog.dismiss();
                break;
        }
    }
    //endregion
}
