/*
 * Shows recent notifications as a short popup list. Opened without extras, it reads a stored JSON
 * array of notifications. Opened with "title" and "msg" extras, it shows that one message, stamped
 * with the current time, and puts it at the front of the stored notification list. Either way, an
 * empty list shows the no_message toast and closes the screen. Rows are bound by NotifAdapter,
 * which reads the keys "title", "msg" and "date" and shows at most three items.
 */
package com.oblario.offers.helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.OfferCache;

public class PopupNotif extends AppCompatBaseActivity {
    public NotifAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras decide the mode: null means replay stored notifications, present means a newly
        // pushed message.
        Bundle bundle = getIntent().getExtras();
        setContentView(R.layout.popup_list);

        RelativeLayout layout = findViewById(R.id.popup_list_holder);
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        if (bundle == null) {
            HashMap<String, String> v = OfferCache.values;
            items = new ArrayList<>();
            // A missing value yields null, and new JSONArray(null) throws inside the try, as does
            // malformed JSON. The exception is swallowed, leaving items empty, so the screen
            // toasts no_message and closes.
            String jsonStr = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(
                    OfferCache.labels[38] + DeviceInfo.getStoredValue(this), null);
            try {
                JSONArray array = new JSONArray(jsonStr);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    final HashMap<String, String> map = new HashMap<>();
                    // The map keys are OfferCache.labels entries, but the adapter looks up only
                    // "title", "msg" and "date". Rows therefore show text only where these label
                    // names match those keys.
                    map.put(OfferCache.labels[3], entry.optString(OfferCache.labels[3]));
                    map.put(OfferCache.labels[41], entry.optString(OfferCache.labels[41]));
                    map.put(OfferCache.labels[31], entry.optString(OfferCache.labels[31]));
                    items.add(map);
                }
            } catch (Exception ignore) { }
        } else {
            // finish() does not return here. Items stays empty, so the empty check below toasts
            // and returns before any list is built.
            if (bundle.getString("title") == null || bundle.getString("msg") == null) {
                finish();
            } else {
                // Locale.US keeps the digits and separators ASCII whatever the device language is.
                String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis());
                final HashMap<String, String> map = new HashMap<>();
                map.put("title", bundle.getString("title"));
                map.put("msg", bundle.getString("msg"));
                map.put("date", timestamp);
                items.add(map);
                HashMap<String, String> v = OfferCache.values;
                int deviceMode = 0;
                // deviceMode decides how much history is kept below: 0 keeps everything, any other
                // value keeps only one older entry.
                deviceMode = DeviceInfo.mode;
                // The storage key is a label plus a per-device value, so each stored value gets
                // its own list.
                String dbKey = OfferCache.labels[17] + DeviceInfo.getStoredValue(this);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String currentNotifStr = prefs.getString(dbKey, null);
                JSONArray notifsArray = new JSONArray();
                try {
                    if (timestamp != null && bundle.getString("title") != null && bundle.getString("msg") != null) {
                        JSONObject newEntry = new JSONObject();
                        newEntry.put(OfferCache.labels[35], timestamp);
                        newEntry.put(OfferCache.labels[10], bundle.getString("title"));
                        newEntry.put(OfferCache.labels[16], bundle.getString("msg"));
                        // The new entry goes in first, so the stored list runs newest to oldest.
                        notifsArray.put(newEntry);
                    }
                    JSONArray currentNotifs = new JSONArray();
                    if (currentNotifStr != null) currentNotifs = new JSONArray(currentNotifStr);
                    // Older entries are appended after the new one. With stored [A,B,C] and new N,
                    // mode 0 saves [N,A,B,C]. Any other mode breaks after the first copy and saves
                    // [N,A].
                    for (int i = 0; i < currentNotifs.length(); i++) {
                        notifsArray.put(currentNotifs.get(i));
                        if (deviceMode != 0) break;
                    }
                    // commit writes synchronously, so the list is on disk before the screen is
                    // drawn. A JSON error skips the write but still shows the message.
                    prefs.edit().putString(dbKey, notifsArray.toString()).commit();
                } catch (JSONException ignore) { }
            }
        }
        if (items.size() == 0) {
            Toast.makeText(PopupNotif.this, getString(R.string.no_message), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.popup_list_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NotifAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // Posts a ListScrollTask for this list and layout manager to run 50 ms later on the main
        // thread.
        new Handler().postDelayed(new androidx.core.content.res.ListScrollTask(1, layoutManager, recyclerView), 50);
        // The helper allows no drag and no swipe; attaching it binds it to this list.
        androidx.recyclerview.widget.ItemTouchHelper touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(
                new androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(0, 0) {
                    @Override
                    public boolean onMove(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder holder, int direction) { }
                });
        touchHelper.attachToRecyclerView(recyclerView);

        // Taps on the outer holder go to MultiClickListener with code 15.
        layout.setOnClickListener(new MultiClickListener(this, 15));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The fade transition applies to the finish that super.onBackPressed just started.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Binds each HashMap item to a popup_notif row through NotifViewHolder.
     */
    public static final class NotifAdapter extends RecyclerView.Adapter {
        public final LayoutInflater inflater;
        public final List<HashMap<String, String>> items;
        public final Activity activity;

        public NotifAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
            inflater = LayoutInflater.from(activity);
            this.items = items;
            this.activity = activity;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.popup_notif, parent, false);
            return new NotifViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // A missing key gives null, and the TextView shows an empty line for it.
            String title = items.get(position).get("title");
            String desc = items.get(position).get("msg");
            String date = items.get(position).get("date");

            ((NotifViewHolder) holder).titleView.setText(title);
            ((NotifViewHolder) holder).descView.setText(desc);
            ((NotifViewHolder) holder).dateView.setText(date);
        }

        @Override
        public final int getItemCount() {
            // Caps the list at three rows. With five items only positions 0 to 2 are bound, so
            // only the first three items of the list are shown.
            return Math.min(items.size(), 3);
        }

        /**
         * Looks up the three text views once per inflated row so binding does not search the
         * layout again.
         */
        public static final class NotifViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView descView;
            public final TextView dateView;

            public NotifViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.popup_notif_title);
                descView = itemView.findViewById(R.id.popup_notif_desc);
                dateView = itemView.findViewById(R.id.popup_notif_date);
            }
        }
    }
}
