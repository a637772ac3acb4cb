package com.oblario.offers.games;

import android.content.Intent;
import android.view.View;

public final class ScratcherItemClickListener implements View.OnClickListener {

    public final ScratcherCat.ItemAdapter holder;

    public final String[] ids;
    public final int position;

    //region Constructor
    public ScratcherItemClickListener(ScratcherCat.ItemAdapter holder, String[] ids, int position){
        this.holder = holder;
        this.ids = ids;
        this.position = position;
    }
    //endregion

    //region onClick
    @Override
    public void onClick(View v) {
        // Only ids[0] is used as the scratcher id. The extras are read from items at position, so
        // that index must still exist when clicked.
        holder.cat.scratcherId = ids[0];
        holder.cat.selectedPosition = position;
        Intent i = new Intent(holder.context, Scratcher.class);
        i.putExtra("name", holder.cat.items.get(position).get("name"));
        i.putExtra("image", holder.cat.items.get(position).get("bg"));
        i.putExtra("coord", holder.cat.items.get(position).get("coord"));
        i.putExtra("id", holder.cat.scratcherId);
        // The result comes back through scratcherLauncher.
        holder.cat.scratcherLauncher.launch(i);
    }
    //endregion
}
