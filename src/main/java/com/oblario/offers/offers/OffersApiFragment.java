/*
 * Shows the "offer_api" list from the shared static Offers.cachedOffers in a two-column grid and
 * opens APIOffers for a tapped cell. onCreateView inflates the layout and finds the RecyclerView
 * only when the fragment has both a context and an activity, and onViewCreated then attaches the
 * grid layout and the adapter. The adapter reads the static list on every bind and count call
 * instead of copying it, so the list must already be stored under "offer_api" before the grid lays
 * out. Later changes to that list appear only once the adapter is notified or replaced.
 */
package com.oblario.offers.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class OffersApiFragment extends Fragment {

    /**
     * Captured in onCreateView and later used by the adapter and by the click handler to build the
     * Intent.
     */
    public Context context;
    public RecyclerView recyclerView;

    public OffersApiFragment () {
        // Do nothing
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater , ViewGroup viewGroup , Bundle bundle) {
        View view;
        view = layoutInflater.inflate(R.layout.offers_list , viewGroup , false);
        context = getContext();

        if (context != null) { // Making sure that we're not null
            if (getActivity() != null) {
                recyclerView = view.findViewById(R.id.offers_list_recyclerView);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Two cells per row; this relies on recyclerView having been found in onCreateView.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(new OffersApiAdapter(context));
    }

    public final class OffersApiAdapter extends RecyclerView.Adapter<OffersApiAdapter.OffersApiViewHolder> {
        public final LayoutInflater inflater;


        public OffersApiAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final OffersApiAdapter.OffersApiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OffersApiAdapter.OffersApiViewHolder(this.inflater.inflate(R.layout.offers_sdk_grid, parent, false));
        }

        @Override
        public final void onBindViewHolder(OffersApiAdapter.OffersApiViewHolder holder, int position) {
            // The list is looked up again on each bind, so position always indexes the current
            // contents of "offer_api".
            HashMap<String, String> data = Offers.cachedOffers.get("offer_api").get(position);

            // A row whose map has no "name" value gets no new text or image, so a recycled holder
            // keeps showing the cell it was last bound to.
            if (data.get("name") != null) {
                holder.titleView.setText(data.get("title"));
                holder.descView.setText(data.get("desc"));
                // Picasso loads the "image" URL asynchronously and shows the anim_loading drawable
                // until it arrives.
                Picasso.get()
                        .load(data.get("image"))
                        .placeholder(R.drawable.anim_loading)
                        .into(holder.imageView);
            }
        }

        @Override
        public final int getItemCount() {
            return Offers.cachedOffers.get("offer_api").size();
        }

        public final class OffersApiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final ImageView imageView;
            public final TextView titleView;
            public final TextView descView;

            public OffersApiViewHolder(View view) {
                super(view);
                this.titleView = view.findViewById(R.id.offers_sdk_grid_titleView);
                this.descView = view.findViewById(R.id.offers_sdk_grid_descView);
                this.imageView = view.findViewById(R.id.offers_sdk_grid_imageView);
                // The whole cell is clickable, and the holder itself handles the tap.
                view.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                // This is NO_POSITION (-1) while the item is being removed or before layout, and
                // the tap is then ignored.
                int position = getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The "id" and "title" are read from the entry at the tapped position of the same
                // shared list that the bind used.
                Intent intent = new Intent(context, APIOffers.class);
                intent.putExtra("id", Offers.cachedOffers.get("offer_api").get(position).get("id"));
                intent.putExtra("title", Offers.cachedOffers.get("offer_api").get(position).get("title"));
                startActivity(intent);
            }

        }
    }
}
