/*
 * Shows a ranked leaderboard screen whose rows all come from the shared entries list. onCreate
 * reuses the list saved under "leaderboard_list" in AppSettings; if none is saved, it shows a
 * loading dialog and runs a LeaderboardRequest that reports to a LeaderboardLoadCallback.
 * refreshList either shows the empty view or attaches a fresh RankAdapter, which reads entries on
 * every call. onDestroy saves entries back under the same key, so the next launch can skip the
 * request.
 */
package com.oblario.offers;

import app.ui.click.ViewClickHandler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DialogHelper;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.LeaderboardRequest;

public class Leaderboard extends AppCompatBaseActivity {

    /**
     * Used only as the zero that refreshList compares the list size against.
     */
    public static final int DEFAULT_INDEX = 0;
    public ListView listView;
    public Dialog dialog, loadingDialog;
    /**
     * Each map holds one row, read by the keys "n" (name), "s" (score), "r" (reward), "a" (avatar
     * image source) and "y" (own-row flag); list order is rank order.
     */
    public ArrayList<HashMap<String, String>> entries;

    /**
     * Needs entries to be non-null. Each call on a non-empty list builds a new adapter rather than
     * notifying the old one.
     */
    public final void refreshList() {

        if (DEFAULT_INDEX == entries.size()) {

            listView.setVisibility(View.GONE);
            findViewById(R.id.leaderboard_emptyView).setVisibility(View.VISIBLE);

        } else {

            // The adapter keeps no copy and reads entries directly, so it reflects whatever the
            // field holds when rows are drawn.
            RankAdapter rankAdapter = new RankAdapter(this);
            listView.setAdapter(rankAdapter);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard);

        listView = findViewById(R.id.leaderboard_listView);
        findViewById(R.id.leaderboard_close).setOnClickListener(new ViewClickHandler(this, 3));
        // The dialog is created on both paths because onDestroy dismisses it unconditionally.
        loadingDialog = DialogHelper.createLoadingDialog(Leaderboard.this);

        // Use the cached list if there is one, otherwise load it
        entries = AppSettings.getList("leaderboard_list");
        // Null means nothing was saved, and the list must come from the server.
        if (entries == null) {

            loadingDialog.show();

            LeaderboardLoadCallback callback = new LeaderboardLoadCallback(this);
            ApiConfig.execute(this, new LeaderboardRequest(this, callback));
        } else {

            refreshList();
        }

    }

    @Override
    public final void onDestroy() {

        // Stores the current list, so a later onCreate takes the refreshList branch without a
        // request.
        AppSettings.putList("leaderboard_list", entries);
        // A dialog still showing when its activity is destroyed would leak its window.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    public final class RankAdapter extends BaseAdapter {

        public final LayoutInflater inflater;

        public RankAdapter(Context context) {

            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return entries.size();
        }

        @Override
        public final Object getItem(int position) {
            // Returns no item; getView reads entries by position instead.
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Inflates only when there is no recycled row to reuse.
            if (v == null) {
                v = inflater.inflate(R.layout.leaderboard_item, parent, false);
            }

            TextView rankView = v.findViewById(R.id.leaderboard_item_rank);
            TextView nameView = v.findViewById(R.id.leaderboard_item_name);

            TextView scoreView = v.findViewById(R.id.leaderboard_item_score);
            TextView rewardView = v.findViewById(R.id.leaderboard_item_reward);

            // Rank comes from position, not from the data: position 0 shows "1", position 4 shows
            // "5".
            rankView.setText(String.valueOf(position + 1));

            nameView.setText(entries.get(position).get("n"));

            scoreView.setText(entries.get(position).get("s"));

            rewardView.setText(entries.get(position).get("r"));

            ImageView avatarView = v.findViewById(R.id.leaderboard_item_avatar);
            // Picasso shows the loading drawable while fetching and the avatar drawable if the
            // load fails.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get()
                    .load(entries.get(position).get("a"));
            request.error(R.drawable.avatar);
            request.placeholder(R.drawable.loading);
            request.into(avatarView, null);

            // Highlight the current user's own row
            if (entries.get(position).get("y").equals("y")) {
                v.setBackgroundResource(R.drawable.rc_white_border_trans);
            } else {
                v.setBackgroundResource(R.drawable.rc_colorprimary);
            }

            return v;
        }
    }


}
