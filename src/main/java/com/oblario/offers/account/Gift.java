package com.oblario.offers.account;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickListener;

import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ApiRequest;
import org.eldatia.mintlib.GiftRequest;

/**
 * Gifts to redeem the balance for (GiftCallback fills the list) and the redeem dialog; the last
 * list entry is the withdrawal history, which wHistory shows.
 */
public class Gift extends AppCompatBaseActivity {

    /** The withdrawal history: "0".."n-1" to "title;@status[;@message]". */
    public static HashMap<String, String> lastResult;
    public Dialog loadingDialog, retryDialog, giftDialog;
    public ArrayList<HashMap<String, String>> results;
    public EditText input;
    public String giftType, giftId;
    public TextView balanceView;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift);
        balanceView = findViewById(R.id.gift_balanceView);
        listView = findViewById(R.id.gift_listView);
        listView.setOnItemClickListener((parent, view, position, id) -> showRedeem(results.get(position)));
        findViewById(R.id.gift_history).setOnClickListener(new MultiClickListener(this, 2));
        findViewById(R.id.gift_close).setOnClickListener(new ClickListener(this, 2));
        loadingDialog = DialogHelper.createLoadingDialog(this);
        loadingDialog.show();
        ApiConfig.execute(this, new GiftRequest(this, new GiftCallback(this)));
    }

    /** The first answer of the list request: the balance to redeem. */
    public final void parseResponse(String response) {
        balanceView.setText(response);
    }

    public final void showGifts() {
        listView.setAdapter(new SimpleAdapter(this, results, R.layout.gift_item,
                new String[]{"name"}, new int[]{R.id.gift_item_nameView}));
    }

    /** The redeem dialog of one gift: its type picks what the input takes (ClickHandler kind 0). */
    public final void showRedeem(HashMap<String, String> gift) {
        giftId = gift.get("id");
        giftType = gift.get("type");
        if (giftDialog == null) {
            giftDialog = DialogHelper.createDialog(this, R.layout.dialog_gift, 0.8f);
            input = giftDialog.findViewById(R.id.dialog_gift_input);
            TextView messageView = giftDialog.findViewById(R.id.dialog_gift_message);
            giftDialog.findViewById(R.id.dialog_gift_submit).setOnClickListener(new ClickHandler(this, messageView, 0));
            giftDialog.findViewById(R.id.dialog_gift_cancel).setOnClickListener(new ActionClickHandler(this, 3));
        }
        ((TextView) giftDialog.findViewById(R.id.dialog_gift_title)).setText(gift.get("name"));
        ((TextView) giftDialog.findViewById(R.id.dialog_gift_message)).setText("");
        input.setText("");
        input.setInputType("2".equals(giftType) ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT
                : "3".equals(giftType) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        giftDialog.show();
    }

    /** Redeems gift id to value (an account, email or number); a -9 retry comes back here. */
    public final void submit(String id, String value) {
        loadingDialog.show();
        ApiConfig.execute(this, new ApiRequest(this, "gift/" + id + "/" + Uri.encode(value), true, new GiftSubmitTask(this, id, value)));
    }
}
