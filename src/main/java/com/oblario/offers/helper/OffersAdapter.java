/*
 * Binds Home's offer list to rows whose state depends only on position: indexes below confirmed
 * are done, the next skipped indexes are skipped, and the rest are still to do and open Offers on
 * tap. The list is used as passed, and both counts are fixed when the adapter is built.
 */
package com.oblario.offers.helper;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.offers.Offers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home's offers-progress strip: the first confirmed offers show as done, the next skipped ones as
 * skipped, the rest as still to do; tapping one of those opens Offers.
 */
public final class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.Holder> {
    public final Home home;
    public final ArrayList<HashMap<String, String>> items;
    public final int confirmed;
    public final int skipped;

    public OffersAdapter(Home home, ArrayList<HashMap<String, String>> items, int confirmed, int skipped) {
        this.home = home;
        this.items = items;
        this.confirmed = confirmed;
        this.skipped = skipped;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(home).inflate(R.layout.home_offer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.titleView.setText(items.get(position).get("title"));
        // Example: with confirmed 2, skipped 1 and five items, positions 0 and 1 are done, 2 is
        // skipped, and 3 and 4 are to do.
        if (position < confirmed) {
            holder.stateView.setText(R.string.offer_done);
            // Rows are recycled, so the listener is cleared here; otherwise a done row could keep
            // a tap bound while it showed a to-do item.
            holder.itemView.setOnClickListener(null);
        } else if (position < confirmed + skipped) {
            holder.stateView.setText(R.string.offer_skipped);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.stateView.setText(R.string.offer_todo);
            // Each bind makes a new listener that starts Offers from Home's context.
            holder.itemView.setOnClickListener(v -> home.startActivity(new Intent(home, Offers.class)));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list alone; if confirmed plus skipped reaches the size, no row
        // is left to do.
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView stateView;

        public Holder(View view) {
            super(view);
            titleView = view.findViewById(R.id.home_offer_item_title);
            stateView = view.findViewById(R.id.home_offer_item_state);
        }
    }
}
