package com.oblario.offers.offers;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.oblario.offers.R;
import com.oblario.offers.account.MultiListener;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the offer lists for the Offers screen: they become the shared cache the tabs read, and
 * the pager gets one tab per list plus the premium tab, which loads its own list.
 */
public final class OfferListsCallback extends android.support.v4.media.BaseResultCallback {
    public final Offers offers;

    public OfferListsCallback(Offers offers) {
        this.offers = offers;
    }

    @Override
    public final void handleGrouped(HashMap<String, ArrayList<HashMap<String, String>>> lists) {
        Offers.cachedOffers = lists;
        offers.fragments.clear();
        offers.tabTitles.clear();
        addTab("offer_api", new OffersApiFragment(), R.string.offers_tab_api);
        addTab("offer_sdk", new SdkOffersFragment(), R.string.offers_tab_sdk);
        offers.fragments.add(new OffersScreen());
        offers.tabTitles.add(offers.getString(R.string.offers_tab_premium));
        offers.pager = offers.findViewById(R.id.offers_pager);
        offers.pager.setAdapter(offers.new OffersPagerAdapter(offers));
        TabLayout tabs = offers.findViewById(R.id.offers_tabs);
        new TabLayoutMediator(tabs, offers.pager,
                (tab, position) -> tab.setText(offers.tabTitles.get(position))).attach();
        offers.loadingDialog.dismiss();
    }

    /** A list the server left out or sent empty gets no tab. */
    private void addTab(String key, Fragment fragment, int titleId) {
        ArrayList<HashMap<String, String>> list = Offers.cachedOffers.get(key);
        if (list == null || list.isEmpty()) return;
        offers.fragments.add(fragment);
        offers.tabTitles.add(offers.getString(titleId));
    }

    @Override
    public final void onError(int code, String message) {
        offers.loadingDialog.dismiss();
        if (code == -9) {
            offers.dialog = DialogHelper.showConnectionDialog(offers.dialog, offers, new MultiListener(this, 7));
        } else {
            Toast.makeText(offers, message, Toast.LENGTH_LONG).show();
        }
    }
}
