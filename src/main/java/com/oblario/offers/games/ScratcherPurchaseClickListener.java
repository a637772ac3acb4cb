/*
 * Opens the purchase dialog for one scratcher item. It copies the item's id and cost and the
 * current balance onto the category screen, then shows the dialog with the item name and current
 * quantity.
 */
package com.oblario.offers.games;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;

import android.view.View;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

public final class ScratcherPurchaseClickListener implements View.OnClickListener {

    public final ScratcherCat.ItemAdapter adapter;
    public final int position;

    //region Constructor
    public ScratcherPurchaseClickListener(ScratcherCat.ItemAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    //endregion

    //region onClick
    @Override
    public void onClick(View v) {
        ScratcherCat cat = adapter.cat;
        String name = cat.items.get(position).get("name");
        String id = cat.items.get(position).get("id");
        String cost = cat.items.get(position).get("cost");

        // Both balance and cost are parsed here, so a non-numeric value throws before the dialog
        // opens.
        cat.balance = Integer.parseInt(Home.balance);
        cat.cost = Integer.parseInt(cost);
        cat.itemId = id;
        // The id is kept twice, as text in itemId and parsed in selectedId.
        cat.selectedId = Integer.parseInt(id);
        // The dialog and its view references are built once and reused for every item, and only
        // the title and quantity change per click.
        if (cat.purchaseDialog == null) {
            cat.purchaseDialog = DialogHelper.createDialog(cat, R.layout.dialog_sc_purchase, 0.8f);
            cat.titleView = cat.purchaseDialog.findViewById(R.id.dialog_sc_titleView);
            cat.qtyView = cat.purchaseDialog.findViewById(R.id.dialog_sc_qtyView);
            cat.costView = cat.purchaseDialog.findViewById(R.id.dialog_sc_cost);

            cat.purchaseDialog.findViewById(R.id.dialog_sc_plus).setOnClickListener(new ActionClickHandler(cat, 16));
            cat.purchaseDialog.findViewById(R.id.dialog_sc_minus).setOnClickListener(new ClickDispatcher(cat, 13));
            // Cancel uses code 1, which resets quantity and cost text to zero and dismisses this
            // dialog.
            cat.purchaseDialog.findViewById(R.id.dialog_sc_cancel).setOnClickListener(new ScratcherCatClickListener(cat, 1));
            cat.purchaseDialog.findViewById(R.id.dialog_sc_submit).setOnClickListener(new ClickListener(cat, 14));
        }
        cat.titleView.setText(name);
        cat.qtyView.setText(String.valueOf(cat.quantity));
        cat.purchaseDialog.show();

    }
    //endregion
}
