/*
 * Handles the premium-offers response for OffersScreen. It joins the "i" and "s" lists, with "i"
 * first, into one list and caches it under "offer_premium". It then gives the owner's list a new
 * OffersScreenAdapter. On error it dismisses the owner's dialog and shows a toast.
 */
package com.oblario.offers.offers;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PremiumOffersCallback extends android.support.v4.media.BaseResultCallback {
    public final OffersScreen owner;

    public PremiumOffersCallback(OffersScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleGrouped(HashMap<String, ArrayList<HashMap<String, String>>> lists) {
        ArrayList<HashMap<String, String>> completeList = new ArrayList<>();
        // If either group is missing, requireNonNull throws here, before anything is cached or
        // shown.
        completeList.addAll(Objects.requireNonNull(lists.get("i")));
        completeList.addAll(Objects.requireNonNull(lists.get("s")));

        Offers.cachedOffers.put("offer_premium", completeList);
        owner.recyclerView.setAdapter(owner.new OffersScreenAdapter());
    }

    @Override
    public final void onError(int errorCode, String message) {
        owner.dialog.dismiss();
        Toast.makeText(owner.context, "Could not connect to the server", Toast.LENGTH_LONG).show();
    }
}
