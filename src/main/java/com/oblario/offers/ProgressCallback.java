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

/**
 * Shows the offers list only while some offers remain that are neither confirmed nor skipped.
 */
public final class ProgressCallback extends BaseResultCallback{

    public final RecyclerView recyclerView;
    public final TextView textView;
    public final View view;
    public final Home home;

    public ProgressCallback(Home home, TextView textView, View view, RecyclerView recyclerView){
        this.home = home;
        this.textView = textView;
        this.view = view;
        this.recyclerView = recyclerView;
    }

    @Override
    public void handleList(@NonNull ArrayList<HashMap<String, String>> aList) {
        // The first entry holds counters, not an offer: "current" is the confirmed count and
        // "is_done" the skipped count. A missing key throws NullPointerException.
        int aConfirmed = Integer.parseInt(Objects.requireNonNull(aList.get(0).get("current")));
        int skipped = Integer.parseInt(Objects.requireNonNull(aList.get(0).get("is_done")));
        aList.remove(0);
        // With 3 confirmed and 2 skipped against 5 remaining entries, all three views are hidden.
        if(aConfirmed+skipped >= aList.size()) {
            textView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        home.offersAdapter = new OffersAdapter(home, aList, aConfirmed, skipped);
        recyclerView.setAdapter(home.offersAdapter);
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(home, message, Toast.LENGTH_LONG).show();
    }
}
