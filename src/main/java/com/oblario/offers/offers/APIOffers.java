/*
 * Shows a vertical list of offers for the id passed in the launching intent. onCreate reads the
 * extras and wires the RecyclerView and progress bar. It then copies values from OfferCache,
 * DeviceInfo and preferences into the static JsonPaths fields. Finally it sends a TokenRequest
 * whose TokenLookupCallback carries the id and an ApiOffersCallback bound to this activity.
 * OffersAdapter renders rows that are string maps keyed title, desc, amount, image and url, and a
 * tap on a row opens that row's url.
 */
package com.oblario.offers.offers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClickRouter;
import com.oblario.offers.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.TokenLookupCallback;
import org.eldatia.mintlib.TokenRequest;

public class APIOffers extends com.oblario.offers.helper.AppCompatBaseActivity {
	public ProgressBar progressBar;
	public RecyclerView recyclerView;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offers_api);
		Bundle extras = getIntent().getExtras();
		String idStr = extras.getString("id");
		// Without an id nothing else is set up: the activity finishes and returns before any view
		// or listener is wired.
		if (idStr == null) {
			finish();
			return;
		}
		String title = extras.getString("title");
		// The title extra is optional; when it is absent the layout's own text stays.
		if (title != null) ((TextView) findViewById(R.id.offers_api_title)).setText(title);
		this.recyclerView = findViewById(R.id.offers_api_recyclerView);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		this.progressBar = findViewById(R.id.offers_api_progressBar);
		ApiOffersCallback callback = new ApiOffersCallback(this);
		int count = org.eldatia.mintlib.JsonPaths.retryCount;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String[] paths = org.eldatia.mintlib.JsonPaths.pathSegments;
		// These static JsonPaths fields are all assigned before the request below is executed.
		org.eldatia.mintlib.JsonPaths.accountName = org.eldatia.mintlib.OfferCache.getValue(paths[0]);
		org.eldatia.mintlib.JsonPaths.authToken = org.eldatia.mintlib.DeviceInfo.getStoredValue(this);
		org.eldatia.mintlib.JsonPaths.deviceId = org.eldatia.mintlib.OfferCache.getValue(paths[2]);
		org.eldatia.mintlib.JsonPaths.appVersion = prefs.getString(paths[5], "");
		String countStr = org.eldatia.mintlib.OfferCache.getValue(paths[3]);
		// A missing count falls back to "0", giving retryCount 0; a stored value that is not a
		// number makes Integer.parseInt throw.
		if (countStr == null) countStr = "0";
		org.eldatia.mintlib.JsonPaths.retryCount = Integer.parseInt(countStr);
		TokenLookupCallback tokenCallback = new TokenLookupCallback(this, idStr, callback);
		int fallbackKey = org.eldatia.mintlib.DeviceInfo.revision;
		String storedId = org.eldatia.mintlib.DeviceInfo.getStoredId(this);
		// Without a stored id the request is skipped, but the close button is still wired up
		requestBlock: {
			// With no stored id the error callback runs first. The request still goes out with a
			// null id unless DeviceInfo.revision is 0, in which case the labeled break skips it.
			if (storedId == null) {
				tokenCallback.onError(-1, paths[4]);
				if (fallbackKey == 0) break requestBlock;
			}
			org.eldatia.mintlib.ApiConfig.execute(this, new TokenRequest(this, storedId, tokenCallback));
		}
		findViewById(R.id.offers_api_close).setOnClickListener(new ClickRouter(this, 18));
	}
	
	/**
	 * Adapter over the list it is given, kept by reference rather than copied, so later changes to
	 * that list appear once the adapter is notified.
	 */
	public static final class OffersAdapter extends RecyclerView.Adapter {
		public final Context context;
		public final ArrayList<HashMap<String, String>> items;
		public final int layoutId;
		public final LayoutInflater inflater;
		
		public OffersAdapter(APIOffers activity, ArrayList items) {
			this.inflater = LayoutInflater.from(activity);
			this.items = items;
			this.layoutId = R.layout.offers_api_list;
			this.context = activity;
		}
		
		@Override
		public final int getItemCount() {
			return this.items.size();
		}
		
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
			OfferViewHolder vh = (OfferViewHolder) holder;
			// A missing key yields null, which TextView.setText shows as empty text.
			vh.titleView.setText(this.items.get(pos).get("title"));
			vh.descView.setText(this.items.get(pos).get("desc"));
			vh.amountView.setText(this.items.get(pos).get("amount"));
			// The image loads asynchronously: an animated placeholder shows meanwhile and a gray
			// color replaces it if the load fails. Passing no callback means the outcome is not
			// observed.
			RequestCreator request = Picasso.get().load(this.items.get(pos).get("image"));
			request.placeholder(R.drawable.anim_loading);
			request.error(R.color.gray);
			request.into(vh.imageView, null);
		}
		
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated with attachToRoot false because RecyclerView attaches the row itself.
			View view = inflater.inflate(layoutId, parent, false);
			return new OfferViewHolder(view);
		}
		
		public final class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			public final ImageView imageView;
			public final TextView amountView;
			public final TextView descView;
			public final TextView titleView;
			
			public OfferViewHolder(View view) {
				super(view);
				this.titleView = view.findViewById(R.id.offers_api_list_titleView);
				this.descView = view.findViewById(R.id.offers_api_list_descView);
				this.amountView = view.findViewById(R.id.offers_api_list_amountView);
				this.imageView = view.findViewById(R.id.offers_api_list_imageView);
				// The holder is its own click listener, so each row needs only one listener
				// object.
				view.setOnClickListener(this);
			}
			
			@Override
			public final void onClick(View v) {
				// The position is read at tap time, so the url matches the row's current place in
				// the list rather than where it was first bound.
				com.oblario.offers.helper.DialogHelper.openUrl(OffersAdapter.this.context, items.get(this.getAbsoluteAdapterPosition()).get("url"));
			}
		}
	}
	
		/**
		 * Always 0, assigned in the static initializer below.
		 */
		public static final int DEFAULT_VALUE;
		
	static {
		DEFAULT_VALUE = 0;
	}
	
}
