/*
 * Shows the terms of service fetched from the server behind a loading dialog. loadTerms is the
 * single path that shows the dialog and sends TosRequest. TosCallback dismisses the dialog on both
 * outcomes, then either fills termsView or, on -9, offers a retry that calls loadTerms again.
 */
package com.oblario.offers;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.click.ButtonClickListener;
import app.ui.click.ViewClickHandler;

import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.TosRequest;

/**
 * The terms of service, loaded from the server. Accepting (ViewClickHandler kind 5) saves "tos"
 * and opens Home; closing (ButtonClickListener kind 3) works only once they were accepted before.
 */
public class Tos extends AppCompatBaseActivity {

    public TextView acceptButton, termsView;
    /**
     * mustAccept is true when the "tos" preference is missing or false at creation.
     */
    public boolean accepted, mustAccept;
    /**
     * retryDialog is handed back to showRetryDialog on each -9, and the dialog it returns is kept.
     */
    public Dialog loadingDialog, retryDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tos);
        mustAccept = !PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("tos", false);
        acceptButton = findViewById(R.id.tos_accept);
        termsView = findViewById(R.id.tos_text);
        acceptButton.setOnClickListener(new ViewClickHandler(this, 5));
        findViewById(R.id.tos_close).setOnClickListener(new ButtonClickListener(this, 3));
        // Created once and reused for every load and retry.
        loadingDialog = DialogHelper.createLoadingDialog(this);
        loadTerms();
    }

    public final void loadTerms() {
        // TosCallback dismisses it on every outcome of the request.
        loadingDialog.show();
        ApiConfig.execute(this, new TosRequest(this, new TosCallback(this)));
    }

    /** The terms text: shown on success, a retry on -9 and a toast for other errors. */
    public static final class TosCallback extends android.support.v4.media.BaseResultCallback {
        public final Tos tos;

        public TosCallback(Tos tos) {
            this.tos = tos;
        }

        @Override
        public void onSuccess(String terms) {
            tos.loadingDialog.dismiss();
            // The terms arrive as HTML and are rendered as styled text.
            tos.termsView.setText(DialogHelper.fromHtml(terms));
        }

        @Override
        public void onError(int code, String message) {
            tos.loadingDialog.dismiss();
            // Only -9 offers a retry; any other code shows the server's message and leaves the
            // terms empty.
            if (code == -9) {
                tos.retryDialog = DialogHelper.showRetryDialog(tos.retryDialog, tos, view -> {
                    // Dismissed before reloading; loadTerms then shows the loading dialog again.
                    tos.retryDialog.dismiss();
                    tos.loadTerms();
                });
            } else {
                Toast.makeText(tos, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
