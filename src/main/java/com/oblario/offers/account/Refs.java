/*
 * Runs the referral screen. onCreate shows the user's code. It then shows the short link cached as
 * "rwlink" in Home.preferences, or builds a Firebase Dynamic Link request to create one. In both
 * cases it wires the share buttons and calls loadReferralData. loadReferralData fills the reward
 * amount and a description built from server values and Home.currency.
 */
package com.oblario.offers.account;

import app.ui.click.ActionClickHandler;
import app.ui.click.ButtonClickListener;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;
import app.ui.click.ViewClickHandler;
import app.ui.common.click.link.builder.DynamicLinkBuilder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.Home;
import com.oblario.offers.MultiClickListener;
import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.MultiTypeListener;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.helper.Dlink;
import com.oblario.offers.helper.DynamicLinkListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.RefsRequest;
import org.eldatia.mintlib.DeviceInfo;

public class Refs extends AppCompatBaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public TextView refUrlView, referrerAmountView, descView;
    public Dialog loadingDialog, retryDialog;
    public ImageView copyButton;
    /**
     * rwLink must hold the short link before showReferralLink runs. referCode is the stored value
     * also used in the link query.
     */
    public String rwLink, referCode;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = DialogHelper.createLoadingDialog(this);
        loadingDialog.show();
        getWindow().setNavigationBarColor(Color.WHITE);
        setContentView(R.layout.refs);
        TextView codeView = findViewById(R.id.refs_codeView);
        refUrlView = findViewById(R.id.refs_refUrl_inputView);
        referrerAmountView = findViewById(R.id.refs_referrer_amtView);
        descView = findViewById(R.id.refs_descView);
        referCode = DeviceInfo.getStoredValue(this);
        codeView.setText(referCode);
        copyButton = findViewById(R.id.refs_copyLink_btn);
        rwLink = Home.preferences.getString("rwlink", null);
        if(rwLink == null) {
            new Dlink();
            SharedPreferences preferences = Home.preferences;
            MultiTypeHandler linkHandler = new MultiTypeHandler(this, 1);
            String link = "https://" + getString(R.string.domain_name) + "/refer/?" + "iby" + "=" + DeviceInfo.getStoredValue(this);
            // Obtain the dynamic links instance from the default Firebase app
            Class<FirebaseDynamicLinks> linksClass = FirebaseDynamicLinks.class;
            FirebaseDynamicLinks dynamicLinks;
            // Both blocks lock the same class object. Java monitors are reentrant, so the inner
            // lock does not block the thread that already holds the outer one.
            synchronized (linksClass) {
                FirebaseApp app = FirebaseApp.getInstance();
                synchronized (linksClass) {
                    dynamicLinks = app.get(linksClass);
                }
            }
            // Build a short referral link and store it once created
            DynamicLinkBuilder builder = dynamicLinks.createDynamicLink();
            Uri uri = Uri.parse(link);
            builder.fdlParameters.putParcelable("link", uri);
            String domain = getString(R.string.dynamic_link);
            if (domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                    || domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                builder.builderParameters.putString("domain", domain.replace("https://", ""));
            }
            builder.builderParameters.putString("domainUriPrefix", domain);
            String packageName = getPackageName();
            Bundle androidParameters = new Bundle();
            androidParameters.putString("apn", packageName);
            // Integer.parseInt throws NumberFormatException when "ver_c" is missing or not a
            // number, which aborts onCreate.
            androidParameters.putInt("amv", Integer.parseInt(AppSettings.getString("ver_c")));
            // apn and amv are merged straight into the link parameters, not into a nested bundle.
            builder.fdlParameters.putAll(androidParameters);
            // Throws and ends onCreate unless the builder's parameters already carry an apiKey.
            if (builder.builderParameters.getString("apiKey") == null) {
                throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
            }
            FirebaseDynamicLinksImpl linksImpl = builder.firebaseDynamicLinksImpl;
            Bundle parameters = builder.builderParameters;
            Uri dynamicLink = (Uri) parameters.getParcelable("dynamicLink");
            // domainUriPrefix is always set above, so this throws only when the dynamic_link
            // string is empty and no dynamicLink is present.
            if (TextUtils.isEmpty(parameters.getString("domainUriPrefix")) && dynamicLink == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            // The short link is created asynchronously. DynamicLinkListener receives the
            // preferences and MultiTypeHandler kind 1 for success, and MultiTypeListener kind 7
            // handles failure.
            linksImpl.googleApi.doWrite(new FirebaseDynamicLinksImpl.CreateShortDynamicLinkImpl(parameters))
                    .addOnSuccessListener(new DynamicLinkListener(preferences, linkHandler))
                    .addOnFailureListener(new MultiTypeListener(linkHandler, 7));
        } else {
            showReferralLink();
        }

        findViewById(R.id.refs_copyBtn).setOnClickListener(new MultiClickListener(this, 4));
        findViewById(R.id.refs_go_history).setOnClickListener(new ButtonClickListener(this, 4));
        findViewById(R.id.refs_back).setOnClickListener(new ViewClickHandler(this, 9));
        findViewById(R.id.refs_go_telegram).setOnClickListener(new ActionClickHandler(this, 7));
        findViewById(R.id.refs_go_facebook).setOnClickListener(new ClickDispatcher(this, 4));
        findViewById(R.id.refs_go_whatsapp).setOnClickListener(new ClickRouter(this, 4));
        // Runs in both branches. The loading dialog shown at the start of onCreate is normally
        // still up at this point.
        loadReferralData();
    }

    public final void loadReferralData() {
        if(!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new RefsRequest(this, new Callback(this) {

            @Override
            @SuppressLint("SetTextI18n")
            public void handleMap(HashMap<String, String> map) {
                // The amount is shown as the server sent it. Example: user "50", ref "100" and
                // currency "Coin" produce a description with "50 coins" and "100 coins".
                referrerAmountView.setText(map.get("ref"));
                descView.setText(getString(R.string.ref_desc_1) + " " + map.get("user") + " " + Home.currency.toLowerCase()+"s "+getString(R.string.ref_desc_2)
                        +" "+map.get("ref")+" "+Home.currency.toLowerCase()+"s "+getString(R.string.ref_desc_3));
                // The dialog is dismissed only after both text views are filled. A null map value
                // is shown as the text "null".
                loadingDialog.dismiss();

            }

            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
                // -9 opens the connection dialog, whose MultiListener kind 0 repeats this request.
                // Other codes show the server message.
                if(code == -9) {
                    retryDialog = DialogHelper.showConnectionDialog(retryDialog, Refs.this, new MultiListener(this, 0));
                } else {
                    Toast.makeText(Refs.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }));
    }
    
    /** The result of the referral data request; MultiListener kind 0 repeats it through refs. */
    public static class Callback extends android.support.v4.media.BaseResultCallback {
        public final Refs refs;

        public Callback(Refs refs) {
            this.refs = refs;
        }
    }

    public final void showReferralLink() {
        refUrlView.setText(rwLink);
        refUrlView.setTypeface(Typeface.SANS_SERIF);
        // Horizontal padding is 10 dp on the left and 42 dp on the right, converted to pixels. Top
        // and bottom padding are 0.
        refUrlView.setPadding(DialogHelper.dpToPx(this, 10), DEFAULT_VALUE, DialogHelper.dpToPx(this, 42), DEFAULT_VALUE);
        copyButton.setVisibility(View.VISIBLE);
        // The copy icon becomes visible and clickable only once a link exists.
        copyButton.setOnClickListener(new ClickListener(this, 6));
    }

}
