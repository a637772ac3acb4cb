/*
 * Shows Home's offers-progress section from a list whose first entry is a header holding counts
 * rather than an offer. It hides the section when nothing is left to show; otherwise it builds an
 * OffersAdapter from the remaining entries.
 */
package com.oblario.offers;

import android.support.v4.media.BaseResultCallback;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.helper.OffersAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ProgressCallback extends BaseResultCallback{

    public final RecyclerView listView;
    public final TextView titleView;
    public final View lineView;
    public final Home home;

    public ProgressCallback(Home home, TextView titleView, View lineView, RecyclerView listView){
        this.home = home;
        this.titleView = titleView;
        this.lineView = lineView;
        this.listView = listView;
    }

    @Override
    public void handleList(@NonNull ArrayList<HashMap<String, String>> entries) {
        // The header's "current" and "is_done" values are read as the confirmed and skipped counts
        // before the header is removed. An empty list, a missing key or a non-numeric value throws
        // here.
        int confirmed = Integer.parseInt(Objects.requireNonNull(entries.get(0).get("current")));
        int skipped = Integer.parseInt(Objects.requireNonNull(entries.get(0).get("is_done")));
        entries.remove(0);
        // The section is hidden once confirmed plus skipped covers every remaining offer: with 2
        // confirmed, 1 skipped and 3 offers it hides, and with 4 offers it shows.
        if(confirmed+skipped >= entries.size()) {
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);

        // The adapter is kept on Home as well as set on the list.
        home.offersAdapter = new OffersAdapter(home, entries, confirmed, skipped);
        listView.setAdapter(home.offersAdapter);
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(home, message, Toast.LENGTH_LONG).show();
    }
}
