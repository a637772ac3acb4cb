/*
 * Takes one API provider's offer list for APIOffers. Success puts a new OffersAdapter over the
 * list into the recycler view. Failure leaves the shown list as it was and toasts the server's
 * message.
 */
package com.oblario.offers.offers;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/** Puts the offers of one API provider into APIOffers' list and hides its progress bar. */
public final class ApiOffersCallback extends android.support.v4.media.BaseResultCallback {
    public final APIOffers activity;

    public ApiOffersCallback(APIOffers activity) {
        this.activity = activity;
    }

    @Override
    public final void handleList(ArrayList<HashMap<String, String>> list) {
        activity.recyclerView.setAdapter(new APIOffers.OffersAdapter(activity, list));
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onError(int code, String message) {
        // The bar is hidden on both paths, so a failed load does not leave it spinning.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
