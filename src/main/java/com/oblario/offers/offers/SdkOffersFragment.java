/*
 * Shows the "offer_sdk" list from Offers.cachedOffers in a two-column grid and, on a tap, starts
 * an activity whose class is found by name at runtime. Setup matches the API grid: the
 * RecyclerView is found in onCreateView when a context and an activity exist, and onViewCreated
 * sets the layout and adapter. The adapter reads the package name and a stored user value once
 * when it is built. Each tap passes that user and the tapped offer's whole map to the started
 * activity. The list must be cached under "offer_sdk" before binding.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.eldatia.mintlib.DeviceInfo;

public class SdkOffersFragment extends Fragment {
    /**
     * Set in onCreateView; the adapter, the Intent and the error toast all use it.
     */
    public Context context;
    public RecyclerView recyclerView;

    public SdkOffersFragment () {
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
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(new SdkOffersAdapter(context));
    }

    public final class SdkOffersAdapter extends RecyclerView.Adapter<SdkOffersAdapter.SdkOffersViewHolder> {
        public final LayoutInflater inflater;

        public SdkOffersAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            // Read once here and reused for every tap; the package name is the prefix of every
            // class name looked up in onClick.
            this.packageName = context.getPackageName();
            // This stored value is sent unchanged as the "user" extra of each started activity.
            this.user = DeviceInfo.getStoredValue(context);
        }

        @Override
        public final SdkOffersAdapter.SdkOffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SdkOffersAdapter.SdkOffersViewHolder(this.inflater.inflate(R.layout.offers_sdk_grid, parent, false));
        }

        public final String packageName;
        public final String user;

        @Override
        public final void onBindViewHolder(SdkOffersAdapter.SdkOffersViewHolder holder, int position) {
            HashMap<String, String> data = Offers.cachedOffers.get("offer_sdk").get(position);

            // The same "name" value decides the activity class on tap, so a cell left unfilled
            // here would also not open a real screen.
            if (data.get("name") != null) {
                holder.titleView.setText(data.get("title"));
                holder.descView.setText(data.get("desc"));
                // Unlike the API grid, no placeholder is set while the image loads.
                Picasso.get()
                        .load(data.get("image"))
                        .into(holder.imageView);
            }
        }

        @Override
        public final int getItemCount() {
            return Offers.cachedOffers.get("offer_sdk").size();
        }

        public final class SdkOffersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView titleView;
            public final TextView descView;
            public final ImageView imageView;

            public SdkOffersViewHolder(View view) {
                super(view);
                this.titleView = view.findViewById(R.id.offers_sdk_grid_titleView);
                this.descView = view.findViewById(R.id.offers_sdk_grid_descView);
                this.imageView = view.findViewById(R.id.offers_sdk_grid_imageView);
                view.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                // Example: an offer named Foo resolves to <package>.sdkoffers.Foo, and a missing
                // name turns into the string "null" and so fails the lookup.
                try {
                    int pos = getAbsoluteAdapterPosition();
                    // NO_POSITION while the row is being removed or before layout: the tap is ignored.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Each SDK offer opens the activity of the same name in the app's sdkoffers package
                    Class<?> cls = Class.forName(packageName + ".sdkoffers." + Offers.cachedOffers.get("offer_sdk").get(pos).get("name"));
                    // The offer map goes in as a Serializable extra alongside the user string.
                    startActivity(new Intent(context, cls).putExtra("user", user).putExtra("info", Offers.cachedOffers.get("offer_sdk").get(pos)));
                } catch (ClassNotFoundException ignored) {
                    // No class matched the built name, so the tap only shows the class_not_found
                    // message and nothing is started.
                    Toast.makeText(context, context.getString(R.string.class_not_found), Toast.LENGTH_LONG).show();
                }
            }
        }

    }
}
