/*
 * Shows the premium offers in a scrolling list. When its view exists it puts up a loading dialog
 * and starts an OfferListRequest, whose PremiumOffersCallback is given this fragment. The inner
 * adapter reads the cached "offer_premium" list once, when it is built, and dismisses the dialog
 * in its constructor, so it must be created after that list is cached and after onViewCreated has
 * made the dialog. Each row binds title, desc, amount and image from its map, and a click opens
 * the row's "url".
 */
package com.oblario.offers.offers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.OfferListRequest;

/**
 * The premium tab of Offers: it loads the offer list itself (PremiumOffersCallback keeps it in the
 * cache as "offer_premium") and each row opens its offer's url.
 */
public class OffersScreen extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    public Dialog dialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.offers_list, container, false);
        // Kept for the adapter, which inflates rows and opens urls with it.
        context = getContext();
        recyclerView = view.findViewById(R.id.offers_list_recyclerView);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Made before the request starts so the adapter's constructor has a dialog to dismiss.
        dialog = DialogHelper.createLoadingDialog(requireActivity());
        dialog.show();
        ApiConfig.execute(context, new OfferListRequest(context, new PremiumOffersCallback(this)));
    }

    public final class OffersScreenAdapter extends RecyclerView.Adapter<OffersScreenAdapter.Holder> {
        /**
         * Read once when the adapter is built, so it holds the list object the cache had under
         * "offer_premium" at that moment, and every position indexes that same list.
         */
        public final ArrayList<HashMap<String, String>> items = Offers.cachedOffers.get("offer_premium");

        /**
         * Needs onViewCreated to have run first, since dialog is assigned there.
         */
        public OffersScreenAdapter() {
            // The list has arrived, so the loading dialog goes.
            dialog.dismiss();
        }

        @Override
        public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.offers_api_list, parent, false));
        }

        @Override
        public final void onBindViewHolder(Holder holder, int position) {
            HashMap<String, String> row = items.get(position);
            holder.titleView.setText(row.get("title"));
            holder.descView.setText(row.get("desc"));
            holder.amountView.setText(row.get("amount"));
            // The loading animation stays in the image view until Picasso has the image.
            Picasso.get().load(row.get("image")).placeholder(R.drawable.anim_loading).into(holder.imageView);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView titleView;
            public final TextView descView;
            public final TextView amountView;
            public final ImageView imageView;

            public Holder(View view) {
                super(view);
                titleView = view.findViewById(R.id.offers_api_list_titleView);
                descView = view.findViewById(R.id.offers_api_list_descView);
                amountView = view.findViewById(R.id.offers_api_list_amountView);
                imageView = view.findViewById(R.id.offers_api_list_imageView);
                view.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                // The position is taken at click time, so the url comes from the item the row
                // shows now, even after the holder has been reused.
                DialogHelper.openUrl(context, items.get(getAbsoluteAdapterPosition()).get("url"));
            }
        }
    }
}
