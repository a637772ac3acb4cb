/*
 * Lists paid-to-view offers. onCreate wires the list, the close button and a loading dialog, then
 * load shows the dialog and sends a PpvOffersRequest through ApiConfig.execute with an
 * OfferCallback. On items the callback replaces the offers field and sets a SimpleAdapter showing
 * each map's "title" and "amount". A tap indexes that same field, so clicks match the rows shown.
 * On error code -9 it shows a retry dialog whose button closes it and calls load again; any other
 * code shows the message as a toast.
 */
package com.oblario.offers.offers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import app.ui.click.ButtonClickListener;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.PPV;
import org.eldatia.mintlib.PpvOffersRequest;

/** Lists the paid-to-view offers; a tap opens the offer's page in PPV for its time. */
public class PPVOffers extends AppCompatBaseActivity {
    public ListView listView;
    public Dialog loadingDialog;
    public Dialog dialog;
    /**
     * Empty until the first reply, when no adapter is set and so no row can be tapped; onItems
     * swaps in a new list.
     */
    public ArrayList<HashMap<String, String>> offers = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppv_offers);
        listView = findViewById(R.id.ppv_offers_listView);
        listView.setOnItemClickListener((parent, view, position, id) -> open(offers.get(position)));
        findViewById(R.id.ppv_offers_close).setOnClickListener(new ButtonClickListener(this, 15));
        loadingDialog = DialogHelper.createLoadingDialog(this);
        load();
    }

    public final void load() {
        loadingDialog.show();
        ApiConfig.execute(this, new PpvOffersRequest(this, new OfferCallback(this)));
    }

    /** PPV takes the offer's id (sent back when it is claimed), page, seconds and title. */
    public final void open(HashMap<String, String> offer) {
        startActivity(new Intent(this, PPV.class)
                .putExtra(PPV.keys[11], offer.get("id"))
                .putExtra(PPV.keys[1], offer.get("url"))
                .putExtra(PPV.keys[2], offer.get("time"))
                .putExtra(PPV.keys[6], offer.get("title")));
    }

    public static final class OfferCallback extends android.support.v4.media.BaseResultCallback {
        public final PPVOffers ppvOffers;

        public OfferCallback(PPVOffers ppvOffers) {
            this.ppvOffers = ppvOffers;
        }

        /**
         * The list is stored before the adapter is set so the click listener's offers.get reads
         * the rows now shown; the dialog is dismissed last.
         */
        public final void onItems(ArrayList<HashMap<String, String>> list) {
            ppvOffers.offers = list;
            ppvOffers.listView.setAdapter(new SimpleAdapter(ppvOffers, list, R.layout.ppv_offers_item,
                    new String[]{"title", "amount"},
                    new int[]{R.id.ppv_offers_item_titleView, R.id.ppv_offers_item_amountView}));
            ppvOffers.loadingDialog.dismiss();
        }

        @Override
        public final void onError(int code, String message) {
            ppvOffers.loadingDialog.dismiss();
            // ApiConfig.execute sends -9 when the device is offline or the Volley request fails.
            if (code == -9) {
                // The old dialog goes in and the new one is stored, and the button's lambda reads
                // ppvOffers.dialog when clicked, so it dismisses the dialog now shown before load
                // puts up the loading dialog again.
                ppvOffers.dialog = DialogHelper.showRetryDialog(ppvOffers.dialog, ppvOffers, view -> {
                    ppvOffers.dialog.dismiss();
                    ppvOffers.load();
                });
            } else {
                Toast.makeText(ppvOffers, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
