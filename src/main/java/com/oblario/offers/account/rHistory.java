/*
 * Shows a loading dialog, starts a ReferralHistoryRequest, and on the list result either binds the
 * list to a ListView through ReferralAdapter or shows the empty view. The loading dialog is
 * dismissed on both result paths, and an error also closes the screen. Each row is a map with
 * name, date and image keys.
 */
package com.oblario.offers.account;

import app.ui.click.ViewClickHandler;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.media.BaseResultCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ReferralHistoryRequest;

// referral history :: listView
public class rHistory extends AppCompatBaseActivity {

    public ListView listView;
    /**
     * Created and shown in onCreate before the request starts, so both callbacks can dismiss it.
     */
    public Dialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_ref);

        // show loading
        progressDialog = DialogHelper.createLoadingDialog(rHistory.this);
        progressDialog.show();

        // back button
        findViewById(R.id.history_ref_back).setOnClickListener(new ViewClickHandler(this, 12));

        // listView
        listView = findViewById(R.id.history_ref_listView);

        // get details
        org.eldatia.mintlib.ApiConfig.execute(rHistory.this, new ReferralHistoryRequest(rHistory.this, new BaseResultCallback() {
            @Override
            public final void handleList(ArrayList<HashMap<String, String>> list) {
                // An empty list hides the ListView and shows the empty view. The adapter is set
                // only for a non-empty list.
                if (list.size() == 0) {
                    // empty
                    findViewById(R.id.history_ref_emptyView).setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else listView.setAdapter(new ReferralAdapter(rHistory.this, list));
                // dismiss
                progressDialog.dismiss();
            }

            @Override
            public final void onError(int code, String msg) {
                // dismiss and close
                progressDialog.dismiss();
                Toast.makeText(rHistory.this, msg, Toast.LENGTH_SHORT).show();
                // The error message is shown as a short toast and the screen finishes without
                // showing a list.
                finish();
            }
        }));
    }

    /**
     * Binds each map of the list to one row, reading its name, date and image keys.
     */
    public static final class ReferralAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public final ArrayList<HashMap<String, String>> items;

        public ReferralAdapter(rHistory activity, ArrayList<HashMap<String, String>> items) {
            inflater = LayoutInflater.from(activity);
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int pos) {
            // getItem always returns null and getItemId always returns 0, so code that needs a
            // row's data must read items directly.
            return null;
        }

        @Override
        public final long getItemId(int pos) {
            return 0;
        }

        @Override
        public final View getView(int pos, View v, ViewGroup parent) {
            // A recycled row view is reused and a new one inflated only when none is given. Name,
            // date and image are set on every call, so no earlier row's values remain.
            if (v == null) v = inflater.inflate(R.layout.history_ref_item, parent, false);

            // find
            ImageView imageView = v.findViewById(R.id.history_ref_imageView);
            TextView nameView = v.findViewById(R.id.history_ref_nameView);
            TextView dateView = v.findViewById(R.id.history_ref_dateView);

            // set values
            nameView.setText(items.get(pos).get("name"));
            // The date is prefixed, so a value "x" displays as "Since x".
            dateView.setText("Since " + items.get(pos).get("date"));

            // set image
            RequestCreator request = Picasso.get().load(items.get(pos).get("image"));
            request.placeholder(R.drawable.anim_loading);
            request.error(R.drawable.avatar);
            request.into(imageView, null);

            // return view
            return v;
        }
    }

}
