/*
 * Opens a scratch card. It records the chosen id and list position on the category screen, then
 * launches Scratcher through the screen's launcher with the item's name, image, coordinates and
 * id.
 */
package com.oblario.offers.games;

import android.content.Intent;
import android.view.View;

public final class ScratcherItemClickListener implements View.OnClickListener {

    public final ScratcherCat.ItemAdapter adapter;

    public final String[] ids;
    public final int position;

    //region Constructor
    public ScratcherItemClickListener(ScratcherCat.ItemAdapter adapter, String[] ids, int position){
        this.adapter = adapter;
        this.ids = ids;
        this.position = position;
    }
    //endregion

    //region onClick
    @Override
    public void onClick(View v) {
        // Only the first element of ids is used.
        adapter.cat.scratcherId = ids[0];
        adapter.cat.selectedPosition = position;
        Intent intent = new Intent(adapter.context, Scratcher.class);
        intent.putExtra("name", adapter.cat.items.get(position).get("name"));
        // The image extra is read from the item's "bg" key.
        intent.putExtra("image", adapter.cat.items.get(position).get("bg"));
        intent.putExtra("coord", adapter.cat.items.get(position).get("coord"));
        intent.putExtra("id", adapter.cat.scratcherId);
        adapter.cat.scratcherLauncher.launch(intent);
    }
    //endregion
}
