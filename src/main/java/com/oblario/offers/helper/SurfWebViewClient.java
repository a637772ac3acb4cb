package com.oblario.offers.helper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Dims the back and forward buttons while there is no page to go to. */
public final class SurfWebViewClient extends WebViewClient {
    public final Surf surf;

    public SurfWebViewClient(Surf surf) {
        this.surf = surf;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        surf.backButton.setAlpha(view.canGoBack() ? 1f : 0.4f);
        surf.forwardButton.setAlpha(view.canGoForward() ? 1f : 0.4f);
    }
}
