/*
 * Shows the user's balance above a ViewPager2 of offer fragments, with buttons to other screens.
 * onCreate shows a loading dialog, displays the cached Home.balance, and sends an OfferListRequest
 * whose OfferListsCallback is bound to this activity. tabTitles and fragments start empty, and
 * OffersPagerAdapter reads fragments directly. onPostResume refreshes the balance through a
 * BalanceRequest when the static needsReload flag is set or the balance is still the "..."
 * placeholder. onDestroy clears the static offer cache.
 */
package com.oblario.offers.offers;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickRouter;
import app.ui.click.ViewClickHandler;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.oblario.offers.Home;
import com.oblario.offers.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.BalanceRequest;

public class Offers extends com.oblario.offers.helper.AppCompatBaseActivity {
	public TextView balanceView;
	public TextView balanceLabelView;
	public ArrayList<Fragment> fragments;
	public boolean requested;
	public Dialog dialog;
	public Dialog loadingDialog;
	public ViewPager2 pager;
	public ArrayList<String> tabTitles;
	
	public static HashMap<String, ArrayList<HashMap<String, String>>> cachedOffers;
	public static boolean needsReload;
	
	@Override
	public final void onBackPressed() {
		// Back steps to the previous page; only on the first page, or before a pager exists, does
		// it leave the activity.
		if (this.pager == null || this.pager.getCurrentItem() == 0) super.onBackPressed();
		else this.pager.setCurrentItem(this.pager.getCurrentItem() - 1);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loadingDialog = com.oblario.offers.helper.DialogHelper.createLoadingDialog(this);
		this.loadingDialog.show();
		setContentView(R.layout.offers);
		this.balanceView = findViewById(R.id.offers_balView);
		this.balanceLabelView = findViewById(R.id.offers_balText);
		this.balanceView.setText(Home.balance);
		this.tabTitles = new ArrayList<>();
		this.fragments = new ArrayList<>();
		// Re-shows the dialog only if it was dismissed after it was first shown above.
		if (!this.loadingDialog.isShowing()) this.loadingDialog.show();
		OfferListsCallback callback = new OfferListsCallback(this);
		org.eldatia.mintlib.ApiConfig.execute(this, new org.eldatia.mintlib.OfferListRequest(this, callback));
		findViewById(R.id.offers_go_ppv).setOnClickListener(new ViewClickHandler(this, 20));
		findViewById(R.id.offers_go_video).setOnClickListener(new ActionClickHandler(this, 21));
		findViewById(R.id.offers_back).setOnClickListener(new ClickDispatcher(this, 18));
		findViewById(R.id.offers_checkBal).setOnClickListener(new ClickRouter(this, 19));
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The static cache is set to null when this activity is destroyed, and the loading dialog
		// is dismissed only if it is still up.
		Offers.cachedOffers = null;
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) this.loadingDialog.dismiss();
	}
	
	@Override
	public final void onPostResume() {
		if (Offers.needsReload || Home.balance.equals("...")) {
			// The flag is cleared even when a request is already pending.
			Offers.needsReload = false;
			// requested is never reset here, so each instance sends at most one balance request.
			if (!this.requested) {
				this.requested = true;
				SharedPreferences prefs = Home.preferences;
				BalanceCallback callback = new BalanceCallback(this);
				// The boolean preference, true by default, is sent as "1" or "0".
				String val = prefs.getBoolean(org.eldatia.mintlib.DeviceInfo.decodedStrings[34], true) ? "1" : "0";
				org.eldatia.mintlib.ApiConfig.execute(this, new BalanceRequest(this, val, callback));
			}
		} else {
			// With no reload needed, the view just picks up the latest cached balance.
			this.balanceView.setText(Home.balance);
		}
		super.onPostResume();
	}
	
	public final class OffersPagerAdapter extends FragmentStateAdapter {
		public OffersPagerAdapter(Offers activity) {
			super(activity);
		}
		
		@Override
		public final Fragment createFragment(int position) {
			// Returns the stored instance rather than a new one, so position must be a valid index
			// into fragments.
			return fragments.get(position);
		}
		
		@Override
		public final int getItemCount() {
			return fragments.size();
		}
	}
}
