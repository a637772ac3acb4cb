package com.oblario.offers.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ScratcherCatRequest;

/**
 * The scratch-card shop: one row per kind of card with its cost, a buy button (the purchase dialog
 * of ScratcherPurchaseClickListener) and the cards of that kind the user holds, each of which opens
 * Scratcher. The list is cached in AppSettings under "scratcher_cat" between visits; a won card
 * clears it. An "id" extra (a card kind won on the wheel) scrolls to that kind's row.
 */
public class ScratcherCat extends AppCompatBaseActivity {
    public Dialog loadingDialog, retryDialog, purchaseDialog;
    public ArrayList<HashMap<String, String>> items;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public int categoryId;

    /** The held card being scratched: its id and its row. */
    public String scratcherId;
    public int selectedPosition;
    public ActivityResultLauncher<Intent> scratcherLauncher;

    /** The purchase dialog's state: the kind bought, its unit cost, the quantity, the balance. */
    public String itemId;
    public int selectedId, cost, quantity, balance;
    public TextView titleView, qtyView, costView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_scratcher_cat);
        categoryId = getIntent().getIntExtra("id", -1);
        loadingDialog = DialogHelper.createLoadingDialog(this);
        recyclerView = findViewById(R.id.game_scratcher_cat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(this);
        findViewById(R.id.game_scratcher_cat_close).setOnClickListener(new ScratcherCatClickListener(this, 0));
        // Result 8 marks the scratched card used, 10 reloads the list.
        scratcherLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MultiTypeHandler(this, 7));

        items = AppSettings.getList("scratcher_cat");
        if (items == null) {
            reload();
        } else {
            showItems();
        }
    }

    /** Asks the server for the card kinds and the held cards. */
    public final void reload() {
        if (!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new ScratcherCatRequest(this, new ScratcherCatListCallback(this)));
    }

    public final void showItems() {
        recyclerView.setAdapter(adapter);
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(categoryId).equals(items.get(i).get("id"))) {
                recyclerView.scrollToPosition(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        AppSettings.putList("scratcher_cat", items);
        super.onDestroy();
    }

    /**
     * Each row map holds "name", "cost", "id", "bg", "coord" and two more fields, then the held
     * cards under "0", "1", ... as "id@from@to" (null once scratched).
     */
    public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
        public final ScratcherCat cat;
        public final Context context;

        public ItemAdapter(ScratcherCat cat) {
            this.cat = cat;
            this.context = cat;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.game_scratcher_cat_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            HashMap<String, String> item = items.get(position);
            holder.nameView.setText(item.get("name"));
            holder.costView.setText(item.get("cost"));
            holder.buyView.setOnClickListener(new ScratcherPurchaseClickListener(this, position));
            holder.cardsView.removeAllViews();
            for (int i = 0; i < item.size() - 7; i++) {
                String card = item.get(String.valueOf(i));
                if (card == null) {
                    continue;
                }
                String[] ids = card.split("@");
                TextView cardView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.game_scratcher_cat_card, holder.cardsView, false);
                cardView.setText(ids.length > 2 ? ids[1] + " - " + ids[2] : ids[0]);
                cardView.setOnClickListener(new ScratcherItemClickListener(this, ids, position));
                holder.cardsView.addView(cardView);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class ItemHolder extends RecyclerView.ViewHolder {
            public final TextView nameView, costView;
            public final View buyView;
            public final LinearLayout cardsView;

            public ItemHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.game_scratcher_cat_item_name);
                costView = view.findViewById(R.id.game_scratcher_cat_item_cost);
                buyView = view.findViewById(R.id.game_scratcher_cat_item_buy);
                cardsView = view.findViewById(R.id.game_scratcher_cat_item_cards);
            }
        }
    }
}
