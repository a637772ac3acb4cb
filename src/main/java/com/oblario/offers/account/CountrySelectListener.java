/*
 * Applies the country picked in the country list to the phone sign-in screen. It stores a display
 * prefix built from the row's "ct" value and a dialing code built from its "cc" value, shows the
 * prefix, and closes the picker dialog.
 */
package com.oblario.offers.account;

import android.view.View;
import android.widget.AdapterView;

import unnamed.StringHelper;

public final class CountrySelectListener implements AdapterView.OnItemClickListener {
    public final LoginPhone phone;

    public CountrySelectListener(LoginPhone phone) {
        this.phone = phone;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        phone.countryText = "+" + phone.countryAdapter.items.get(position).get("ct");
        phone.countryCode = StringHelper.newBuilder("+").append(phone.countryAdapter.items.get(position).get("cc")).toString();
        phone.countryView.setText(phone.countryText);
        phone.countryDialog.dismiss();
    }
}
