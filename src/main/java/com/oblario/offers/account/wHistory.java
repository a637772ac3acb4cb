/*
 * Shows the withdrawal history held in Gift.lastResult, a map read by the string keys "0", "1" and
 * so on up to its size minus one. onCreate picks one of three states from that map.
 * WithdrawalAdapter turns each entry into a title, a status and an optional message for a
 * GridView, and getItem exposes each row's message.
 */
package com.oblario.offers.account;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

// withdrawal history : grid view
public class wHistory extends AppCompatBaseActivity {

    /**
     * A null Gift.lastResult closes the screen before any layout is set. An empty one shows the empty view
     * with the description hidden.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getting data
        if (Gift.lastResult == null) {
            Toast.makeText(
                    this, getString(R.string.empty_history),
                    Toast.LENGTH_LONG
            ).show();
            finish();
        } else if (Gift.lastResult.size() == 0) {
            // no history
            setContentView(R.layout.history_wd);

            // back btn
            findViewById(R.id.history_wd_back).setOnClickListener(new ActionClickHandler(this, 10));
            findViewById(R.id.history_wd_descView).setVisibility(View.GONE);
            findViewById(R.id.history_wd_emptyView).setVisibility(View.VISIBLE);
        } else {
            // Uses the same layout as the empty case, but the back button gets ClickDispatcher
            // action 6 instead of ActionClickHandler action 10.
            setContentView(R.layout.history_wd);

            // back
            findViewById(R.id.history_wd_back).setOnClickListener(new ClickDispatcher(this, 6));
            GridView gridView = findViewById(R.id.history_wd_gridView);
            // The adapter reads Gift.lastResult in its constructor, so the map must still be
            // non-null here.
            gridView.setAdapter(new WithdrawalAdapter());
            // set onclicker
            gridView.setOnItemClickListener(new ItemSelectListener(this, 0));
        }
    }

    // adapter
    public final class WithdrawalAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        // color
        public final int redColor, greenColor;
        /**
         * Colours are resolved once here rather than on each getView call.
         */
        public final int whiteColor;

        public final ArrayList<HashMap<String, String>> items;

        public WithdrawalAdapter() {
            inflater = LayoutInflater.from(wHistory.this);

            // color
            redColor = ContextCompat.getColor(wHistory.this, R.color.red_1);
            greenColor = ContextCompat.getColor(wHistory.this, R.color.green_1);
            whiteColor = ContextCompat.getColor(wHistory.this, R.color.white_aa);

            // add items
            items = new ArrayList<>();
            // Keys are looked up as index strings, so the map must hold "0" up to size minus one.
            for (var i = 0; i < Gift.lastResult.size(); i++) {
                // title, status[, message]
                var split = Gift.lastResult.get(String.valueOf(i)).split(";@");

                // add to item
                var map = new HashMap<String, String>();
                map.put("title", split[0]);
                map.put("status", split[1]);
                // "Card;@1" yields title "Card", status "1" and an empty message, while
                // "Card;@2;@Invalid" yields message "Invalid". String.split drops trailing empty
                // parts, so "Card;@1;@" also gives two parts and an empty message.
                map.put("message", split.length == 2 ? "" : split[2]);
                items.add(map);
            }
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int pos) {
            // Returns the row's message rather than its map, empty when the entry had no third
            // part.
            return items.get(pos).get("message");
        }

        @Override
        public final long getItemId(int pos) {
            return 0;
        }

        @Override
        public final View getView(int pos, View v, ViewGroup parent) {
            // A given row view is reused, and a new one is inflated only when none is passed.
            if (v == null)
                v = inflater.inflate(R.layout.history_wd_item, parent, false);

            // find
            TextView titleView = v.findViewById(R.id.history_wd_item_titleView);
            TextView statusView = v.findViewById(R.id.history_wd_item_statusView);

            // set values
            titleView.setText(items.get(pos).get("title"));

            // update status
            switch (items.get(pos).get("status")) {
                // Status "1" shows completed in green, "2" rejected in red and "0" pending in
                // white. Any other value matches no case and sets neither text nor colour.
                case "1": {
                    statusView.setText("completed");
                    statusView.setTextColor(greenColor);
                    break;
                }
                case "2": {
                    statusView.setText("rejected");
                    statusView.setTextColor(redColor);
                    break;
                }
                case "0": {
                    statusView.setText("pending");
                    statusView.setTextColor(whiteColor);
                }
            }

            // return view
            return v;
        }
    }
}
