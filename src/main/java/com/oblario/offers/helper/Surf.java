/*
 * Opens a URL passed in the "url" extra. When the "cred" extra is "alt", it hands the URL to a
 * Custom Tab, trying Chrome first, and finishes. Otherwise it shows an in-app WebView with
 * JavaScript, DOM storage and pinch zoom, optionally sending one extra request header built from
 * "cred". The WebView's chrome, client and download listeners receive this activity and share its
 * public fields. A permission result with code 131 opens the download confirmation dialog, which
 * names the current fileName. onDestroy wipes the web storage, cookies, cache, form data, history
 * and SSL choices of the WebView path.
 */
package com.oblario.offers.helper;

import app.ui.click.ButtonClickListener;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;
import app.ui.click.ViewClickHandler;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;

import java.util.HashMap;

public class Surf extends BaseActivity {
    public WebView webView;
    public ImageView backButton, forwardButton;
    public TextView titleView;
    public String userAgent, mimeType, fileName, downloadUrl, credentials;
    public Dialog dialog;

    public ProgressBar progressBar;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 131 leads to the dialog. An empty result or a denied permission does
        // nothing.
        if (requestCode == 131) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                showDownloadDialog();
        }
    }

    public final void showDownloadDialog() {
        // The dialog is built once and then reused; its text names the current fileName each time.
        if (dialog == null) {
            dialog = DialogHelper.createDialog(this, R.layout.dialog_quit, 0.8f);
            dialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new ClickRouter(this, 17));
            dialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new ClickListener(this, 19));
        }
        ((TextView) dialog.findViewById(R.id.dialog_quit_desc)).setText(
                new StringBuilder().append("You are about to download a file with name \"")
                        .append(fileName).append("\". Are you sure you want to download it?").toString());

        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        String url = bundle.getString("url", null);
        if (url == null) {
            finish();
            return;
        }
        // Defaulting to "" keeps credentials non-null from here on. It stays null only when
        // onCreate finished early, which onDestroy relies on.
        credentials = bundle.getString("cred", "");
        boolean customTab = credentials.equals("alt");
        if (customTab) {
            Uri uri = Uri.parse(url);
            androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
            // ORing in 0xFF000000 forces full opacity. A colour of 0x80123456 becomes 0xFF123456.
            // The secondary colour is left as defined.
            int navBarColor = 0xFF000000 | ContextCompat.getColor(this, R.color.colorPrimaryDark);
            int toolbarColor = 0xFF000000 | ContextCompat.getColor(this, R.color.colorPrimary);
            int secondaryColor = ContextCompat.getColor(this, R.color.colorPrimaryLight);

            // The three colours are the builder's default colour scheme.
            builder.setDefaultColorSchemeParams(new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(toolbarColor).setSecondaryToolbarColor(secondaryColor)
                    .setNavigationBarColor(navBarColor).build());
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow);
            Bitmap bitmap;

            // The close-button icon must be a Bitmap, so a vector icon is drawn onto an ARGB_8888
            // bitmap at its intrinsic size. Any other drawable is used as a BitmapDrawable.
            if (drawable instanceof VectorDrawable) {
                VectorDrawable vectorDrawable = (VectorDrawable) drawable;
                bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                        vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                vectorDrawable.draw(canvas);
            } else {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            builder.setCloseButtonIcon(bitmap);
            builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out);
            builder.setExitAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out);
            // Chrome is tried first. If that launch throws, the same intent, no longer pinned to
            // Chrome, goes to the default handler.
            try {
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(this, uri);
            } catch (Exception e) {
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                // Clearing the package lets the system choose any installed handler for the URL.
                customTabsIntent.intent.setPackage(null);
                customTabsIntent.launchUrl(this, uri);
            }
            // This screen finishes right after the launch, so it does not stay behind the tab.
            finish();
        } else {
            setContentView(R.layout.surf);
            // Hiding these two views in fullscreen mode leaves more room for the page.
            if (bundle.getBoolean("fullscreen", false)) {
                findViewById(R.id.surf_full_scr_1).setVisibility(View.GONE);
                findViewById(R.id.surf_full_scr_2).setVisibility(View.GONE);
            }
            titleView = findViewById(R.id.surf_title);
            webView = findViewById(R.id.surf_webView);
            backButton = findViewById(R.id.surf_backward);
            forwardButton = findViewById(R.id.surf_forward);

            progressBar = findViewById(R.id.surf_progressBar);
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);

            webView.setWebChromeClient(new SurfChromeClient(this));
            webView.setWebViewClient(new SurfWebViewClient(this));
            webView.setDownloadListener(new SurfDownloadListener(this));
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDomStorageEnabled(true);
            if (credentials.isEmpty()) {
                webView.loadUrl(url);
            } else {
                // "name:value" is sent as an extra request header
                try {
                    // "X-Token:abc" sends header X-Token with value abc. With "a:b:c" only a and b
                    // are used. Without a colon, creds[1] throws, and the page loads with no
                    // header.
                    String[] creds = credentials.split(":");
                    String username = creds[0];
                    String password = creds[1];

                    HashMap<String, String> header = new HashMap<>();
                    header.put(username, password);
                    webView.loadUrl(url, header);
                } catch (Exception e) {
                    webView.loadUrl(url);
                }
            }
            // Close, back and forward go to their click handlers with codes 16, 14 and 19.
            findViewById(R.id.surf_close).setOnClickListener(new MultiClickListener(this, 16));
            backButton.setOnClickListener(new ButtonClickListener(this, 14));
            forwardButton.setOnClickListener(new ViewClickHandler(this, 19));
        }
    }

    @Override
    public final void onDestroy() {
        // A null credentials value means onCreate stopped before the WebView was set up. It is
        // treated like the tab path, so the webView field, which is then null, is never touched.
        boolean customTab = credentials == null || credentials.equals("alt");
        if (!customTab) {
            // The download dialog is dismissed first so it is not left attached to a destroyed
            // window.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            // Web storage and cookies are cleared app-wide, not only for this WebView; flush
            // writes the cookie removal to disk.
            WebStorage.getInstance().deleteAllData();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
        }
        super.onDestroy();
    }
}
