/*
 * Shows the PPV screen's loading overlay while a page loads in its WebView and hides it once
 * loading finishes.
 */
package org.eldatia.mintlib;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PpvWebViewClient
extends WebViewClient {
    public final PPV owner;

    public PpvWebViewClient(PPV ppv) {
        this.owner = ppv;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.owner.loadingOverlay.setVisibility(View.GONE);
        PPV ppv = this.owner;
        // The countdownStarted flag ensures startCountdown runs only on the first finished page;
        // later page loads just hide the overlay.
        if (!ppv.countdownStarted) {
            ppv.countdownStarted = true;
            ppv.startCountdown();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.owner.loadingOverlay.setVisibility(View.VISIBLE);
    }
}
