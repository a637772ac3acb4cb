/*
 * Receives the result of a balance request for the Offers screen: a map result stores its
 * "balance" entry in the static Home.balance and shows it beside the balance label, and onSuccess
 * only sets Home.balanceFetched.
 */
package com.oblario.offers.offers;

import com.oblario.offers.Home;
import com.oblario.offers.R;

import java.util.HashMap;

public final class BalanceCallback extends android.support.v4.media.BaseResultCallback {
    public final Offers offers;

    public BalanceCallback(Offers offers) {
        this.offers = offers;
    }

    @Override
    public final void handleMap(HashMap<String, String> result) {
        Home.balance = result.get("balance");
        offers.balanceLabelView.setText(offers.getString(R.string.balance));
        offers.balanceView.setText(Home.balance);

        offers.requested = false;
    }

    @Override
    public final void onSuccess(String response) {
        Home.balanceFetched = true;
    }

    @Override
    public final void onError(int errorCode, String message) {
        offers.balanceLabelView.setText(offers.getString(R.string.balance));
        offers.requested = false;
    }

}
